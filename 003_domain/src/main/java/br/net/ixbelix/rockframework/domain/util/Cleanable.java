/*
 * Contract for objects with one argument-less clean action returning nothing.
 */
package br.net.ixbelix.rockframework.domain.util;

public interface Cleanable {

	void clean();

}
