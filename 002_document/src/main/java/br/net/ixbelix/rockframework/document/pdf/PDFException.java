package br.net.ixbelix.rockframework.document.pdf;

import br.net.ixbelix.rockframework.document.DocumentException;

/**
 * PDF failure, wrapping the cause thrown while reading or writing a PDF.
 */
public class PDFException extends DocumentException {

	private static final long	serialVersionUID	= 300L;

	public PDFException(Throwable cause) {
		super(cause);
	}

}
