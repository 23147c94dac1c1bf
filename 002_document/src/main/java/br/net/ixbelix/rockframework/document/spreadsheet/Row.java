package br.net.ixbelix.rockframework.document.spreadsheet;

import java.util.ArrayList;
import java.util.List;

/**
 * A row and its cells, in order.
 */
public class Row implements SpreadsheetElement {

	private static final long	serialVersionUID	= 300L;

	private List<Cell>			cells				= new ArrayList<Cell>();

	public List<Cell> getCells() {
		return this.cells;
	}

}
