/*
 * Manages Hibernate session factories and thread-bound sessions keyed by connection name.
 * Configurations, factories and the default connection name are static and shared by every
 * instance; each instance keeps its own ThreadLocal map of open sessions and its own current
 * connection name, which falls back to the default. A factory must be registered through
 * registerSessionFactory or setSessionFactory before getSession can open a session, otherwise
 * DAOException is raised. Subclasses work through beginTransaction, commitTransaction and
 * rollbackTransaction, all acting on the current connection; rollback also closes the session so
 * the next call starts fresh.
 */
package pl.com.dortavo.lib.hibernate.dao;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;

public class HibernateSessionProvider implements Serializable {
	/**
	 * Shared across instances and threads; reconnect rebuilds factories from these entries.
	 */
	private static Map<String, Configuration> configurationMap = new HashMap<String, Configuration>();
	private static String defaultConnectionName;
	private static Logger log = Logger.getLogger(HibernateSessionProvider.class);
	private static final long serialVersionUID = -4941201343180655539L;
	private static Map<String, SessionFactory> sessionFactoryMap = new HashMap<String, SessionFactory>();
	/**
	 * Null means use the default name; getSession overwrites it with the name it was last called
	 * for.
	 */
	private String currentConnectionName;
	/**
	 * An instance field, so two provider instances on one thread hold separate sessions for the
	 * same connection. A value may be null after closeSession, which getSession treats as a
	 * missing session.
	 */
	private final ThreadLocal<Map<String, Session>> threadSessionMap = new ThreadLocal<Map<String, Session>>();

	static {
		ResourceManager.bind(HibernateSessionProvider.class);
	}

	/**
	 * After this, isConnectedToDB returns false and getSession throws until a factory is
	 * registered again; sessions held in thread maps are not closed here.
	 */
	public static void dispose() {
		log.debug("Closing session factories.");
		for (String name : sessionFactoryMap.keySet()) {
			sessionFactoryMap.get(name).close();
		}
		sessionFactoryMap.clear();
		configurationMap.clear();
	}

	public static Configuration getConfiguration() {
		return configurationMap.get(getDefaultConnectionName());
	}

	public static Configuration getConfiguration(String connectionName) {
		return configurationMap.get(connectionName);
	}

	public static String getDefaultConnectionName() {
		return defaultConnectionName;
	}

	public static boolean isConnectedToDB() throws DAOException {
		return isConnectedToDB(getDefaultConnectionName());
	}

