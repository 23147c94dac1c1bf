/*
 * Picks a reader for each file by its lower-cased extension and writes the content to standard
 * output. Spreadsheets go through a SpreadsheetDocumentReader and are walked sheet by sheet and
 * row by row. PDFs leave the reader null and go to GetTextProcessor instead, so a null reader
 * marks the PDF case. An IOException from any file ends the whole run.
 */
package br.net.ixbelix.rockframework.example;

import br.net.ixbelix.rockframework.document.DocumentInput;
import br.net.ixbelix.rockframework.document.pdf.pdfbox.GetTextProcessor;
import br.net.ixbelix.rockframework.document.spreadsheet.Cell;
import br.net.ixbelix.rockframework.document.spreadsheet.Row;
import br.net.ixbelix.rockframework.document.spreadsheet.Sheet;
import br.net.ixbelix.rockframework.document.spreadsheet.SpreadsheetDocumentReader;
import br.net.ixbelix.rockframework.document.spreadsheet.poi.HSSFSpreadsheetDocumentReader;
import br.net.ixbelix.rockframework.document.spreadsheet.poi.XSSFSpreadsheetDocumentReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Prints the text of each .pdf and the cells of each .xls or .xlsx file named on the command line.
 */
public class DocumentExample {

	public static void main(String[] args) throws IOException {
		for (String path : args) {
			String name = path.toLowerCase();
			SpreadsheetDocumentReader reader = null;
			// endsWith keeps .xls and .xlsx apart, because a name ending in .xlsx never ends in
			// .xls. Lower-casing first lets upper-case extensions match too.
			if (name.endsWith(".xls")) {
				reader = HSSFSpreadsheetDocumentReader.getInstance();
			} else if (name.endsWith(".xlsx")) {
				reader = XSSFSpreadsheetDocumentReader.getInstance();
			} else if (!name.endsWith(".pdf")) {
				System.out.println(path + ": unknown extension, skipped");
				continue;
			}
			System.out.println("== " + path);
			InputStream inputStream = new FileInputStream(path);
			// The finally block closes the stream whether reading succeeds or throws.
			try {
				if (reader == null) {
					DocumentInput input = new DocumentInput();
					input.setParameter(GetTextProcessor.SOURCE_PARAMETER, inputStream);
					System.out.println(new GetTextProcessor().process(input).getResult());
				} else {
					for (Sheet sheet : reader.read(inputStream).getSheets()) {
						System.out.println("-- " + sheet.getName());
						for (Row row : sheet.getRows()) {
							StringBuilder line = new StringBuilder();
							for (Cell cell : row.getCells()) {
								// Each cell becomes its value, then its type in parentheses, then
								// a tab. trim drops the tab after the last cell.
								line.append(cell.getValue()).append(" (").append(cell.getType()).append(")\t");
							}
							System.out.println(line.toString().trim());
						}
					}
				}
			} finally {
				inputStream.close();
			}
		}
	}

}
