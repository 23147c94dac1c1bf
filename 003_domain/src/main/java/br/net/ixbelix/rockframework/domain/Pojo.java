/*
 * Marker interface that makes every implementing type Serializable while adding no methods.
 */
package br.net.ixbelix.rockframework.domain;

import java.io.Serializable;

public interface Pojo extends Serializable {

}
