/*
 * Marker interface that tags business-layer types as a Layer without adding any methods.
 */
package br.net.ixbelix.rockframework.domain.business;

import br.net.ixbelix.rockframework.domain.Layer;

public interface Business extends Layer {

}
