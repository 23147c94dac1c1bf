package br.net.ixbelix.rockframework.domain.util;

/**
 * Object that can be configured.
 */
public interface Configurable {

	/**
	 * Takes no settings; configuration must come from state the implementation already holds.
	 */
	void config();

}
