/*
 * DocumentException for spreadsheets, built either from a message or by wrapping a cause.
 */
package br.net.ixbelix.rockframework.document.spreadsheet;

import br.net.ixbelix.rockframework.document.DocumentException;

public class SpreadsheetException extends DocumentException {

	private static final long	serialVersionUID	= 300L;

	public SpreadsheetException(Throwable cause) {
		super(cause);
	}

	public SpreadsheetException(String message) {
		super(message);
	}

}
