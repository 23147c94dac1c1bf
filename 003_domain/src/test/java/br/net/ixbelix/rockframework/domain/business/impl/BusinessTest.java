/*
 * Tests AbstractJEEBusiness through an empty anonymous subclass: bean validation of a Person and
 * message lookup with parameters.
 */
package br.net.ixbelix.rockframework.domain.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.net.ixbelix.rockframework.domain.Person;
import br.net.ixbelix.rockframework.domain.business.BusinessResult;

import org.junit.Test;

public class BusinessTest {

   private final AbstractJEEBusiness business = new AbstractJEEBusiness() {

      private static final long serialVersionUID = 1L;
   };

   @Test
   public void validatesAnEntity() {
      BusinessResult result = this.business.validate(new Person(1, "Ana", 30));
      assertFalse(result.isError());
      assertEquals(AbstractBusiness.OK_MESSAGE, result.getMessage());

      result = this.business.validate(new Person(1, null, 30));
      assertTrue(result.isError());
      // The failure text is the validator's message for the @NotNull name field.
      assertEquals("name may not be null", result.getMessage());
   }

   @Test
   public void fillsAMessageWithItsParameters() {
      // Needs a 'greeting' key in the test's messages bundle whose pattern takes one argument.
      assertEquals("Hello, Ana!", this.business.getMessage("greeting", "Ana"));
   }

}
