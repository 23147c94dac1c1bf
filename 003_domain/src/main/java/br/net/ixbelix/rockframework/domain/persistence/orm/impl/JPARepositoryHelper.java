/*
 * Static helpers that carry out the same repository work on a JPA EntityManager passed in by the
 * caller: deleting, finding, persisting, merging and locking entities, and running queries
 * described by an ORMFilter. Queries are built in getQuery, which supports named, native and JPQL
 * filters, binds parameters, then applies Page paging or the first/max result options.
 * getCollection adds a count query from getCountQuery when a page is set. getSingle turns a
 * missing result into null.
 */
package br.net.ixbelix.rockframework.domain.persistence.orm.impl;

import br.net.ixbelix.rockframework.core.RockFrameworkLogger;
import br.net.ixbelix.rockframework.core.util.Assert;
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
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public abstract class JPARepositoryHelper {

	private JPARepositoryHelper() {
	}

	public static void delete(final EntityManager entityManager, final Entity e) {
		if (entityManager.contains(e)) {
			entityManager.remove(e);
		} else {
			// A detached instance is never passed to remove, which may mark the transaction for
			// rollback. The managed instance with the same id is found and removed instead.
			entityManager.remove(entityManager.find(e.getClass(), e.getId()));
		}
	}

	/**
	 * EntityManager.find returns null when no row has this id.
	 */
	public static <E> E get(final EntityManager entityManager, final Class<E> clazz,
			final Serializable id) {
		return entityManager.find(clazz, id);
	}

	/**
	 * WRITE maps to LockModeType.WRITE; any other mode, including null, takes READ. JPA requires
	 * the entity to be managed by this EntityManager.
	 */
	public static void lock(final EntityManager entityManager, final Entity<?> e,
			final ORMLockMode mode) {
		LockModeType type = null;
		if (mode == ORMLockMode.WRITE) {
			type = LockModeType.WRITE;
		} else {
			type = LockModeType.READ;
		}
		entityManager.lock(e, type);
	}

	public static void save(final EntityManager entityManager, final Entity<?> e) {
		entityManager.persist(e);
	}

	public static void update(final EntityManager entityManager, final Entity<?> e) {
		// merge copies e's state onto a managed instance, but the managed copy is discarded, so
		// later changes to e itself are not tracked.
		entityManager.merge(e);
	}

	public static void executeUpdate(final EntityManager entityManager, final ORMFilter filter) {
		Query q = JPARepositoryHelper.getQuery(entityManager, filter);
		q.executeUpdate();
	}

	/**
	 * Without a page, total is the size of the returned list after any first/max options. With a
	 * page, it is the count query's number, converted to int.
	 */
	public static <E> ORMResult<E> getCollection(final EntityManager entityManager,
			final ORMFilter filter) {
		Query q = JPARepositoryHelper.getQuery(entityManager, filter);
		List<E> list = q.getResultList();
		int total = -1;
		if (filter.getPage() != null) {
			Query qCount = JPARepositoryHelper.getCountQuery(entityManager, filter);
			total = ((Number) qCount.getSingleResult()).intValue();
		} else {
			total = list.size();
		}
		return JPARepositoryHelper.buildResult(filter, list, total);
	}

	/**
	 * When no row matches, NoResultException is logged at debug level and null is returned. More
	 * than one row still throws.
	 */
	public static <E> E getSingle(final EntityManager entityManager, final ORMFilter filter) {
		try {
			Query q = JPARepositoryHelper.getQuery(entityManager, filter);
			return (E) q.getSingleResult();
		} catch (NoResultException e) {
			RockFrameworkLogger.getLogger().debug(e.getMessage(), e);
			return null;
		}
	}

	private static <E> ORMResult<E> buildResult(final ORMFilter filter, final List<E> list,
			final Integer total) {
		return new ORMResult<E>(total, list, filter.getPage());
	}

	/**
	 * For NAMED filters, the filter string is the name of a named query rather than query text.
	 */
	private static Query getQuery(final EntityManager entityManager, final ORMFilter filter) {
		Assert.notNull(entityManager, "entityManager");
		Assert.notNull(filter, "filter");

		Query q = null;
		Map<String, Object> options = filter.getOptions();

		if(filter.getType() == ORMFilterType.NAMED) {
			q = entityManager.createNamedQuery(filter.getFilter());
		} else if(filter.getType() == ORMFilterType.NATIVE) {
			// The target entity may be a Class or a fully qualified class name. Native rows are
			// then mapped to that entity; any other value, or an unknown class name, raises
			// PersistenceException.
			if (Conditions.isContainingKey(options, "br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_TARGET_ENTITY")) {
				Object targetEntity = options.get("br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_TARGET_ENTITY");
				if(targetEntity instanceof Class) {
					q = entityManager.createNativeQuery(filter.getFilter(), (Class)targetEntity);
				} else if(targetEntity instanceof String) {
					try {
						q = entityManager.createNativeQuery(filter.getFilter(), Class.forName((String)targetEntity));
					} catch (ClassNotFoundException e) {
						throw new PersistenceException(e);
					}
				} else {
					throw new PersistenceException("Invalid option[br.net.ixbelix.rockframework.domain.persistence.orm.ORMOptions.OPTION_TARGET_ENTITY] " + targetEntity);
				}
			} else {
				q = entityManager.createNativeQuery(filter.getFilter());
			}
		} else {
			q = entityManager.createQuery(filter.getFilter());
		}

		JPARepositoryHelper.setParameters(q, filter);

		if (filter.getPage() != null) {
			Page page = filter.getPage();
			// Page numbers start at 1. For example, page 2 with 10 per page gives firstResult 10
			// and at most 10 rows.
			int firstResult = (page.getPageNumber() - 1) * page.getResultsPerPage();
			q.setFirstResult(firstResult);
			q.setMaxResults(page.getResultsPerPage());
		}

		// This block is used only without a page. Number and numeric String values are applied;
		// other types, and an explicit -1, are ignored, and a non-numeric string throws
		// NumberFormatException.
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
	 * The count query follows the filter type. For NAMED filters, getCountQuery must name a named
	 * query. It is bound with the same parameters but gets no paging.
	 */
	private static Query getCountQuery(final EntityManager entityManager, final ORMFilter filter) {
		Assert.notNull(entityManager, "entityManager");
		Assert.notNull(filter, "filter");

		Query q = null;

		if(filter.getType() == ORMFilterType.NAMED) {
			q = entityManager.createNamedQuery(filter.getCountQuery());
		} else if(filter.getType() == ORMFilterType.NATIVE) {
			q = entityManager.createNativeQuery(filter.getCountQuery());
		} else {
			q = entityManager.createQuery(filter.getCountQuery());
		}
		JPARepositoryHelper.setParameters(q, filter);

		return q;
	}

	/**
	 * Both index and name are read for every parameter, but only one is used, chosen by isIndexed.
	 * Collections and arrays are passed as-is to setParameter, with no list expansion.
	 */
	private static void setParameters(final Query query, final ORMFilter filter) {
		List<FilterParameter> parameters = filter.getParameters();
		if (Conditions.isNotEmpty(parameters)) {
			for (FilterParameter parameter : parameters) {
				int index = parameter.getIndex();
				String name = parameter.getName();
				Object value = parameter.getValue();

				if(parameter.isIndexed()) {
					query.setParameter(index, value);
				} else {
					query.setParameter(name, value);
				}

			}
		}
	}
}
