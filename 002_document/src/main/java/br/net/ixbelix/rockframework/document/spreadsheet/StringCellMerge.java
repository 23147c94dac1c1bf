/*
 * CellMerge fixed to Integer rows and String columns; both constructors pass straight through to
 * the generic ones.
 */
package br.net.ixbelix.rockframework.document.spreadsheet;

public class StringCellMerge extends CellMerge<Integer, String> {

	private static final long	serialVersionUID	= 300L;

	public StringCellMerge() {
		super();
	}

	public StringCellMerge(Integer firstRow, Integer lastRow, String firstColumn, String lastColumn) {
		super(firstRow, lastRow, firstColumn, lastColumn);
	}

}
