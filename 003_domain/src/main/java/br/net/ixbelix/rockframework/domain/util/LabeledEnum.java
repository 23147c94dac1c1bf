/*
 * Contract for enums and other types that expose a display label as a String.
 */
package br.net.ixbelix.rockframework.domain.util;

public interface LabeledEnum {

   public String getLabel();

}
