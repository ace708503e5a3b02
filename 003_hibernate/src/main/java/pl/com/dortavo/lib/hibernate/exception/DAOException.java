/*
 * Turns persistence-layer failures into an exception that carries a localized title and message
 * for display. The cause-taking constructor checks the cause's type in order (Hibernate JDBC
 * wrapper, other Hibernate errors, a nested DAOException, plain SQLException, anything else). It
 * then picks texts from the localized Res strings by vendor error code or by exact message lookup
 * in knownFBErrorsMap. For unrecognised causes it falls back to the cause's raw message.
 */
package pl.com.dortavo.lib.hibernate.exception;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.exception.GenericJDBCException;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class DAOException extends Exception {
	
	/**
	 * Its static initializer runs ResourceManager.bind on the first read of any Res field, so
	 * these strings are read only after that call.
	 */
	@ResourceContainer
	private static class Res {
		static String deadlockError;
		static String canNotReadDatabaseFile;
		static String wrongLoginOrPassword;
		static String databaseConnectionErrorTitle;
		static String canNotConnectToRemoteHost;
		
		static String databaseErrorNuberTitle;
		static String canNotConnectToDatabase;

		static String hibernateErrorTitle;
		static String associateCollectionWithTwoSessions;
		static String databaseErrorTitle;
		static String unknownErrorTitle;
		static {
			ResourceManager.bind(DAOException.class);
		}
	}
	
	static private Map<String, String> knownFBErrorsMap;

	static {
		// Reading Res values here makes Java initialize Res first, so the map stores the bound
		// texts.
		knownFBErrorsMap = new HashMap<>();

		// Keys must match the cause message exactly; any other wording misses and the raw message
		// is kept.
		knownFBErrorsMap.put("Connections could not be acquired from the underlying database!", 
				Res.canNotConnectToDatabase);
		knownFBErrorsMap.put("Illegal attempt to associate a collection with two open sessions", 
				Res.associateCollectionWithTwoSessions);
	}
	
	private static final long serialVersionUID = 3363569445427796285L;
	private String message;
	private String title;
	
	/**
	 * No cause is passed to super, so only these fields carry the text.
	 */
	public DAOException(String title, String message) {
		this.title = title;
		this.message = message;
	}
	
	public DAOException(String message, Throwable e) {
		super(message, e);
		this.message = message;

		// Firebird error codes are mapped to localized titles and messages
		if (e instanceof GenericJDBCException) {
			GenericJDBCException ex = (GenericJDBCException) e;
			
			String causeMsg = ex.getCause().getMessage();
			switch (ex.getErrorCode()) {
			case 335544336:
				this.title = Res.databaseErrorTitle;
				this.message = Res.deadlockError;
				break;
			case 335544344:
				this.title = Res.databaseConnectionErrorTitle;
				this.message = Res.canNotReadDatabaseFile;
				break;
			case 335544472:
				this.title = Res.databaseConnectionErrorTitle;
				this.message = Res.wrongLoginOrPassword;
				break;
			case 335544721:
				this.title = Res.databaseConnectionErrorTitle;
				this.message = Res.canNotConnectToRemoteHost;
				break;
			default:
				// MessageFormat groups integers, so a code of 1234 fills the placeholder as
				// "1,234" in an English locale.
				this.title = MessageFormat.format(Res.databaseErrorNuberTitle, ex.getErrorCode());
				String knownMsg = knownFBErrorsMap.get(causeMsg);
				this.message = knownMsg != null ? knownMsg : causeMsg;
			}
		} else if (e instanceof HibernateException) {
			HibernateException ex = (HibernateException) e;
			title = Res.hibernateErrorTitle;
			String causeMsg = ex.getMessage();
			String knownMsg = knownFBErrorsMap.get(causeMsg);
			message = knownMsg != null ? knownMsg : causeMsg;
		} else if (e instanceof DAOException) {
			// The nested exception's title and message replace the message argument.
			DAOException ex = (DAOException) e;
			title = ex.getTitle();
			message = ex.getMessage();
		} else if (e instanceof SQLException) {
			SQLException ex = (SQLException) e;
            switch (ex.getErrorCode()) {
                case 335544344:
                    this.title = Res.databaseConnectionErrorTitle;
                        this.message = Res.canNotReadDatabaseFile;
                    break;
                case 335544472:
                    this.title = Res.databaseConnectionErrorTitle;
                        this.message = Res.wrongLoginOrPassword;
                    break;
                case 335544721:
                    this.title = Res.databaseConnectionErrorTitle;
                    this.message = Res.canNotConnectToRemoteHost;
                    break;
                default:
                    this.title = Res.databaseErrorTitle;
                    this.message = ex.getMessage();
            }
		} else {
			// The message argument is kept; for an IOException cause the placeholder becomes
			// "IOException".
			title = MessageFormat.format(Res.unknownErrorTitle, e.getClass().getSimpleName());
		}
	}
	
	public DAOException(Throwable e) {
		this(e.getMessage(), e);
	}

	/**
	 * Overrides Throwable so callers see the mapped text rather than the one given to super.
	 */
	public String getMessage() {
		return message;
	}
	
	public String getTitle() {
		return title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
