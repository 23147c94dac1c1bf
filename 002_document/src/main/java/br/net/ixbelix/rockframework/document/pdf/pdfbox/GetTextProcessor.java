/*
 * Extracts the plain text of a PDF. The "source" parameter, a byte array or an InputStream, goes
 * to PDFBox.read, the parser is run, and PDFTextStripper turns the parsed document into one String
 * that becomes the output. An IOException from parsing or extraction is rethrown as PDFException.
 */
package br.net.ixbelix.rockframework.document.pdf.pdfbox;

import br.net.ixbelix.rockframework.core.util.Assert;
import br.net.ixbelix.rockframework.document.DocumentException;
import br.net.ixbelix.rockframework.document.DocumentInput;
import br.net.ixbelix.rockframework.document.DocumentOutput;
import br.net.ixbelix.rockframework.document.DocumentProcessor;
import br.net.ixbelix.rockframework.document.pdf.PDFException;

import java.io.IOException;

import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;

public class GetTextProcessor implements DocumentProcessor {

	public static final String	SOURCE_PARAMETER	= "source";

	private static final long	serialVersionUID	= 300L;

	@Override
	public DocumentOutput process(DocumentInput input) {
		Assert.notNull(input, "input");

		try {
			Object source = input.getParameter(GetTextProcessor.SOURCE_PARAMETER);

			// Checked here so that a missing source gets its own message, not the invalid-type
			// error from PDFBox.read.
			if (source == null) {
				throw new DocumentException("Parameter '" + GetTextProcessor.SOURCE_PARAMETER + "' must be set");
			}

			PDFParser parser = PDFBox.read(source);
			// PDFBox.read only wraps the stream, so parse has to run before getPDDocument can
			// return a document.
			parser.parse();
			PDDocument document = parser.getPDDocument();
			try {
				PDFTextStripper stripper = new PDFTextStripper();
				String text = stripper.getText(document);

				return new DocumentOutput(text);
			} finally {
				// Closed once the text is extracted, or extraction failed, because neither needs the
				// document any more.
				document.close();
			}
		} catch (IOException e) {
			throw new PDFException(e);
		}

	}

}
