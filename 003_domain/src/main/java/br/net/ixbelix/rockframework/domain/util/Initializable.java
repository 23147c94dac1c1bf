package br.net.ixbelix.rockframework.domain.util;

/**
 * Object that can be initialized.
 */
public interface Initializable {

	/**
	 * No parameters; everything needed to initialize must already be on the object.
	 */
	void init();

}
