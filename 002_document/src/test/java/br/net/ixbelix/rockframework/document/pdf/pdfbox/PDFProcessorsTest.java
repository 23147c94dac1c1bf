/*
 * Runs the PDFBox processors on PDFs built in memory, one page per word, so page order shows in
 * the positions of the words in extracted text. Each processor reads named parameters from a
 * DocumentInput, and its result is cast at the call site: a String from GetTextProcessor, one
 * InputStream from MergeProcessor, one InputStream per page from ToImageProcessor. Sources may be
 * byte arrays or streams, and missing or wrongly typed parameters surface as DocumentException
 * with fixed messages.
 */
package br.net.ixbelix.rockframework.document.pdf.pdfbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.net.ixbelix.rockframework.document.DocumentException;
import br.net.ixbelix.rockframework.document.DocumentInput;
import br.net.ixbelix.rockframework.document.DocumentProcessor;
import br.net.ixbelix.rockframework.document.ImageType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.util.PDFTextStripper;
import org.junit.Test;

public class PDFProcessorsTest {

	/**
	 * A PDF with one page for each word, the word written on it.
	 */
	private static byte[] pdf(String... words) throws Exception {
		PDDocument document = new PDDocument();
		for (String word : words) {
			PDPage page = new PDPage();
			document.addPage(page);
			PDPageContentStream content = new PDPageContentStream(document, page);
			content.beginText();
			content.setFont(PDType1Font.HELVETICA, 12);
			// Each word sits at the same spot on its own page, so the extracted text lists the
			// words in page order.
			content.moveTextPositionByAmount(100, 700);
			content.drawString(word);
			content.endText();
			content.close();
		}
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		document.save(outputStream);
		document.close();
		return outputStream.toByteArray();
	}

	/**
	 * Sets a single named parameter and unwraps the result.
	 */
	private static Object process(DocumentProcessor processor, String name, Object value) {
		DocumentInput input = new DocumentInput();
		input.setParameter(name, value);
		return processor.process(input).getResult();
	}

	private static String text(Object source) {
		return (String) process(new GetTextProcessor(), GetTextProcessor.SOURCE_PARAMETER, source);
	}

	@Test
	public void getsTheTextOfEveryPage() throws Exception {
		String text = text(pdf("alpha", "bravo"));
		// Both words must appear with alpha first, which shows that every page was read and in
		// order; the message shows the actual text on failure.
		assertTrue(text, text.indexOf("alpha") >= 0 && text.indexOf("alpha") < text.indexOf("bravo"));
	}

	@Test
	public void mergesArraysAndCollectionsInOrder() throws Exception {
		// Two byte-array sources in an Object[], the second with two pages, so the merge must give
		// three pages in input order.
		Object[] arrays = { pdf("alpha"), pdf("bravo", "charlie") };
		InputStream merged = (InputStream) process(new MergeProcessor(), MergeProcessor.SOURCES_PARAMETER, arrays);
		assertMerged(merged, "alpha", "bravo", "charlie");

		// A stream and a byte array mixed in one List, so sources may be a collection and of
		// either kind.
		Object[] streams = { new ByteArrayInputStream(pdf("delta", "echo")), pdf("foxtrot") };
		merged = (InputStream) process(new MergeProcessor(), MergeProcessor.SOURCES_PARAMETER, Arrays.asList(streams));
		assertMerged(merged, "delta", "echo", "foxtrot");
	}

	private static void assertMerged(InputStream merged, String... words) throws Exception {
		PDDocument document = PDDocument.load(merged);
		assertEquals(words.length, document.getNumberOfPages());
		String text = new PDFTextStripper().getText(document);
		document.close();
		// Compares each adjacent pair, so three words give two checks: alpha before bravo, bravo
		// before charlie.
		for (int i = 1; i < words.length; i++) {
			assertTrue(text, text.indexOf(words[i - 1]) >= 0 && text.indexOf(words[i - 1]) < text.indexOf(words[i]));
		}
	}

	@Test
	public void rendersOneImagePerPage() throws Exception {
		DocumentInput input = new DocumentInput();
		input.setParameter(ToImageProcessor.SOURCE_PARAMETER, pdf("alpha", "bravo"));
		input.setParameter(ToImageProcessor.TYPE_PARAMETER, ImageType.PNG);
		InputStream[] images = (InputStream[]) new ToImageProcessor().process(input).getResult();
		assertEquals(2, images.length);
		for (InputStream image : images) {
			assertNotNull(ImageIO.read(image));
		}

		// A format name given as text is used as it is.
		input.setParameter(ToImageProcessor.SOURCE_PARAMETER, new ByteArrayInputStream(pdf("charlie")));
		input.setParameter(ToImageProcessor.TYPE_PARAMETER, "jpeg");
		images = (InputStream[]) new ToImageProcessor().process(input).getResult();
		// Reads the first two bytes of the only image to check which format the text type name
		// produced.
		byte[] magic = new byte[2];
		images[0].read(magic);
		assertEquals((byte) 0xFF, magic[0]);
		assertEquals((byte) 0xD8, magic[1]);
	}

	@Test
	public void refusesMissingOrInvalidParameters() throws Exception {
		assertFails(new GetTextProcessor(), null, null, "Parameter 'source' must be set");
		// assertFails sets only 'source' and 'type', so MergeProcessor finds 'sources' unset.
		assertFails(new MergeProcessor(), null, null, "Parameter 'sources' must be set");
		assertFails(new ToImageProcessor(), null, ImageType.PNG, "Parameter 'source' must be set");
		assertFails(new ToImageProcessor(), pdf("alpha"), null, "Parameter 'type' must be set");
		// A String and a bare Object are both refused as sources with the same message.
		assertFails(new GetTextProcessor(), "not a PDF", null, "Invalid PDF source type");
		assertFails(new ToImageProcessor(), new Object(), ImageType.PNG, "Invalid PDF source type");
		try {
			// A null input fails the argument check with IllegalArgumentException naming 'input',
			// not with DocumentException.
			new GetTextProcessor().process(null);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("input"));
		}
	}

	private static void assertFails(DocumentProcessor processor, Object source, Object type, String message) {
		DocumentInput input = new DocumentInput();
		// Literal names rather than the processors' constants, so the expected messages also pin
		// these names.
		input.setParameter("source", source);
		input.setParameter("type", type);
		try {
			processor.process(input);
			fail(message);
		} catch (DocumentException e) {
			assertEquals(message, e.getMessage());
		}
	}

}
