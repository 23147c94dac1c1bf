/*
 * Hibernate test base that opens a session before each test and binds it in a SessionHolder keyed
 * by the subclass's SessionFactory, then unbinds and closes it afterwards. Spring's session lookup
 * inside the test therefore returns this same session. getSessionFactory must return the same
 * factory in setUp and tearDown, because the factory is the binding key.
 */
package br.net.ixbelix.rockframework.domain.junit;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;

public abstract class TestCaseSpringHibernate extends TestCaseSpring {

   protected abstract SessionFactory getSessionFactory();

   private Session session;

   @Override
   protected void setUp() throws Exception {
      SessionFactory sessionFactory = this.getSessionFactory();
      // Passing true lets a new session be opened when none is already bound.
      this.session = SessionFactoryUtils.getSession(sessionFactory, true);
      this.bind(sessionFactory, new SessionHolder(this.session));
   }

   @Override
   protected void tearDown() throws Exception {
      SessionFactory sessionFactory = this.getSessionFactory();
      SessionHolder sessionHolder = (SessionHolder) this.unbind(sessionFactory);
      // Closes the session held by the unbound holder, which is the one bound in setUp.
      SessionFactoryUtils.closeSession(sessionHolder.getSession());
   }

   public Session getSession() {
      return this.session;
   }

}
