/*
 * Common Serializable type for parts of the spreadsheet model, such as CellMerge.
 */
package br.net.ixbelix.rockframework.document.spreadsheet;

import java.io.Serializable;

public interface SpreadsheetElement extends Serializable {

}
