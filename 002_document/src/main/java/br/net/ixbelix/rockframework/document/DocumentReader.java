package br.net.ixbelix.rockframework.document;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a document of type D from a stream.
 */
public interface DocumentReader<D> {

	D read(InputStream inputStream) throws IOException;

}
