/*
 * Immutable query parameter bound by name or by position: the constructor used sets the mode, and
 * isIndexed tells a binder whether to read getName or getIndex.
 */
package br.net.ixbelix.rockframework.domain.persistence;

import java.io.Serializable;

/**
 * A query parameter bound by name, or by index when built with one.
 */
public class FilterParameter implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private boolean				indexed;
	private int					index;
	private String				name;
	private Object				value;

	/**
	 * A named parameter leaves index at 0 and indexed false.
	 */
	public FilterParameter(final String name, final Object value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * The index is kept as given; the tests bind their '?' markers from 0, and the name stays
	 * null.
	 */
	public FilterParameter(final int index, final Object value) {
		this.indexed = true;
		this.index = index;
		this.value = value;
	}

	public boolean isIndexed() {
		return this.indexed;
	}

	public int getIndex() {
		return this.index;
	}

	public String getName() {
		return this.name;
	}

	public Object getValue() {
		return this.value;
	}

}
