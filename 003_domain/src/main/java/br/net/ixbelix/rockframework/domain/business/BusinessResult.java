package br.net.ixbelix.rockframework.domain.business;

import java.io.Serializable;

/**
 * Outcome of a business check: whether it failed, and its message.
 */
public class BusinessResult implements Serializable {

   private static final long serialVersionUID = 1L;

   private boolean           error;
   private String            message;

   public BusinessResult(final boolean error, final String message) {
      this.error = error;
      this.message = message;
   }

   public boolean isError() {
      return this.error;
   }

   public String getMessage() {
      return this.message;
   }

}
