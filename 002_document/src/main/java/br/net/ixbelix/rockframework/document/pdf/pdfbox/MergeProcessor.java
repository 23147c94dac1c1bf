/*
 * Joins several PDFs into one. The "sources" parameter, an array or a Collection, is turned into a
 * collection. PDFBox.toInputStream makes an InputStream of each element, and each stream is added
 * to a PDFMergerUtility in the order the collection iterates. The merged PDF is written to memory
 * and returned as a single stream.
 */
package br.net.ixbelix.rockframework.document.pdf.pdfbox;

import br.net.ixbelix.rockframework.core.util.Assert;
import br.net.ixbelix.rockframework.core.utils.Arrays;
import br.net.ixbelix.rockframework.document.DocumentException;
import br.net.ixbelix.rockframework.document.DocumentInput;
import br.net.ixbelix.rockframework.document.DocumentOutput;
import br.net.ixbelix.rockframework.document.DocumentProcessor;
import br.net.ixbelix.rockframework.document.pdf.PDFException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import org.apache.pdfbox.exceptions.COSVisitorException;
import org.apache.pdfbox.util.PDFMergerUtility;

public class MergeProcessor implements DocumentProcessor {

	public static final String	SOURCES_PARAMETER	= "sources";

	private static final long	serialVersionUID	= 300L;

	@Override
	public DocumentOutput process(DocumentInput input) {
		Assert.notNull(input, "input");

		try {
			Object sources = input.getParameter(MergeProcessor.SOURCES_PARAMETER);
			Collection<Object> collection = null;

			if (sources == null) {
				throw new DocumentException("Parameter '" + MergeProcessor.SOURCES_PARAMETER + "' must be set");
			}

			// Arrays are tested first and become a list through Arrays.toList; a value that is
			// neither an array nor a Collection is rejected.
			if (Arrays.isArray(sources)) {
				collection = Arrays.toList(sources);
			} else if (sources instanceof Collection<?>) {
				collection = (Collection<Object>) sources;
			} else {
				throw new DocumentException("Parameter '" + MergeProcessor.SOURCES_PARAMETER + "' must be an array or a Collection");
			}

			PDFMergerUtility merger = new PDFMergerUtility();

			for (Object source : collection) {
				InputStream inputStream = PDFBox.toInputStream(source);
				// toInputStream returns null instead of throwing, so each element's type is
				// checked here; one bad element stops the whole merge before anything is written.
				if (inputStream == null) {
					throw new DocumentException("Invalid PDF source type");
				}
				merger.addSource(inputStream);
			}

			// The destination is an in-memory buffer, so the whole merged PDF is held as bytes
			// before it is handed back as a ByteArrayInputStream.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			merger.setDestinationStream(bos);
			merger.mergeDocuments();
			return new DocumentOutput(new ByteArrayInputStream(bos.toByteArray()));
		} catch (IOException e) {
			throw new PDFException(e);
		} catch (COSVisitorException e) {
			throw new PDFException(e);
		}

	}
}
