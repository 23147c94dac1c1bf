/*
 * Horizontal alignment values for the spreadsheet model.
 */
package br.net.ixbelix.rockframework.document.spreadsheet;

public enum Alignment {
	CENTER, JUSTIFY, LEFT, RIGHT;
}
