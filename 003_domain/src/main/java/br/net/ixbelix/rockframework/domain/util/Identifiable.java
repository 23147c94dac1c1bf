/*
 * Generic contract for reading and writing an object's id of type T.
 */
package br.net.ixbelix.rockframework.domain.util;

public interface Identifiable<T> {

   public T getId();

   public void setId(T id);

}
