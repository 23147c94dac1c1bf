/*
 * Unchecked exception built from either a message or a wrapped cause; the PDF tests assert on its
 * message text.
 */
package br.net.ixbelix.rockframework.document;

/**
 * Unchecked failure of a document operation.
 */
public class DocumentException extends RuntimeException {

	private static final long	serialVersionUID	= 300L;

	public DocumentException(String message) {
		super(message);
	}

	public DocumentException(Throwable cause) {
		super(cause);
	}

}
