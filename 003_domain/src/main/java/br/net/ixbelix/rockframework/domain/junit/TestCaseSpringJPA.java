/*
 * JPA test base that creates an EntityManager before each test and binds it in an
 * EntityManagerHolder keyed by the subclass's EntityManagerFactory, then unbinds and closes it
 * afterwards. Spring-managed lookups during the test therefore see this manager.
 * getEntityManagerFactory must return the same factory in both calls, because it is the binding
 * key.
 */
package br.net.ixbelix.rockframework.domain.junit;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.springframework.orm.jpa.EntityManagerHolder;

public abstract class TestCaseSpringJPA extends TestCaseSpring {

   protected abstract EntityManagerFactory getEntityManagerFactory();

   private EntityManager entityManager;

   @Override
   protected void setUp() throws Exception {
      EntityManagerFactory entityManagerFactory = this.getEntityManagerFactory();
      // Each test gets a fresh manager, which this class owns and closes in tearDown.
      this.entityManager = entityManagerFactory.createEntityManager();
      this.bind(entityManagerFactory, new EntityManagerHolder(this.entityManager));
   }

   @Override
   protected void tearDown() throws Exception {
      EntityManagerFactory entityManagerFactory = this.getEntityManagerFactory();
      EntityManagerHolder entityManagerHolder = (EntityManagerHolder) this.unbind(entityManagerFactory);
      entityManagerHolder.getEntityManager().close();
   }

   public EntityManager getEntityManager() {
      return this.entityManager;
   }

}
