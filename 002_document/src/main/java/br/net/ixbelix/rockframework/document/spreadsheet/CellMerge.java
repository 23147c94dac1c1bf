/*
 * Describes a rectangular merged range by its first and last row and its first and last column.
 * The row and column types stay generic so that subclasses choose how positions are expressed.
 * Values come from the constructor or the setters, and nothing checks that first comes before
 * last.
 */
package br.net.ixbelix.rockframework.document.spreadsheet;

public class CellMerge<R, C> implements SpreadsheetElement {

	private static final long	serialVersionUID	= 300L;

	private R					firstRow;
	private R					lastRow;
	private C					firstColumn;
	private C					lastColumn;

	public CellMerge() {}

	public CellMerge(R firstRow, R lastRow, C firstColumn, C lastColumn) {
		super();
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
	}

	public R getFirstRow() {
		return this.firstRow;
	}

	public void setFirstRow(R firstRow) {
		this.firstRow = firstRow;
	}

	public R getLastRow() {
		return this.lastRow;
	}

	public void setLastRow(R lastRow) {
		this.lastRow = lastRow;
	}

	public C getFirstColumn() {
		return this.firstColumn;
	}

	public void setFirstColumn(C firstColumn) {
		this.firstColumn = firstColumn;
	}

	public C getLastColumn() {
		return this.lastColumn;
	}

	public void setLastColumn(C lastColumn) {
		this.lastColumn = lastColumn;
	}

}
