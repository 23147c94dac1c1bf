/*
 * Static helpers that carry out repository work on a Hibernate Session passed in by the caller:
 * deleting, loading, saving, updating and locking entities, and running queries described by an
 * ORMFilter. Every query method builds its query through getQuery, which picks HQL or native SQL
 * from the filter type, binds parameters through setParameters, then applies paging from the
 * filter's Page or, when there is no page, the first/max result options. getCollection runs that
 * query and, when paged, a second count query from getCountQuery bound with the same parameters,
 * so ORMResult can carry the full total. Named filters are rejected with PersistenceException.
 */
package br.net.ixbelix.rockframework.domain.persistence.orm.impl;

import br.net.ixbelix.rockframework.core.RockFrameworkLogger;
import br.net.ixbelix.rockframework.core.util.Assert;
import br.net.ixbelix.rockframework.core.utils.Arrays;
import br.net.ixbelix.rockframework.core.utils.Conditions;
import br.net.ixbelix.rockframework.domain.Entity;
import br.net.ixbelix.rockframework.domain.persistence.FilterParameter;
import br.net.ixbelix.rockframework.domain.persistence.Page;
import br.net.ixbelix.rockframework.domain.persistence.PersistenceException;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMFilter;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMFilterType;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMLockMode;
import br.net.ixbelix.rockframework.domain.persistence.orm.ORMResult;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.NonUniqueObjectException;
import org.hibernate.PropertyValueException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public abstract class HibernateRepositoryHelper {

	/**
	 * The private constructor and the abstract modifier together keep the class from being
	 * instantiated; it is used only through its static methods.
	 */
	private HibernateRepositoryHelper() {
	}

	/**
	 * If Hibernate rejects the delete over a property value, the entity is refreshed from the
	 * database and the delete is retried. If the session already holds a different instance with
	 * the same id, that held instance is loaded by class and id and deleted in place of e.
	 */
	public static void delete(final Session session, final Entity e) {
		try {
			session.delete(e);
		} catch (PropertyValueException pve) {
			session.refresh(e);
			session.delete(e);
		} catch (NonUniqueObjectException nuoe) {
			session.delete(session.get(e.getClass(), (Serializable) e.getId()));
		}
	}

	/**
	 * Session.get returns null when no row has this id.
	 */
	public static <E> E get(final Session session, final Class<E> clazz, final Serializable id) {
		return (E) session.get(clazz, id);
	}

	public static void save(final Session session, final Entity<?> e) {
		session.save(e);
	}

	/**
	 * When the session already holds another instance with the same id, update throws
	 * NonUniqueObjectException, and merge copies e's state onto the held instance instead. In that
	 * case e itself stays detached, because the merged copy is not returned.
	 */
	public static void update(final Session session, final Entity<?> e) {
		try {
			session.update(e);
		} catch (NonUniqueObjectException nuoe) {
			session.merge(e);
		}
	}

	public static void lock(final Session session, final Entity<?> e, final ORMLockMode mode) {
		LockOptions options = new LockOptions();

		// Any mode other than WRITE, including null, takes a READ lock.
		// lock() refuses LockMode.WRITE, so a write lock is taken as UPGRADE (select for update).
		if (mode == ORMLockMode.WRITE) {
			options.setLockMode(LockMode.UPGRADE);
		} else {
			options.setLockMode(LockMode.READ);
		}

		session.buildLockRequest(options).lock(e);
	}

	public static void executeUpdate(final Session session, final ORMFilter filter) {
		Query q = HibernateRepositoryHelper.getQuery(session, filter);
		q.executeUpdate();
	}

	/**
	 * Without a page, total is the size of the fetched list, so first/max result options shrink it
	 * too. For example, a max result of 10 over 50 matching rows gives a total of 10. With a page,
	 * the total comes from the count query.
	 */
	public static ORMResult getCollection(final Session session, final ORMFilter filter) {
		Query q = HibernateRepositoryHelper.getQuery(session, filter);
		List<Object> list = q.list();
		int total = -1;
		if (filter.getPage() != null) {
			Query qCount = HibernateRepositoryHelper.getCountQuery(session, filter);
			total = ((Number) qCount.uniqueResult()).intValue();
		} else {
			total = list.size();
		}
		return HibernateRepositoryHelper.buildResult(filter, list, total);
	}

	/**
	 * uniqueResult gives null when nothing matches and throws when more than one row comes back.
	 */
	public static <E> E getSingle(final Session session, final ORMFilter filter) {
		Query q = HibernateRepositoryHelper.getQuery(session, filter);
		return (E) q.uniqueResult();
	}

	private static ORMResult buildResult(final ORMFilter filter, final List<Object> collection,
			final Integer total) {
		return new ORMResult<Object>(total, collection, filter.getPage());
	}

	/**
	 * Parameters are bound before paging is set. Paging from a Page and paging from the options
	 * never both apply, because the options block runs only when the page is null.
	 */
	private static Query getQuery(final Session session, final ORMFilter filter) {
		Assert.notNull(session, "session");
		Assert.notNull(filter, "filter");

		Map<String, Object> options = filter.getOptions();
		Query q = null;
		
		if(filter.getType() == ORMFilterType.NAMED) {
			throw new PersistenceException("Hibernate dont support named queries");
		} else if(filter.getType() == ORMFilterType.NATIVE) {
			// The target entity may be a Class or a fully qualified class name loaded with
			// Class.forName. Any other value fails, and so does an unknown name. addEntity maps
			// each row onto that entity.
			if (Conditions.isContainingKey(options, "br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_TARGET_ENTITY")) {
				Object targetEntity = options.get("br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_TARGET_ENTITY");
				if(targetEntity instanceof Class) {
					SQLQuery sq = session.createSQLQuery(filter.getFilter());
					sq.addEntity((Class)targetEntity);
					q = sq;
				} else if(targetEntity instanceof String) {
					try {
						SQLQuery sq = session.createSQLQuery(filter.getFilter());
						sq.addEntity(Class.forName((String)targetEntity));
						q = sq;
					} catch (ClassNotFoundException e) {
						throw new PersistenceException(e);
					}
				} else {
					throw new PersistenceException("Invalid option[br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_TARGET_ENTITY] " + targetEntity);
				}
			} else {
				// With no entity registered, rows come back as scalar values rather than mapped
				// entities.
				q = session.createSQLQuery(filter.getFilter());
			}
		} else {
			q = session.createQuery(filter.getFilter());
		}

		HibernateRepositoryHelper.setParameters(q, filter);

		if (filter.getPage() != null) {
			Page page = filter.getPage();
			// Page numbers start at 1. For example, page 3 with 20 results per page gives
			// firstResult (3-1)*20 = 40 and at most 20 rows.
			int firstResult = (page.getPageNumber() - 1) * page.getResultsPerPage();
			q.setFirstResult(firstResult);
			q.setMaxResults(page.getResultsPerPage());
		}

		// An option may be a Number or a numeric String; a non-numeric string throws
		// NumberFormatException. Values of other types leave the -1 marker and are skipped, and so
		// is an explicit -1.
		if (Conditions.isNotEmpty(options) && filter.getPage() == null) {
			if (Conditions.isContainingKey(options, "br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_FIRST_RESULT")) {
				Object option = options.get("br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_FIRST_RESULT");
				int firstResult = -1;
				if (option instanceof Number) {
					firstResult = ((Number) option).intValue();
				} else if (option instanceof String) {
					firstResult = Integer.parseInt((String) option);
				}
				if (firstResult != -1) {
					q.setFirstResult(firstResult);
				}
			}
			if (Conditions.isContainingKey(options, "br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_MAX_RESULT")) {
				Object option = options.get("br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_MAX_RESULT");
				int maxResult = -1;
				if (option instanceof Number) {
					maxResult = ((Number) option).intValue();
				} else if (option instanceof String) {
					maxResult = Integer.parseInt((String) option);
				}
				if (maxResult != -1) {
					q.setMaxResults(maxResult);
				}
			}
		}
		return q;
	}

	/**
	 * The count query takes the filter's count string with no target entity and no paging. It gets
	 * the same parameters so its total matches the filtered rows, and getCollection reads its
	 * single result as a Number.
	 */
	private static Query getCountQuery(final Session session, final ORMFilter filter) {
		Assert.notNull(session, "session");
		Assert.notNull(filter, "filter");

		Query q = null;

		if(filter.getType() == ORMFilterType.NAMED) {
			throw new PersistenceException("Hibernate dont support named queries");
		} else if(filter.getType() == ORMFilterType.NATIVE) {
			q = session.createSQLQuery(filter.getCountQuery());
		} else {
			q = session.createQuery(filter.getCountQuery());
		}

		HibernateRepositoryHelper.setParameters(q, filter);

		return q;
	}

	/**
	 * Indexed values are always bound as one value; a collection or array only triggers a warning.
	 * Named values that are collections, or arrays passed through Arrays.toObjectArray, are bound
	 * as parameter lists so they can expand, for example in an IN clause.
	 */
	private static void setParameters(final Query query, final ORMFilter filter) {
		List<FilterParameter> parameters = filter.getParameters();
		if (Conditions.isNotEmpty(parameters)) {
			for (FilterParameter parameter : parameters) {
				if(parameter.isIndexed()) {
					int index = parameter.getIndex();
					Object value = parameter.getValue();
					if (value instanceof Collection || Arrays.isArray(value)) {
						RockFrameworkLogger.getLogger().warn("Setting Collection/Array may cause unexpected errors");
					}
					query.setParameter(index, value);
				} else {
					String name = parameter.getName();
					Object value = parameter.getValue();
					if (value instanceof Collection) {
						query.setParameterList(name, (Collection) value);
					} else if (Arrays.isArray(value)) {
						query.setParameterList(name, Arrays.toObjectArray(value));
					} else {
						query.setParameter(name, value);
					}
				}
			}
		}
	}
}
