/*
 * Renders each page of a PDF to an encoded image. The "source" parameter is loaded through
 * PDFBox.load. Each page is drawn to a BufferedImage and written by ImageIO in the format named by
 * the "type" parameter. The output holds one ByteArrayInputStream per page, in page order. The
 * document stays open while pages render and is closed in a finally block; an IOException becomes
 * PDFException.
 */
package br.net.ixbelix.rockframework.document.pdf.pdfbox;

import br.net.ixbelix.rockframework.core.util.Assert;
import br.net.ixbelix.rockframework.document.DocumentException;
import br.net.ixbelix.rockframework.document.DocumentInput;
import br.net.ixbelix.rockframework.document.DocumentOutput;
import br.net.ixbelix.rockframework.document.DocumentProcessor;
import br.net.ixbelix.rockframework.document.ImageType;
import br.net.ixbelix.rockframework.document.pdf.PDFException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

public class ToImageProcessor implements DocumentProcessor {

	public static final String	SOURCE_PARAMETER	= "source";
	public static final String	TYPE_PARAMETER		= "type";

	private static final long	serialVersionUID	= 300L;

	@Override
	public DocumentOutput process(DocumentInput input) {
		Assert.notNull(input, "input");

		try {
			Object source = input.getParameter(ToImageProcessor.SOURCE_PARAMETER);
			Object type = input.getParameter(ToImageProcessor.TYPE_PARAMETER);

			if (source == null) {
				throw new DocumentException("Parameter '" + ToImageProcessor.SOURCE_PARAMETER + "' must be set");
			}

			if (type == null) {
				throw new DocumentException("Parameter '" + ToImageProcessor.TYPE_PARAMETER + "' must be set");
			}

			String strType = null;

			// The format name comes from ImageType.getName when an ImageType is given and from
			// toString otherwise, so a plain String such as "png" also works.
			if (type instanceof ImageType) {
				strType = ((ImageType) type).getName();
			} else {
				strType = type.toString();
			}

			PDDocument document = PDFBox.load(source);
			try {
				List<PDPage> pages = document.getDocumentCatalog().getAllPages();
				int index = 0;
				// The array is sized to the page count so that index follows the page position. A
				// document with no pages gives an empty array, and the format is never checked.
				InputStream[] array = new InputStream[pages.size()];

				for (PDPage page : pages) {
					BufferedImage image = page.convertToImage();
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					// ImageIO.write returns false when no writer handles the format.
					if (!ImageIO.write(image, strType, outputStream)) {
						// An unknown format fails on the first page, before any image is stored,
						// and the finally block still closes the document.
						throw new DocumentException("Invalid image type '" + strType + "'");
					}
					array[index++] = new ByteArrayInputStream(outputStream.toByteArray());
				}

				return new DocumentOutput(array);
			} finally {
				// Closed only after every page is rendered, or rendering failed, because
				// convertToImage works on the open document.
				document.close();
			}
		} catch (IOException e) {
			throw new PDFException(e);
		}

	}

}
