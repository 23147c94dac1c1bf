/*
 * Vertical alignment values for the spreadsheet model.
 */
package br.net.ixbelix.rockframework.document.spreadsheet;

public enum VerticalAlignment {
	BOTTOM, MIDDLE, TOP
}
