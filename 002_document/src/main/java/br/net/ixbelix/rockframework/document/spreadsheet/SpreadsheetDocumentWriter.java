/*
 * DocumentWriter whose document type is fixed to SpreadsheetDocument.
 */
package br.net.ixbelix.rockframework.document.spreadsheet;

import br.net.ixbelix.rockframework.document.DocumentWriter;

public interface SpreadsheetDocumentWriter extends DocumentWriter<SpreadsheetDocument> {}
