/*
 * Contract for objects with one argument-less audit action returning nothing.
 */
package br.net.ixbelix.rockframework.domain.util;

public interface Auditable {

	void audit();

}
