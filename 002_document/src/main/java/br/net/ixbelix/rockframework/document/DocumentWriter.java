package br.net.ixbelix.rockframework.document;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a document of type D to a stream.
 */
public interface DocumentWriter<D> {

	void write(D document, OutputStream outputStream) throws IOException;

}
