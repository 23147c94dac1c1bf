/*
 * Declares a qualifier annotation for classes, so dependency injection can choose the beans marked
 * with it.
 */
package br.net.ixbelix.rockframework.domain.jee;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

/**
 * Runtime retention lets the container read this qualifier by reflection while resolving beans.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Qualifier
@Documented
public @interface Business {

}
