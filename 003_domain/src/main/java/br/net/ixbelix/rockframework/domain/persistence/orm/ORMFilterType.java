package br.net.ixbelix.rockframework.domain.persistence.orm;

/**
 * What an ORMFilter's text is: an HQL or JPQL query, the name of a named query, or native SQL.
 */
public enum ORMFilterType {
	QUERY, NAMED, NATIVE
}
