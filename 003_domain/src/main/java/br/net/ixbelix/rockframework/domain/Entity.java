package br.net.ixbelix.rockframework.domain;

import br.net.ixbelix.rockframework.domain.util.Identifiable;

/**
 * A persistent domain object identified by an id of type I. The application's entity classes
 * implement it.
 */
public interface Entity<I> extends Pojo, Identifiable<I> {

}
