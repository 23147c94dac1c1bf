package br.net.ixbelix.rockframework.domain.persistence.orm;

/**
 * Lock taken on an entity by the repository helpers.
 */
public enum ORMLockMode {
	READ, WRITE
}
