package br.net.ixbelix.rockframework.domain.persistence.orm;

import br.net.ixbelix.rockframework.domain.persistence.Page;

import java.io.Serializable;
import java.util.List;

/**
 * One result list with the total it was taken from and the page it fills, null when unpaged.
 */
public class ORMResult<E> implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private Integer				total;
	private List<E>				result;
	private Page				page;

	public ORMResult(final Integer total, final List<E> result, final Page page) {
		this.total = total;
		this.result = result;
		this.page = page;
	}

	public Integer getTotal() {
		return this.total;
	}

	public List<E> getResult() {
		return this.result;
	}

	public Page getPage() {
		return this.page;
	}

}
