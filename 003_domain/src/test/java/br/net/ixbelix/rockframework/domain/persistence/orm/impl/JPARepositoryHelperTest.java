/*
 * Runs the static JPARepositoryHelper methods against Hibernate JPA on an in-memory H2 database
 * whose schema is generated from the Person mapping. Each test starts inside a transaction that
 * already holds five saved people, and each ends with a rollback, so no test sees another's
 * changes. The entity manager factory is built once and kept in a static field for every test of
 * the class. Option keys and the ids helper come from the Hibernate helper test, so both helpers
 * get the same filter options.
 */
package br.net.ixbelix.rockframework.domain.persistence.orm.impl;

import static br.net.ixbelix.rockframework.domain.persistence.orm.impl.HibernateRepositoryHelperTest.FIRST_RESULT;
import static br.net.ixbelix.rockframework.domain.persistence.orm.impl.HibernateRepositoryHelperTest.MAX_RESULT;
import static br.net.ixbelix.rockframework.domain.persistence.orm.impl.HibernateRepositoryHelperTest.TARGET_ENTITY;
import static br.net.ixbelix.rockframework.domain.persistence.orm.impl.HibernateRepositoryHelperTest.ids;

import br.net.ixbelix.rockframework.domain.Person;
import br.net.ixbelix.rockframework.domain.junit.TestCaseSpringJPA;
import br.net.ixbelix.rockframework.domain.persistence.FilterParameter;
import br.net.ixbelix.rockframework.domain.persistence.Page;
import br.net.ixbelix.rockframework.domain.persistence.PersistenceException;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMFilter;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMFilterType;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMLockMode;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMResult;

