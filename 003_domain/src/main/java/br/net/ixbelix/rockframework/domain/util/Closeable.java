package br.net.ixbelix.rockframework.domain.util;

/**
 * Object that closes resources.
 */
public interface Closeable {

	/**
	 * Unlike java.io.Closeable, this throws no checked exception and cannot drive
	 * try-with-resources.
	 */
	void close();

}
