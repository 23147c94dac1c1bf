package br.net.ixbelix.rockframework.domain.util;

/**
 * Object that can be logged.
 */
public interface Loggable {

	/**
	 * Receives no logger or message; the implementation chooses what to log and where.
	 */
	void log();

}
