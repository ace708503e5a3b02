/*
 * Generic CRUD helper for one entity type T, built on the inherited session and transaction
 * helpers. Each public operation logs a message, begins a transaction on the current connection's
 * thread-bound session, makes one Hibernate call and commits. A HibernateException is logged, the
 * transaction is rolled back, which in the parent also closes that session, and the error is
 * rethrown wrapped in DAOException. T is read reflectively from the subclass's generic superclass,
 * so the class is used through a subclass with a concrete type argument.
 */
package pl.com.dortavo.lib.hibernate.dao;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;

public class HibernateDAO<T> extends HibernateSessionProvider {

	private static Logger log = Logger.getLogger(HibernateDAO.class);
	private static final long serialVersionUID = -2410265503055209359L;
	@SuppressWarnings("unchecked")
	private Class<T> persistentClass = null;

	/**
	 * Protected, so instances come from subclasses, whose declared type argument
	 * getPersistentClass reads.
	 */
	protected HibernateDAO() {
	}

	public void delete(T entity) throws DAOException {
		// A null entity is ignored silently: no transaction is opened and nothing is logged.
		if (entity == null)
			return;
		try {
			log.debug(MessageFormat.format(Res.deletingEntity,
					getPersistentClass().getName()));
			// Begin a transaction.
			beginTransaction();
			// If no session factory is registered, beginTransaction returns null and this
			// getSession call throws DAOException, which leaves the method uncaught because only
			// HibernateException is handled here.
			getSession().delete(entity);
			commitTransaction();
		} catch (HibernateException he) {
			String errorMessage = MessageFormat.format(Res.deletingEntityFailed, getPersistentClass()
					.getName(), he.getMessage());
			log.error(errorMessage, he);
			// The parent's rollback also closes this thread's session, so the next operation opens
			// a new one.
			rollbackTransaction();
			throw new DAOException(errorMessage, he);
		}
	}

	public void deleteFromSession(T model) throws DAOException {
		if (model == null) {
			return;
		}
		try {
			log.debug(MessageFormat.format(Res.deletingEntityFromSession,
					getPersistentClass().getName()));
			beginTransaction();
			// evict only detaches the instance from the session cache; no row is deleted.
			getSession().evict(model);
			commitTransaction();
		} catch (HibernateException he) {
			String errorMessage = MessageFormat.format(Res.deletingEntityFromSessionFailed,
					getPersistentClass().getName(), he.getMessage());
			log.error(errorMessage, he);
			rollbackTransaction();
			throw new DAOException(errorMessage, he);
		}
	}

	@SuppressWarnings("unchecked")
	public T get(Integer id) throws DAOException {
		T entity = null;
		try {
			log.debug(MessageFormat.format(Res.gettingEntity,
					getPersistentClass().getName(), id));
			beginTransaction();
			// Session.get yields null when no row has this id, so get(42) on an empty table
			// returns null rather than throwing.
			entity = (T) getSession().get(getPersistentClass(), id);
			commitTransaction();
		} catch (HibernateException he) {
			String errorMessage = MessageFormat.format(Res.gettingEntityFailed, getPersistentClass().getName(), he
					.getMessage());
			log.error(errorMessage, he);
			rollbackTransaction();
			throw new DAOException(errorMessage, he);
		}
		return entity;
	}

	public List<T> getList(Integer... ids) throws DAOException {
		// Restricts on the "id" property, with no extra criterion and no ordering.
		return getList(null, "id", null, ids);
	}

	public List<T> getList(Order order, Integer... ids) throws DAOException {
		Order[] orders = new Order[] { order };
		return getList(orders, "id", null, ids);
	}

	public List<T> getList(Order[] orders, Integer... ids) throws DAOException {
		return getList(orders, "id", null, ids);
	}

