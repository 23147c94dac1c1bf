package br.net.ixbelix.rockframework.document.spreadsheet;

public enum CellType {
	/**
	 * Each kind of cell value is paired with the Java class its value is stored as; BLANK uses
	 * String.
	 */
	BLANK(String.class), BOOLEAN(Boolean.class), FORMULA(String.class), NUMERIC(Double.class), TEXT(String.class), ERROR(Byte.class);

	private Class cellClass;

	private CellType(Class cellClass) {
		this.cellClass = cellClass;
	}

	public Class getCellClass() {
		return this.cellClass;
	}

}
