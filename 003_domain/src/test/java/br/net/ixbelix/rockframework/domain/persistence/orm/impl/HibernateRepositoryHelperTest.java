/*
 * Tests HibernateRepositoryHelper's static operations on in-memory H2 through a session that the
 * TestCaseSpringHibernate base binds to the thread. Each test runs in a transaction holding five
 * people, which tearDown rolls back, so no test sees another's changes. The tests cover saving,
 * reading, locking, updates and deletes; named and indexed parameters; paging by count query or by
 * first and max options; native queries; and refusal of named queries.
 */
package br.net.ixbelix.rockframework.domain.persistence.orm.impl;

import br.net.ixbelix.rockframework.domain.Person;
import br.net.ixbelix.rockframework.domain.junit.TestCaseSpringHibernate;
import br.net.ixbelix.rockframework.domain.persistence.FilterParameter;
import br.net.ixbelix.rockframework.domain.persistence.Page;
import br.net.ixbelix.rockframework.domain.persistence.PersistenceException;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMFilter;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMFilterType;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMLockMode;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class HibernateRepositoryHelperTest extends TestCaseSpringHibernate {

	/**
	 * Option keys written as literal strings, so the helper must look options up under these exact
	 * texts.
	 */
	static final String			FIRST_RESULT	= "br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_FIRST_RESULT";
	static final String			MAX_RESULT		= "br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_MAX_RESULT";
	static final String			TARGET_ENTITY	= "br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_TARGET_ENTITY";

	/**
	 * Built on first use and kept static, so all tests share one factory and the schema it
	 * creates.
	 */
	private static SessionFactory	sessionFactory;

	@Override
	protected SessionFactory getSessionFactory() {
		if (HibernateRepositoryHelperTest.sessionFactory == null) {
			HibernateRepositoryHelperTest.sessionFactory = new Configuration().addAnnotatedClass(Person.class)
					.setProperty("hibernate.connection.url", "jdbc:h2:mem:hibernate;DB_CLOSE_DELAY=-1")
					.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
					.setProperty("hibernate.hbm2ddl.auto", "create").buildSessionFactory();
		}
		return HibernateRepositoryHelperTest.sessionFactory;
	}

	/**
	 * Five people, ids 1 to 5 aged 21 to 25, in a transaction that tearDown rolls back.
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// tearDown rolls back this transaction; the flush writes the rows so that the queries in
		// the tests see them.
		this.getSession().beginTransaction();
		for (int id = 1; id <= 5; id++) {
			// Ages are 20 + id, giving ids 1 to 5 ages 21 to 25; for example age > 21 keeps ids 2
			// to 5.
			HibernateRepositoryHelper.save(this.getSession(), new Person(id, "p" + id, 20 + id));
		}
		this.getSession().flush();
	}

	@Override
	protected void tearDown() throws Exception {
		this.getSession().getTransaction().rollback();
		super.tearDown();
	}

	static List<Integer> ids(List<?> people) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object person : people) {
			ids.add(((Person) person).getId());
		}
		return ids;
	}

	public void testBindsTheSessionToTheThreadUntilTearDown() throws Exception {
		Session session = this.getSession();
		assertSame(session, SessionFactoryUtils.getSession(this.getSessionFactory(), false));
		// tearDown is called mid-test to show that it unbinds and closes the session; setUp then
		// gives the runner's own tearDown a transaction to roll back.
		this.tearDown();
		assertFalse(TransactionSynchronizationManager.hasResource(this.getSessionFactory()));
		assertFalse(session.isOpen());
		this.setUp();
	}

	public void testSavesGetsUpdatesLocksAndDeletes() {
		Session session = this.getSession();
		Person first = HibernateRepositoryHelper.get(session, Person.class, 1);
		assertEquals("p1", first.getName());
		// Only checks that neither lock mode throws on an attached entity.
		HibernateRepositoryHelper.lock(session, first, ORMLockMode.READ);
		HibernateRepositoryHelper.lock(session, first, ORMLockMode.WRITE);

		// Detached copies of attached people: the update is merged and the delete reaches the
		// attached one.
		HibernateRepositoryHelper.update(session, new Person(2, "renamed", 22));
		HibernateRepositoryHelper.delete(session, new Person(3, "p3", 23));
		// Flush and clear write the changes and empty the session, so the gets below read the rows
		// and not cached objects.
		session.flush();
		session.clear();
		assertEquals("renamed", HibernateRepositoryHelper.get(session, Person.class, 2).getName());
		assertNull(HibernateRepositoryHelper.get(session, Person.class, 3));
	}

	public void testRunsQueriesWithNamedAndIndexedParameters() {
		ORMFilter update = new ORMFilter("update Person set age = ? where id = ?");
		// Positions start at 0: age 40 fills the first '?', id 1 the second.
		update.getParameters().add(new FilterParameter(0, 40));
		update.getParameters().add(new FilterParameter(1, 1));
		HibernateRepositoryHelper.executeUpdate(this.getSession(), update);

		ORMFilter age = new ORMFilter("select age from Person where id = :id");
		age.getParameters().add(new FilterParameter("id", 1));
		assertEquals(40, HibernateRepositoryHelper.<Number> getSingle(this.getSession(), age).intValue());
		// With an id that has no row, getSingle gives null rather than throwing.
		age.getParameters().set(0, new FilterParameter("id", 99));
		assertNull(HibernateRepositoryHelper.getSingle(this.getSession(), age));

		ORMFilter in = new ORMFilter("from Person where id in (:ids) order by id");
		in.getParameters().add(new FilterParameter("ids", Arrays.asList(1, 3)));
		assertEquals(Arrays.asList(1, 3), ids(HibernateRepositoryHelper.getCollection(this.getSession(), in).getResult()));
		// A primitive int[] for the 'in' list must match ids 2, 4 and 5 just as a List would.
		in.getParameters().set(0, new FilterParameter("ids", new int[] { 2, 4, 5 }));
		assertEquals(Arrays.asList(2, 4, 5), ids(HibernateRepositoryHelper.getCollection(this.getSession(), in).getResult()));
	}

	public void testPagesThroughACountQueryOrTakesFirstAndMaxOptions() {
		ORMFilter filter = new ORMFilter("from Person where age > :age order by id");
		filter.setCountQuery("select count(*) from Person where age > :age");
		filter.getParameters().add(new FilterParameter("age", 21));
		// Ages over 21 leave ids 2 to 5, so the count query gives 4, and page 2 at 2 per page
		// skips ids 2 and 3 to return 4 and 5.
		filter.setPage(new Page(2, 2));
		ORMResult result = HibernateRepositoryHelper.getCollection(this.getSession(), filter);
		assertEquals(Arrays.asList(4, 5), ids(result.getResult()));
		assertEquals(Integer.valueOf(4), result.getTotal());
		assertSame(filter.getPage(), result.getPage());

		filter.setPage(null);
		// Without a page, first 1 skips id 2 and max 2 returns ids 3 and 4; the first option works
		// given as the text "1", and the total is then the returned size, 2.
		filter.getOptions().put(HibernateRepositoryHelperTest.FIRST_RESULT, "1");
		filter.getOptions().put(HibernateRepositoryHelperTest.MAX_RESULT, 2);
		result = HibernateRepositoryHelper.getCollection(this.getSession(), filter);
		assertEquals(Arrays.asList(3, 4), ids(result.getResult()));
		assertEquals(Integer.valueOf(2), result.getTotal());
	}

	public void testRunsNativeQueriesWithOrWithoutTargetEntity() {
		ORMFilter filter = new ORMFilter("select * from Person where age > 23 order by id");
		filter.setType(ORMFilterType.NATIVE);
		filter.setCountQuery("select count(*) from Person where age > 23");
		// Ages over 23 match ids 4 and 5; page 1 of size 1 returns id 4 while the native count
		// query reports 2.
		filter.setPage(new Page(1, 1));
		filter.getOptions().put(HibernateRepositoryHelperTest.TARGET_ENTITY, Person.class);
		ORMResult result = HibernateRepositoryHelper.getCollection(this.getSession(), filter);
		assertEquals(Arrays.asList(4), ids(result.getResult()));
		assertEquals(Integer.valueOf(2), result.getTotal());

		filter.setPage(null);
		// The target entity may also be named by its class name.
		filter.getOptions().put(HibernateRepositoryHelperTest.TARGET_ENTITY, Person.class.getName());
		assertEquals(Arrays.asList(4, 5), ids(HibernateRepositoryHelper.getCollection(this.getSession(), filter).getResult()));

		filter.getOptions().clear();
		// With no target entity the native query returns column values, here the name as a String.
		filter.setFilter("select name from Person where id = 5");
		assertEquals("p5", HibernateRepositoryHelper.getSingle(this.getSession(), filter));

		// A target entity that is neither a class nor the name of a known class makes the query
		// fail with PersistenceException.
		for (Object invalid : new Object[] { 1, "no.such.Entity" }) {
			filter.getOptions().put(HibernateRepositoryHelperTest.TARGET_ENTITY, invalid);
			try {
				HibernateRepositoryHelper.getSingle(this.getSession(), filter);
				fail(String.valueOf(invalid));
			} catch (PersistenceException e) {
				// expected
			}
		}
	}

	public void testRefusesNamedQueries() {
		ORMFilter filter = new ORMFilter("Person.olderThan");
		filter.setType(ORMFilterType.NAMED);
		try {
			HibernateRepositoryHelper.getCollection(this.getSession(), filter);
			fail();
		} catch (PersistenceException e) {
			// Named queries fail with this exact message, even though Person declares them.
			assertEquals("Hibernate dont support named queries", e.getMessage());
		}
	}

}