	@SuppressWarnings("unchecked")
	public List<T> getList(Order[] orders, String property, Criterion where, Integer... ids)
			throws DAOException {
		List<T> entities = null;
		try {
			StringBuffer sb = new StringBuffer();
			// The four branches only choose which log message to build; the query below is
			// assembled separately.
			if (ids != null && ids.length > 0 && orders != null && orders.length > 0) {
				sb.append(MessageFormat.format(Res.gettingEntityListWithIdsAndOrders, getPersistentClass().getName(), ids, orders));
			} else if (ids != null && ids.length > 0 && (orders == null || orders.length == 0)) {
				sb.append(MessageFormat.format(Res.gettingEntityListWithIds, getPersistentClass().getName(), ids));
			} else if ((ids == null || ids.length <= 0) && orders != null && orders.length > 0) {
				sb.append(MessageFormat.format(Res.gettingEntityListWithOrders, getPersistentClass().getName(), orders));
			} else {
				sb.append(MessageFormat.format(Res.gettingEntityList, getPersistentClass().getName()));
			}
			log.debug(sb);
			beginTransaction();
			Criteria criteria = getSession().createCriteria(getPersistentClass());
			// With null or empty ids no IN restriction is added, so every row matching where is
			// returned; e.g. getList("code", 3, 7) adds code in (3, 7).
			if (ids != null && ids.length > 0) {
				criteria.add(Property.forName(property).in(ids));
			}
			if (where != null) {
				criteria.add(where);
			}
			// Orders are applied in array order, so the first element is the primary sort key.
			if (orders != null && orders.length > 0) {
				for (Order order : orders) {
					criteria.addOrder(order);
				}
			}
			entities = (List<T>) criteria.list();
			commitTransaction();
		} catch (HibernateException he) {
			String errorMessage = MessageFormat.format(Res.gettingEntityListFailed, getPersistentClass().getName(), he
					.getMessage());
			log.error(errorMessage, he);
			rollbackTransaction();
			throw new DAOException(errorMessage, he);
		}
		return entities;
	}

	public List<T> getList(String property, Integer... ids) throws DAOException {
		return getList(null, property, null, ids);
	}

	// Get the Class of the T type.
	@SuppressWarnings("unchecked")
	public Class<T> getPersistentClass() {
		// Works only when the runtime class directly extends HibernateDAO with a concrete class,
		// e.g. UserDAO extends HibernateDAO<User>; a raw or deeper subclass makes a cast here
		// fail.
		Type genericSuperclass = getClass().getGenericSuperclass();
		Type[] actualTypeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
		// Recomputed on every call; the field only keeps the latest result.
		persistentClass = (Class<T>) actualTypeArguments[0];
		return persistentClass;
	}

	public void refresh(T entity) throws DAOException {
		if (entity == null) {
			return;
		}
		try {
			log.debug(MessageFormat.format(Res.refreshingEntity, getPersistentClass().getName()));
			// Begin a transaction.
			beginTransaction();
			getSession().refresh(entity);
			commitTransaction();
		} catch (HibernateException he) {
			String errorMessage = MessageFormat.format(Res.refreshingEntityFailed, getPersistentClass()
					.getName(), he.getMessage());
			log.error(errorMessage, he);
			rollbackTransaction();
			throw new DAOException(errorMessage, he);
		}
	}

	public void save(T entity) throws DAOException {
		if (entity == null) {
			return;
		}
		// Uses Session.update, so this persists changes to an entity that already has an
		// identifier rather than inserting a new row.
		try {
			log.debug(MessageFormat.format(Res.updatingEntity,
					getPersistentClass().getName()));
			// Begin a transaction.
			beginTransaction();
			// Update the entity.
			getSession().update(entity);
			// Commit the update.
			commitTransaction();
		} catch (HibernateException he) {
			String errorMessage = MessageFormat.format(Res.updatingEntityFailed, getPersistentClass()
					.getName(), he.getMessage());
			log.error(errorMessage, he);
			rollbackTransaction();
			throw new DAOException(errorMessage, he);
		}
	}

	/**
	 * Message patterns for every log and error call here; each is formatted with MessageFormat,
	 * taking the entity class name as argument 0.
	 */
	@ResourceContainer
	private static class Res {
		private static String deletingEntity;
		private static String deletingEntityFailed;
		private static String deletingEntityFromSession;
		private static String deletingEntityFromSessionFailed;
		private static String gettingEntity;
		private static String gettingEntityFailed;
		private static String gettingEntityList;
		private static String gettingEntityListFailed;
		private static String gettingEntityListWithIds;
		private static String gettingEntityListWithIdsAndOrders;
		private static String gettingEntityListWithOrders;
		private static String refreshingEntity;
		private static String refreshingEntityFailed;
		private static String updatingEntity;
		private static String updatingEntityFailed;
	}

	static {
		// Runs at class initialization, before any instance method reads a Res field.
		ResourceManager.bind(HibernateDAO.class);
	}
}
