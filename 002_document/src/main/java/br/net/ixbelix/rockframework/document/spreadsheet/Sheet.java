/*
 * Holds a sheet's name, fixed at construction, and a live row list; rows are added through
 * getRows, since no setter replaces the list.
 */
package br.net.ixbelix.rockframework.document.spreadsheet;

import java.util.ArrayList;
import java.util.List;

/**
 * A named sheet and its rows, in order.
 */
public class Sheet implements SpreadsheetElement {

	private static final long	serialVersionUID	= 300L;

	private String				name;
	private List<Row>			rows				= new ArrayList<Row>();

	public Sheet(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public List<Row> getRows() {
		return this.rows;
	}

}
