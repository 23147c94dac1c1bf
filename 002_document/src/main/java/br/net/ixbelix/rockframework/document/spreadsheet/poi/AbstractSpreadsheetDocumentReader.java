/*
 * Converts a POI Workbook into the SpreadsheetDocument model. Subclasses only supply getWorkbook
 * to open the stream, and read walks sheets, rows and cells in order, building the model's Sheet,
 * Row and Cell objects. Rows and cells that are not defined are skipped, not kept as placeholders,
 * so positions in the result can differ from those in the sheet.
 */
package br.net.ixbelix.rockframework.document.spreadsheet.poi;

import br.net.ixbelix.rockframework.document.spreadsheet.CellType;
import br.net.ixbelix.rockframework.document.spreadsheet.SpreadsheetDocument;
import br.net.ixbelix.rockframework.document.spreadsheet.SpreadsheetDocumentReader;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

abstract class AbstractSpreadsheetDocumentReader implements SpreadsheetDocumentReader {

	/**
	 * Format-specific hook that turns the stream into a Workbook; read calls it once per call.
	 */
	protected abstract Workbook getWorkbook(InputStream inputStream) throws IOException;

	@Override
	public SpreadsheetDocument read(InputStream inputStream) throws IOException {
		SpreadsheetDocument document = new SpreadsheetDocument();
		Workbook workbook = this.getWorkbook(inputStream);
		int numSheets = workbook.getNumberOfSheets();
		for (int sheetIndex = 0; sheetIndex < numSheets; sheetIndex++) {
			Sheet sheet = workbook.getSheetAt(sheetIndex);
			br.net.ixbelix.rockframework.document.spreadsheet.Sheet s = new br.net.ixbelix.rockframework.document.spreadsheet.Sheet(sheet.getSheetName());
			// A sheet with no physical rows is left out entirely, so the document can hold fewer
			// sheets than the workbook.
			if (sheet.getPhysicalNumberOfRows() > 0) {
				int lastRowNum = sheet.getLastRowNum();
				// getLastRowNum is the zero-based index of the last row, hence the <= bound. With
				// only rows 0 and 2 defined, two Rows are added and the second sits at list index
				// 1.
				for (int rowIndex = 0; rowIndex <= lastRowNum; rowIndex++) {
					Row row = sheet.getRow(rowIndex);
					this.handleRow(s, row);
				}
				document.getSheets().add(s);
			}
		}
		return document;
	}

	private void handleRow(br.net.ixbelix.rockframework.document.spreadsheet.Sheet sheet, Row row) {
		if (row != null) {
			br.net.ixbelix.rockframework.document.spreadsheet.Row r = new br.net.ixbelix.rockframework.document.spreadsheet.Row();
			if (row.getPhysicalNumberOfCells() > 0) {
				// getLastCellNum is one past the last cell index, hence the < bound, unlike the
				// row loop.
				int numCells = row.getLastCellNum();
				for (int cellIndex = 0; cellIndex < numCells; cellIndex++) {
					Cell cell = row.getCell(cellIndex);
					this.handleCell(r, cell);
				}
			}
			// A defined row with no physical cells is still added, as an empty Row.
			sheet.getRows().add(r);
		}
	}

	private void handleCell(br.net.ixbelix.rockframework.document.spreadsheet.Row row, Cell cell) {
		// Undefined cells in sparse rows are skipped, like undefined rows
		if (cell == null) {
			return;
		}
		br.net.ixbelix.rockframework.document.spreadsheet.Cell c = new br.net.ixbelix.rockframework.document.spreadsheet.Cell();
		if (cell.getCellType() == Cell.CELL_TYPE_BLANK) {
			c.setValue(cell.getStringCellValue());
			c.setType(CellType.BLANK);
		} else if (cell.getCellType() == Cell.CELL_TYPE_BOOLEAN) {
			c.setValue(cell.getBooleanCellValue());
			c.setType(CellType.BOOLEAN);
		} else if (cell.getCellType() == Cell.CELL_TYPE_ERROR) {
			c.setValue(cell.getErrorCellValue());
			c.setType(CellType.ERROR);
		} else if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
			// Formula cells keep the formula text, not its computed result.
			c.setValue(cell.getCellFormula());
			c.setType(CellType.FORMULA);
		} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
			c.setValue(cell.getNumericCellValue());
			c.setType(CellType.NUMERIC);
		} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
			c.setValue(cell.getStringCellValue());
			c.setType(CellType.TEXT);
		}
		// A cell whose type matches no branch is still added, with no value or type set.
		row.getCells().add(c);
	}
}
