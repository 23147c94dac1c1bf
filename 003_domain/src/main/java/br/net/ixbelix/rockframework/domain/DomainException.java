/*
 * Root unchecked exception of the domain layer, built from a message, a cause or both;
 * PersistenceException extends it, so one catch clause covers both.
 */
package br.net.ixbelix.rockframework.domain;

/**
 * Unchecked failure of a domain operation.
 */
public class DomainException extends RuntimeException {

   private static final long serialVersionUID = 1L;

   public DomainException(final String message) {
      super(message);
   }

   public DomainException(final Throwable cause) {
      super(cause);
   }

   public DomainException(final String message, final Throwable cause) {
      super(message, cause);
   }

}