import java.util.Arrays;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.hibernate.ejb.Ejb3Configuration;
import org.springframework.orm.jpa.EntityManagerFactoryUtils;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class JPARepositoryHelperTest extends TestCaseSpringJPA {

	private static EntityManagerFactory	entityManagerFactory;

	@Override
	protected EntityManagerFactory getEntityManagerFactory() {
		// Built lazily on first use and then shared. DB_CLOSE_DELAY=-1 keeps the named in-memory
		// H2 database alive after its connections close, and hbm2ddl create builds the Person
		// table when the factory is built.
		if (JPARepositoryHelperTest.entityManagerFactory == null) {
			JPARepositoryHelperTest.entityManagerFactory = new Ejb3Configuration().addAnnotatedClass(Person.class)
					.setProperty("hibernate.connection.url", "jdbc:h2:mem:jpa;DB_CLOSE_DELAY=-1")
					.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
					.setProperty("hibernate.hbm2ddl.auto", "create").buildEntityManagerFactory();
		}
		return JPARepositoryHelperTest.entityManagerFactory;
	}

	/**
	 * Five people, ids 1 to 5 aged 21 to 25, in a transaction that tearDown rolls back.
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		this.getEntityManager().getTransaction().begin();
		for (int id = 1; id <= 5; id++) {
			JPARepositoryHelper.save(this.getEntityManager(), new Person(id, "p" + id, 20 + id));
		}
		// Flushing sends the five inserts to the database before any test runs its queries.
		this.getEntityManager().flush();
	}

	@Override
	protected void tearDown() throws Exception {
		// The rollback removes the seeded rows and every change a test made, which is why one
		// database can serve all tests.
		this.getEntityManager().getTransaction().rollback();
		super.tearDown();
	}

	public void testBindsTheEntityManagerToTheThreadUntilTearDown() throws Exception {
		EntityManager entityManager = this.getEntityManager();
		assertSame(entityManager, EntityManagerFactoryUtils.getTransactionalEntityManager(this.getEntityManagerFactory()));
		// Calling tearDown here checks that it unbinds and closes the entity manager. setUp then
		// runs again so that the framework's own tearDown still finds an open transaction to roll
		// back.
		this.tearDown();
		assertFalse(TransactionSynchronizationManager.hasResource(this.getEntityManagerFactory()));
		assertFalse(entityManager.isOpen());
		this.setUp();
	}

	public void testSavesGetsUpdatesLocksAndDeletes() {
		EntityManager entityManager = this.getEntityManager();
		Person first = JPARepositoryHelper.get(entityManager, Person.class, 1);
		assertEquals("p1", first.getName());
		// Both lock modes need only succeed on an entity loaded in this transaction.
		JPARepositoryHelper.lock(entityManager, first, ORMLockMode.READ);
		JPARepositoryHelper.lock(entityManager, first, ORMLockMode.WRITE);

		// Detached copies: the update is merged and the delete reaches the attached person.
		Person second = new Person(2, "renamed", 22);
		JPARepositoryHelper.update(entityManager, second);
		entityManager.flush();
		Person third = JPARepositoryHelper.get(entityManager, Person.class, 3);
		entityManager.clear();
		JPARepositoryHelper.delete(entityManager, third);
		entityManager.flush();
		assertFalse(entityManager.getTransaction().getRollbackOnly());
		// Clearing again makes the asserts below read from the database instead of the persistence
		// context.
		entityManager.clear();
		assertEquals("renamed", JPARepositoryHelper.get(entityManager, Person.class, 2).getName());
		assertNull(JPARepositoryHelper.get(entityManager, Person.class, 3));
	}

	public void testRunsQueriesWithNamedAndIndexedParameters() {
		ORMFilter update = new ORMFilter("update Person p set p.age = ?1 where p.id = ?2");
		update.getParameters().add(new FilterParameter(1, 40));
		update.getParameters().add(new FilterParameter(2, 1));
		// The bulk update sets person 1's age to 40 through the positional parameters ?1 and ?2.
		JPARepositoryHelper.executeUpdate(this.getEntityManager(), update);

		ORMFilter age = new ORMFilter("select p.age from Person p where p.id = :id");
		age.getParameters().add(new FilterParameter("id", 1));
		assertEquals(40, JPARepositoryHelper.<Number> getSingle(this.getEntityManager(), age).intValue());
		// set replaces the only parameter instead of adding a second one. Since there is no person
		// 99, getSingle yields null rather than throwing.
		age.getParameters().set(0, new FilterParameter("id", 99));
		assertNull(JPARepositoryHelper.getSingle(this.getEntityManager(), age));
	}

	public void testPagesNamedQueriesThroughACountQueryOrTakesFirstAndMaxOptions() {
		ORMFilter filter = new ORMFilter("Person.olderThan");
		filter.setType(ORMFilterType.NAMED);
		filter.setCountQuery("Person.countOlderThan");
		filter.getParameters().add(new FilterParameter("age", 21));
		// Ages above 21 match ids 2 to 5, a total of 4, so page 2 of size 2 returns ids 4 and 5.
		filter.setPage(new Page(2, 2));
		ORMResult<Person> result = JPARepositoryHelper.getCollection(this.getEntityManager(), filter);
		assertEquals(Arrays.asList(4, 5), ids(result.getResult()));
		assertEquals(Integer.valueOf(4), result.getTotal());
		assertSame(filter.getPage(), result.getPage());

		filter.setPage(null);
		// Without a page, first result 1 skips id 2, and the text "2" still caps the list at two
		// rows, giving ids 3 and 4. The total is then 2, the list size, not the count query's 4.
		filter.getOptions().put(FIRST_RESULT, 1);
		filter.getOptions().put(MAX_RESULT, "2");
		result = JPARepositoryHelper.getCollection(this.getEntityManager(), filter);
		assertEquals(Arrays.asList(3, 4), ids(result.getResult()));
		assertEquals(Integer.valueOf(2), result.getTotal());
	}

	public void testRunsNativeQueriesWithOrWithoutTargetEntity() {
		ORMFilter filter = new ORMFilter("select * from Person where age > 23 order by id");
		filter.setType(ORMFilterType.NATIVE);
		filter.setCountQuery("select count(*) from Person where age > 23");
		// Ages above 23 leave ids 4 and 5. The first page of one row holds id 4, while the count
		// query reports 2.
		filter.setPage(new Page(1, 1));
		filter.getOptions().put(TARGET_ENTITY, Person.class);
		ORMResult<Person> result = JPARepositoryHelper.getCollection(this.getEntityManager(), filter);
		assertEquals(Arrays.asList(4), ids(result.getResult()));
		assertEquals(Integer.valueOf(2), result.getTotal());

		filter.setPage(null);
		// The target entity may also be given by class name, and without a page both rows come
		// back.
		filter.getOptions().put(TARGET_ENTITY, Person.class.getName());
		assertEquals(Arrays.asList(4, 5), ids(JPARepositoryHelper.getCollection(this.getEntityManager(), filter).getResult()));

		filter.getOptions().clear();
		// With no target entity, the native scalar query returns the bare column value.
		filter.setFilter("select name from Person where id = 5");
		assertEquals("p5", JPARepositoryHelper.getSingle(this.getEntityManager(), filter));

		// An Integer and an unknown class name are both rejected as target entities with
		// PersistenceException.
		for (Object invalid : new Object[] { 1, "no.such.Entity" }) {
			filter.getOptions().put(TARGET_ENTITY, invalid);
			try {
				JPARepositoryHelper.getSingle(this.getEntityManager(), filter);
				fail(String.valueOf(invalid));
			} catch (PersistenceException e) {
				// expected
			}
		}
	}

}
