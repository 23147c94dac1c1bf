/*
 * Base for business classes that provides OK_MESSAGE as the success text and a helper that
 * resolves message keys with parameters through the shared DomainMessage instance.
 */
package br.net.ixbelix.rockframework.domain.business.impl;

import br.net.ixbelix.rockframework.domain.business.Business;
import br.net.ixbelix.rockframework.domain.config.DomainMessage;

public abstract class AbstractBusiness implements Business {

   private static final long     serialVersionUID = -6487843296854967777L;

   public static final String    OK_MESSAGE       = "OK";

   protected String getMessage(final String key, final Object... parameter) {
      return DomainMessage.getInstance().getMessage(key, parameter);
   }

}
