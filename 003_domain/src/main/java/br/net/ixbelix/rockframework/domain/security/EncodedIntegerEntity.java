/*
 * Converts the Integer id to and from a string for EncodedEntity. A null id maps to null text, and
 * text the check rejects leaves the id as it was.
 */
package br.net.ixbelix.rockframework.domain.security;

import br.net.ixbelix.rockframework.utils.ConditionUtils;

public abstract class EncodedIntegerEntity extends EncodedEntity<Integer> {

   private static final long serialVersionUID = -5625039642176257260L;

   @Override
   protected String getIdAsString() {
      Integer id = this.getId();
      if (id != null) {
         return id.toString();
      }
      return null;
   }

   @Override
   protected void setIdAsString(String id) {
      // The id is set only when ConditionUtils.isNotEmpty accepts the text. Non-numeric text such
      // as "a1" makes Integer.valueOf throw NumberFormatException.
      if (ConditionUtils.isNotEmpty(id)) {
         this.setId(Integer.valueOf(id));
      }
   }

}
