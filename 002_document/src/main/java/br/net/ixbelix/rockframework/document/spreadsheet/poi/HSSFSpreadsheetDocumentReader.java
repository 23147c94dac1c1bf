/*
 * Reads workbooks in the binary .xls format. getWorkbook opens the stream as an HSSFWorkbook, and
 * all traversal is inherited. The private constructor and static instance make this class a
 * singleton; neither this class nor its parent declares instance fields, so reads share no state.
 */
package br.net.ixbelix.rockframework.document.spreadsheet.poi;

import br.net.ixbelix.rockframework.document.spreadsheet.SpreadsheetDocumentReader;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;

public final class HSSFSpreadsheetDocumentReader extends AbstractSpreadsheetDocumentReader {

	private static SpreadsheetDocumentReader instance = new HSSFSpreadsheetDocumentReader();

	private HSSFSpreadsheetDocumentReader() {}

	@Override
	protected Workbook getWorkbook(InputStream inputStream) throws IOException {
		return new HSSFWorkbook(inputStream);
	}

	public static SpreadsheetDocumentReader getInstance() {
		return HSSFSpreadsheetDocumentReader.instance;
	}
}
