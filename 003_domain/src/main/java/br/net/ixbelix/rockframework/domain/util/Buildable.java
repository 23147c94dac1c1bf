/*
 * Contract for objects with one argument-less build action returning nothing.
 */
package br.net.ixbelix.rockframework.domain.util;

public interface Buildable {

	void build();

}
