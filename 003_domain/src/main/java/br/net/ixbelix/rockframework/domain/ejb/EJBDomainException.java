/*
 * Checked exception that wraps a DomainException. Because rollback is true, the EJB container
 * rolls back the current transaction when this is thrown.
 */
package br.net.ixbelix.rockframework.domain.ejb;

import br.net.ixbelix.rockframework.domain.DomainException;

import javax.ejb.ApplicationException;

@ApplicationException(rollback = true)
public class EJBDomainException extends Exception {

   private static final long serialVersionUID = 5195171618156270530L;

   public EJBDomainException(final DomainException cause) {
      super(cause);
   }

}
