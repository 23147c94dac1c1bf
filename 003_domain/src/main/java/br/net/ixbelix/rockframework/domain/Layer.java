package br.net.ixbelix.rockframework.domain;

import java.io.Serializable;

/**
 * Marker for the application's layers, such as business and service.
 */
public interface Layer extends Serializable {

}
