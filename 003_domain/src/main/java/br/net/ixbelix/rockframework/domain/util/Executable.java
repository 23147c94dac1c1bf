/*
 * Contract for objects with one argument-less execute action returning nothing.
 */
package br.net.ixbelix.rockframework.domain.util;

public interface Executable {

	void execute();

}
