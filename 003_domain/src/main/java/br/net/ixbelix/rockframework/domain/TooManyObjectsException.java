/*
 * Domain exception whose three constructors pass a message, a cause, or both straight to
 * DomainException and add nothing else.
 */
package br.net.ixbelix.rockframework.domain;

public class TooManyObjectsException extends DomainException {

   private static final long serialVersionUID = 1L;

   public TooManyObjectsException(final String message) {
      super(message);
   }

   public TooManyObjectsException(final Throwable cause) {
      super(cause);
   }

   public TooManyObjectsException(final String message, final Throwable cause) {
      super(message, cause);
   }

}
