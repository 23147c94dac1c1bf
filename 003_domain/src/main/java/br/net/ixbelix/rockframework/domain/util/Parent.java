/*
 * Extends Pojo with a child-list getter whose element type each caller infers.
 */
package br.net.ixbelix.rockframework.domain.util;

import br.net.ixbelix.rockframework.domain.Pojo;

import java.util.List;

public interface Parent extends Pojo {

	<E> List<E> getChilds();

}
