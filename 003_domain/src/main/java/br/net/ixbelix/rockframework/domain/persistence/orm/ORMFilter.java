package br.net.ixbelix.rockframework.domain.persistence.orm;

import br.net.ixbelix.rockframework.domain.persistence.FilterParameter;
import br.net.ixbelix.rockframework.domain.persistence.Page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A query for the repository helpers: its text, the count query used when a page is set, its
 * parameters and its options. The parameter list and option map are filled through their getters.
 */
public class ORMFilter implements Serializable {

	private static final long		serialVersionUID	= 1L;

	private String					filter;
	private String					countQuery;
	private ORMFilterType			type				= ORMFilterType.QUERY;
	private Page					page;
	private List<FilterParameter>	parameters			= new ArrayList<FilterParameter>();
	private Map<String, Object>		options				= new HashMap<String, Object>();

	public ORMFilter() {
	}

	public ORMFilter(final String filter) {
		this.filter = filter;
	}

	public String getFilter() {
		return this.filter;
	}

	public void setFilter(final String filter) {
		this.filter = filter;
	}

	public String getCountQuery() {
		return this.countQuery;
	}

	public void setCountQuery(final String countQuery) {
		this.countQuery = countQuery;
	}

	public ORMFilterType getType() {
		return this.type;
	}

	public void setType(final ORMFilterType type) {
		this.type = type;
	}

	public Page getPage() {
		return this.page;
	}

	public void setPage(final Page page) {
		this.page = page;
	}

	public List<FilterParameter> getParameters() {
		return this.parameters;
	}

	public Map<String, Object> getOptions() {
		return this.options;
	}

}
