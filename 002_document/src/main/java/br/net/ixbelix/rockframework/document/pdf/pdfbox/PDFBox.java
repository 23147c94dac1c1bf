/*
 * Static helpers that take a PDF source as either a byte array, wrapped in a ByteArrayInputStream,
 * or an InputStream used as it is. read and load reject any other type with DocumentException.
 * toInputStream returns null for it and leaves the check to the caller.
 */
package br.net.ixbelix.rockframework.document.pdf.pdfbox;

import br.net.ixbelix.rockframework.core.utils.Arrays;
import br.net.ixbelix.rockframework.document.DocumentException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;

abstract class PDFBox {

	/**
	 * A private constructor on an abstract class means no instances exist, so the class is used
	 * only through its static methods.
	 */
	private PDFBox() {}

	/**
	 * Returns the parser before parsing; the caller must call parse before it asks for a document.
	 */
	public static PDFParser read(Object value) throws IOException {
		InputStream inputStream = null;

		if (Arrays.isArrayOfType(value, byte.class)) {
			inputStream = new ByteArrayInputStream((byte[]) value);
		} else if (value instanceof InputStream) {
			inputStream = (InputStream) value;
		}

		if (inputStream == null) {
			throw new DocumentException("Invalid PDF source type");
		}

		return new PDFParser(inputStream);
	}

	/**
	 * Unlike read, this returns a fully loaded PDDocument, and the caller is responsible for
	 * closing it.
	 */
	public static PDDocument load(Object value) throws IOException {
		InputStream inputStream = null;

		if (Arrays.isArrayOfType(value, byte.class)) {
			inputStream = new ByteArrayInputStream((byte[]) value);
		} else if (value instanceof InputStream) {
			inputStream = (InputStream) value;
		}

		if (inputStream == null) {
			throw new DocumentException("Invalid PDF source type");
		}

		return PDDocument.load(inputStream);
	}

	public static InputStream toInputStream(Object value) {
		InputStream inputStream = null;

		if (Arrays.isArrayOfType(value, byte.class)) {
			inputStream = new ByteArrayInputStream((byte[]) value);
		} else if (value instanceof InputStream) {
			inputStream = (InputStream) value;
		}

		return inputStream;
	}

}
