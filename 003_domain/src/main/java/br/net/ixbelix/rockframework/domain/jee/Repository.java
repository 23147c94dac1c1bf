/*
 * Type-level JSR-330 qualifier kept at runtime. Injection points annotated with it resolve only to
 * beans whose classes carry this same annotation.
 */
package br.net.ixbelix.rockframework.domain.jee;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface Repository {

}
