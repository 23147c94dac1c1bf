/*
 * DocumentReader whose document type is fixed to SpreadsheetDocument.
 */
package br.net.ixbelix.rockframework.document.spreadsheet;

import br.net.ixbelix.rockframework.document.DocumentReader;

public interface SpreadsheetDocumentReader extends DocumentReader<SpreadsheetDocument> {}
