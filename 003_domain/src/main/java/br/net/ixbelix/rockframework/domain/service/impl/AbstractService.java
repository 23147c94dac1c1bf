/*
 * Abstract root for service implementations that carries only the Service type and a
 * serialVersionUID.
 */
package br.net.ixbelix.rockframework.domain.service.impl;

import br.net.ixbelix.rockframework.domain.service.Service;

public abstract class AbstractService implements Service {

   private static final long serialVersionUID = 7775155964489444310L;

}
