/*
 * Marker interface that tags service-layer types as a Layer, adding no methods.
 */
package br.net.ixbelix.rockframework.domain.service;

import br.net.ixbelix.rockframework.domain.Layer;

public interface Service extends Layer {

}
