/*
 * Builds the same workbook as binary HSSF and as XML XSSF, writes it to bytes and reads it back
 * through the matching reader singleton. The expectations show how the readers map POI content: a
 * sheet with no rows is left out, missing rows are skipped rather than padded, and gaps inside a
 * row are closed up. Each cell comes back with a CellType and a value of that type's cell class.
 */
package br.net.ixbelix.rockframework.document.spreadsheet.poi;

import static org.junit.Assert.assertEquals;

import br.net.ixbelix.rockframework.document.spreadsheet.Cell;
import br.net.ixbelix.rockframework.document.spreadsheet.CellType;
import br.net.ixbelix.rockframework.document.spreadsheet.Row;
import br.net.ixbelix.rockframework.document.spreadsheet.Sheet;
import br.net.ixbelix.rockframework.document.spreadsheet.SpreadsheetDocument;
import br.net.ixbelix.rockframework.document.spreadsheet.SpreadsheetDocumentReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class SpreadsheetDocumentReadersTest {

	@Test
	public void readsXlsAndXlsx() throws Exception {
		assertRead(new HSSFWorkbook(), HSSFSpreadsheetDocumentReader.getInstance());
		assertRead(new XSSFWorkbook(), XSSFSpreadsheetDocumentReader.getInstance());
	}

	private static void assertRead(Workbook workbook, SpreadsheetDocumentReader reader) throws Exception {
		// A sheet with no rows, which the reader is expected to drop, leaving only 'Data'.
		workbook.createSheet("Empty");
		org.apache.poi.ss.usermodel.Sheet data = workbook.createSheet("Data");
		org.apache.poi.ss.usermodel.Row first = data.createRow(0);
		first.createCell(0).setCellValue("name");
		first.createCell(1).setCellValue(1.5);
		first.createCell(2).setCellValue(true);
		// The formula text, not its computed value, is what the reader returns.
		first.createCell(3).setCellFormula("B1*2");
		// A created but unset cell reads back as BLANK with an empty string.
		first.createCell(4);
		// The error cell keeps the code POI stores for the error.
		first.createCell(5).setCellErrorValue(FormulaError.DIV0.getCode());
		// Row 1 is missing, row 2 has a gap at column 1 and row 3 has no cells.
		org.apache.poi.ss.usermodel.Row sparse = data.createRow(2);
		sparse.createCell(0).setCellValue("left");
		sparse.createCell(2).setCellValue("right");
		data.createRow(3);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		workbook.write(outputStream);

		SpreadsheetDocument document = reader.read(new ByteArrayInputStream(outputStream.toByteArray()));

		assertEquals(1, document.getSheets().size());
		Sheet sheet = document.getSheets().get(0);
		assertEquals("Data", sheet.getName());
		List<Row> rows = sheet.getRows();
		// Three rows, not four: row 1 was never created, while row 3 exists with no cells.
		assertEquals(3, rows.size());
		List<Cell> cells = rows.get(0).getCells();
		assertEquals(6, cells.size());
		assertCell(cells.get(0), CellType.TEXT, "name");
		assertCell(cells.get(1), CellType.NUMERIC, 1.5);
		assertCell(cells.get(2), CellType.BOOLEAN, true);
		assertCell(cells.get(3), CellType.FORMULA, "B1*2");
		assertCell(cells.get(4), CellType.BLANK, "");
		assertCell(cells.get(5), CellType.ERROR, FormulaError.DIV0.getCode());
		cells = rows.get(1).getCells();
		assertEquals(2, cells.size());
		assertCell(cells.get(0), CellType.TEXT, "left");
		// 'right' sat in column 2 but comes second, so column positions are not kept.
		assertCell(cells.get(1), CellType.TEXT, "right");
		assertEquals(0, rows.get(2).getCells().size());
	}

	private static void assertCell(Cell cell, CellType type, Object value) {
		assertEquals(type, cell.getType());
		assertEquals(value, cell.getValue());
		// Also pins each value's Java class to what its CellType declares.
		assertEquals(type.getCellClass(), value.getClass());
	}

}
