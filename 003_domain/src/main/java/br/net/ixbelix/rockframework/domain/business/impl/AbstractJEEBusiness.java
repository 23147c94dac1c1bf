/*
 * Adds Bean Validation to business classes. One Validator, built from the default factory, is held
 * in a static field and shared by every instance. validate turns the first violation found into a
 * BusinessResult whose first argument is true on failure.
 */
package br.net.ixbelix.rockframework.domain.business.impl;

import br.net.ixbelix.rockframework.domain.Entity;
import br.net.ixbelix.rockframework.domain.business.BusinessResult;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.springframework.util.Assert;

public abstract class AbstractJEEBusiness extends AbstractBusiness {

   private static final long serialVersionUID = 731186211424712999L;

   private static Validator  validator;

   public AbstractJEEBusiness() {
      // Only the first construction builds the validator. Later instances reuse the stored one,
      // because the field is static.
      if (AbstractJEEBusiness.validator == null) {
         AbstractJEEBusiness.validator = Validation.buildDefaultValidatorFactory().getValidator();
      }
   }

   // Reports only the first constraint violation found
   @SuppressWarnings("unchecked")
   protected BusinessResult validate(final Entity entity, final Class... groups) {
      // A null entity fails here with IllegalArgumentException before any validation runs.
      Assert.notNull(entity, "entity");
      Set<ConstraintViolation<Entity>> constraintViolations = AbstractJEEBusiness.validator.validate(entity, groups);
      // Say the path is name and the message is X. The result text is then "name X", with the two
      // joined by a single space.
      if (constraintViolations.size() > 0) {
         ConstraintViolation<Entity> violation = constraintViolations.iterator().next();
         String field = violation.getPropertyPath().toString();
         String message = violation.getMessage();
         return new BusinessResult(true, field + " " + message);
      }
      // No violations gives a false first argument together with OK_MESSAGE.
      return new BusinessResult(false, AbstractBusiness.OK_MESSAGE);
   }

}
