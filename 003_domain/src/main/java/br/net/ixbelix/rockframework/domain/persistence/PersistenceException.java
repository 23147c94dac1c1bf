/*
 * Domain exception for failed repository operations, such as an unknown native target entity or a
 * refused named query.
 */
package br.net.ixbelix.rockframework.domain.persistence;

import br.net.ixbelix.rockframework.domain.DomainException;

/**
 * Failure of a repository operation.
 */
public class PersistenceException extends DomainException {

	private static final long	serialVersionUID	= 1L;

	public PersistenceException(final String message) {
		super(message);
	}

	public PersistenceException(final Throwable cause) {
		super(cause);
	}

}