	public static boolean isConnectedToDB(String connectionName) throws DAOException {
		// An unregistered name is reported as not connected rather than as an error.
		SessionFactory sessionFactory = sessionFactoryMap.get(connectionName);
		if (sessionFactory == null) {
			return false;
		}
		Session session = null;
		try {
			if (sessionFactory.isClosed()) {
				// Rebuild the factory if it has been closed.
				sessionFactory = HibernateSessionProvider.reconnect(connectionName);
			}
			// Probes with a fresh session, not the thread-bound one, so the caller's session is
			// undisturbed; beginning and committing a transaction is the actual check.
			session = sessionFactory.openSession();
			if (session.isConnected()) {
				session.beginTransaction().begin();
				if (session.getTransaction().isActive()) {
					session.getTransaction().commit();
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (HibernateException he) {
			// Closing the factory on failure makes the next check go through reconnect and rebuild
			// it.
			sessionFactory.close();
			String errorMessage = MessageFormat.format(Res.connectingToDatabaseFailed, connectionName, he
					.getMessage());
			throw new DAOException(errorMessage, he);
		} finally {
			if (session != null && session.isConnected()) {
				session.close();
			}
		}
	}

	public static SessionFactory reconnect(String connectionName) throws DAOException {
		// Without a stored configuration nothing can be rebuilt, and null is returned.
		Configuration configuration = configurationMap.get(connectionName);
		if (configuration == null) {
			return null;
		}
		try {
			log.debug(MessageFormat.format(Res.reconnectingToDatabase, connectionName));
			SessionFactory sessionFactory = configuration.buildSessionFactory();
			sessionFactoryMap.put(connectionName, sessionFactory);
			return sessionFactory;
		} catch (HibernateException he) {
			log.debug(MessageFormat.format(Res.reconnectingToDatabaseFailed, connectionName, he.getMessage()));
			throw new DAOException(he);
		}
	}

	public static SessionFactory registerSessionFactory(String connectionName, Configuration configuration,
			boolean makeDefault) throws DAOException {
		// The default switches even if building the factory below fails.
		if (makeDefault) {
			defaultConnectionName = connectionName;
		}
		// Existing entries win: registering "main" a second time with another configuration keeps
		// the first configuration and returns the first factory. setSessionFactory is the method
		// that replaces them.
		if (!configurationMap.containsKey(connectionName) || configurationMap.get(connectionName) == null) {
			configurationMap.put(connectionName, configuration);
		}
		if (!(sessionFactoryMap.containsKey(connectionName) && sessionFactoryMap.get(connectionName) != null)) {
			try {
				log.debug(MessageFormat.format(Res.creatingSessionFactory, connectionName));
				SessionFactory sessionFactory = configurationMap.get(connectionName).buildSessionFactory();
				sessionFactoryMap.put(connectionName, sessionFactory);
				return sessionFactory;
			} catch (Exception e) {
				String errorMessage = MessageFormat.format(Res.creatingSessionFactoryFailed, connectionName, e
						.getMessage());
				log.error(errorMessage, e);
				throw new DAOException(errorMessage, e);
			}
		}
		return sessionFactoryMap.get(connectionName);
	}

	public static void setDefaultConnectionName(String connectionName) {
		HibernateSessionProvider.defaultConnectionName = connectionName;
	}

	public static SessionFactory setSessionFactory(String connectionName, Configuration configuration,
			boolean makeDefault) throws DAOException {
		// Unlike registerSessionFactory, this always replaces both configuration and factory; a
		// failure closing the old factory is only logged, so the replacement still goes ahead.
		SessionFactory oldSessionFactory = sessionFactoryMap.get(connectionName);
		if (oldSessionFactory != null) {
			try {
				oldSessionFactory.close();
			} catch (HibernateException e) {
				String errorMessage = MessageFormat.format(Res.closingSessionFactoryFailed, connectionName, e
						.getMessage());
				log.error(errorMessage, e);
			}
		}
		if (makeDefault) {
			defaultConnectionName = connectionName;
		}
		configurationMap.put(connectionName, configuration);

		try {
			log.debug(MessageFormat.format(Res.creatingSessionFactory, connectionName));
			SessionFactory sessionFactory = configuration.buildSessionFactory();
			sessionFactoryMap.put(connectionName, sessionFactory);
			return sessionFactory;
		} catch (HibernateException e) {
			String errorMessage = MessageFormat.format(Res.creatingSessionFactoryFailed, connectionName, e
					.getMessage());
			log.error(errorMessage, e);
			throw new DAOException(errorMessage, e);
		}
	}

	public void closeSession() {
		closeSession(getCurrentConnectionName());
	}

	public void closeSession(String connectionName) {
		Session session = null;
		try {
			// Passing false avoids opening a session just to close it; this call also makes
			// connectionName the current connection.
			session = getSession(connectionName, false);
			if (session != null) {
				log.debug(MessageFormat.format(Res.closingSession, connectionName));
				try {
					session.close();
				} catch (HibernateException he) {
					String errorMessage = MessageFormat.format(Res.closingSessionFailed, connectionName, he
							.getMessage());
					log.error(errorMessage, he);
				}
				// The key stays with a null value, so the next getSession with openIfNecessary
				// true opens a new session; the thread map exists here because getSession created
				// it.
				threadSessionMap.get().put(connectionName, null);
			}
		} catch (DAOException de) {
		}
	}

	public String getCurrentConnectionName() {
		return currentConnectionName == null ? getDefaultConnectionName() : currentConnectionName;
	}

	public Session getSession() throws DAOException {
		return getSession(getCurrentConnectionName(), true);
	}

	public Session getSession(String connectionName) throws DAOException {
		return getSession(connectionName, true);
	}

	public Session getSession(String connectionName, boolean openIfNecessary) throws DAOException {
		Map<String, Session> sessionMap = null;
		sessionMap = threadSessionMap.get();
		if (sessionMap == null) {
			sessionMap = new HashMap<String, Session>();
			threadSessionMap.set(sessionMap);
		}
		Session session = sessionMap.get(connectionName);
		// With openIfNecessary false a missing session comes back as null and nothing is opened.
		if (session == null && openIfNecessary) {
			SessionFactory sessionFactory = sessionFactoryMap.get(connectionName);
			if (sessionFactory == null) {
				// informationTitle is the exception's first argument and
				// sessionFactoryNotConfigured its second.
				throw new DAOException(Res.informationTitle, Res.sessionFactoryNotConfigured);
			}
			log.debug(MessageFormat.format(Res.openingNewSession, connectionName));
			try {
				session = sessionFactory.openSession();
				sessionMap.put(connectionName, session);
			} catch (HibernateException e) {
				// The factory is closed on failure, so a later isConnectedToDB rebuilds it through
				// reconnect.
				sessionFactory.close();
				String errorMessage = MessageFormat.format(Res.openingNewSessionFailed, connectionName, e
						.getMessage());
				log.error(errorMessage, e);
				throw new DAOException(errorMessage, e);
			}
		}
		// Set on every call, even when null is returned, so the transaction helpers then act on
		// this connection.
		currentConnectionName = connectionName;
		return session;
	}

	public void setCurrentConnectionName(String connectionName) {
		currentConnectionName = connectionName;
	}

	protected Transaction beginTransaction() {
		String connectionName = getCurrentConnectionName();
		Session session = null;
		try {
			// Opens a session if the thread has none; a missing factory becomes a null return
			// here, and the caller's next getSession call raises the DAOException instead.
			session = getSession(connectionName);
			if (session == null) {
				return null;
			}
			log.debug(MessageFormat.format(Res.startingNewTransaction, connectionName));
			try {
				return session.beginTransaction();
			} catch (HibernateException he) {
				log.debug(MessageFormat.format(Res.startingNewTransactionFailed, connectionName));
				// Rethrown so the calling DAO method rolls back and wraps the error.
				throw he;
			}
		} catch (DAOException deo) {
			return null;
		}
	}

	protected void commitTransaction() {
		String connectionName = getCurrentConnectionName();
		Session session = null;
		try {
			// Only a session already open is committed; with none, the call does nothing.
			session = getSession(connectionName, false);
			if (session != null) {
				log.debug(MessageFormat.format(Res.commitingTransaction, connectionName));
				try {
					session.getTransaction().commit();
				} catch (HibernateException he) {
					String errorMessage = MessageFormat.format(Res.commitingTransactionFailed, connectionName, he
							.getMessage());
					log.error(errorMessage, he);
					// Rethrown so the DAO's catch block runs the rollback.
					throw he;
				}
			}
		} catch (DAOException deo) {
		}
	}

	protected void rollbackTransaction() {
		String connectionName = getCurrentConnectionName();
		Session session = null;
		try {
			session = getSession(connectionName, false);
			if (session != null) {
				try {
					log.debug(MessageFormat.format(Res.rollbackingTransaction, connectionName));
					session.getTransaction().rollback();
				} catch (HibernateException he) {
					String errorMessage = MessageFormat.format(Res.rollbackingTransactionFailed, connectionName, he
							.getMessage());
					log.error(errorMessage, he);
				}
				// The session is closed even when the rollback itself fails, discarding whatever
				// state it held.
				closeSession(connectionName);
			}
		} catch (DAOException deo) {
		}
	}

	/**
	 * Message patterns for logs and exceptions; the static initializer near the top passes the
	 * outer class to ResourceManager.bind before any is read.
	 */
	@ResourceContainer
	private static class Res {
		private static String closingSession;
		private static String closingSessionFactoryFailed;
		private static String closingSessionFailed;
		private static String commitingTransaction;
		private static String commitingTransactionFailed;
		private static String connectingToDatabaseFailed;
		private static String creatingSessionFactory;
		private static String creatingSessionFactoryFailed;
		private static String informationTitle;
		private static String openingNewSession;
		private static String openingNewSessionFailed;
		private static String reconnectingToDatabase;
		private static String reconnectingToDatabaseFailed;
		private static String rollbackingTransaction;
		private static String rollbackingTransactionFailed;
		private static String sessionFactoryNotConfigured;
		private static String startingNewTransaction;
		private static String startingNewTransactionFailed;
	}
}
