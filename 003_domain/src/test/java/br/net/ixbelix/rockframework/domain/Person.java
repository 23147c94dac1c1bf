/*
 * Test entity with an assigned Integer id, a name that bean validation requires to be non-null, an
 * age and an optimistic-lock version. Its two named queries select and count the people older than
 * a given age.
 */
package br.net.ixbelix.rockframework.domain;

import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;

/**
 * The entity the domain tests store, query and validate.
 */
@javax.persistence.Entity
@NamedQueries({ @NamedQuery(name = "Person.olderThan", query = "select p from Person p where p.age > :age order by p.id"),
      @NamedQuery(name = "Person.countOlderThan", query = "select count(p) from Person p where p.age > :age") })
public class Person implements Entity<Integer> {

   private static final long serialVersionUID = 1L;

   @Id
   private Integer           id;
   @NotNull
   private String            name;
   private int               age;
   @Version
   private int               version;

   public Person() {
   }

   // The id has no generator, so saving depends on the id set here.
   public Person(final Integer id, final String name, final int age) {
      this.id = id;
      this.name = name;
      this.age = age;
   }

   @Override
   public Integer getId() {
      return this.id;
   }

   @Override
   public void setId(final Integer id) {
      this.id = id;
   }

   public String getName() {
      return this.name;
   }

}
