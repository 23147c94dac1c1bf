package br.net.ixbelix.rockframework.document;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Named parameters handed to a DocumentProcessor. A name not set reads as null.
 */
public class DocumentInput implements Serializable {

	private static final long	serialVersionUID	= 300L;

	private Map<String, Object>	parameters			= new HashMap<String, Object>();

	public Object getParameter(String name) {
		return this.parameters.get(name);
	}

	public void setParameter(String name, Object value) {
		this.parameters.put(name, value);
	}

}
