package br.net.ixbelix.rockframework.document;

import java.io.Serializable;

/**
 * The result of a DocumentProcessor; its type depends on the processor.
 */
public class DocumentOutput implements Serializable {

	private static final long	serialVersionUID	= 300L;

	private Object				result;

	public DocumentOutput(Object result) {
		this.result = result;
	}

	public Object getResult() {
		return this.result;
	}

}
