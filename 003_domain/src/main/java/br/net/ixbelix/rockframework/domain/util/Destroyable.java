package br.net.ixbelix.rockframework.domain.util;

/**
 * Object that can be destroyed.
 */
public interface Destroyable {

	/**
	 * Declares no checked exception, so a failed destroy surfaces only as an unchecked exception.
	 */
	void destroy();

}
