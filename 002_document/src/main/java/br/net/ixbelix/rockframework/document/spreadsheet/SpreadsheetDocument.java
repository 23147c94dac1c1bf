/*
 * Root of the spreadsheet model; getSheets returns the live list itself, so sheets are added by
 * changing it directly.
 */
package br.net.ixbelix.rockframework.document.spreadsheet;

import java.util.ArrayList;
import java.util.List;

/**
 * A workbook: its sheets, in order.
 */
public class SpreadsheetDocument implements SpreadsheetElement {

	private static final long	serialVersionUID	= 300L;

	private List<Sheet>			sheets				= new ArrayList<Sheet>();

	public List<Sheet> getSheets() {
		return this.sheets;
	}

}
