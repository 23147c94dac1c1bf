package br.net.ixbelix.rockframework.document.spreadsheet;

/**
 * A cell value and its type; the value is of the type's cell class.
 */
public class Cell implements SpreadsheetElement {

	private static final long	serialVersionUID	= 300L;

	private Object				value;
	private CellType			type;

	public Object getValue() {
		return this.value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public CellType getType() {
		return this.type;
	}

	public void setType(CellType type) {
		this.type = type;
	}

}
