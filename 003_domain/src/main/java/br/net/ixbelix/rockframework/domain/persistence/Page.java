/*
 * Immutable paging request pairing a page number from 1 with a page size, unchecked. Page 2 of 2
 * per page covers the third and fourth rows of a result.
 */
package br.net.ixbelix.rockframework.domain.persistence;

import java.io.Serializable;

/**
 * One page of results; page numbers start at 1.
 */
public class Page implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private int					pageNumber;
	private int					resultsPerPage;

	public Page(final int pageNumber, final int resultsPerPage) {
		this.pageNumber = pageNumber;
		this.resultsPerPage = resultsPerPage;
	}

	public int getPageNumber() {
		return this.pageNumber;
	}

	public int getResultsPerPage() {
		return this.resultsPerPage;
	}

}
