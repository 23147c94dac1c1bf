/*
 * Reads workbooks in the XML-based .xlsx format. getWorkbook opens the stream as an XSSFWorkbook,
 * and all traversal is inherited. The private constructor and static instance make this class a
 * singleton; neither this class nor its parent declares instance fields, so reads share no state.
 */
package br.net.ixbelix.rockframework.document.spreadsheet.poi;

import br.net.ixbelix.rockframework.document.spreadsheet.SpreadsheetDocumentReader;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class XSSFSpreadsheetDocumentReader extends AbstractSpreadsheetDocumentReader {

	private static SpreadsheetDocumentReader instance = new XSSFSpreadsheetDocumentReader();

	private XSSFSpreadsheetDocumentReader() {}

	@Override
	protected Workbook getWorkbook(InputStream inputStream) throws IOException {
		return new XSSFWorkbook(inputStream);
	}

	public static SpreadsheetDocumentReader getInstance() {
		return XSSFSpreadsheetDocumentReader.instance;
	}

}
