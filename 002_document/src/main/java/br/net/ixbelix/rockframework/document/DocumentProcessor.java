package br.net.ixbelix.rockframework.document;

import java.io.Serializable;

/**
 * One operation on a document, taking its values from the input's named parameters.
 */
public interface DocumentProcessor extends Serializable {

	DocumentOutput process(DocumentInput input);

}
