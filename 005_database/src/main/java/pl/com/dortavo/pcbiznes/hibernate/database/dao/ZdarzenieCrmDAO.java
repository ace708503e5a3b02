/*
 * Creates, deletes and reads CRM events and lists their documents. Creation calls a stored
 * procedure over the session's JDBC connection, and its single result row carries the new id and
 * an error code. Deletion uses native SQL, and reads use Hibernate get and Criteria. Each public
 * method wraps its work in beginTransaction and commitTransaction from HibernateDAO, and rolls
 * back before throwing DAOException on failure. Log and error texts come from Res, whose fields
 * ResourceManager fills in the static initializer.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Filter;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;
import org.hibernate.exception.GenericJDBCException;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZdarzenieCrm;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZdarzenieCrmDokument;

public class ZdarzenieCrmDAO extends HibernateDAO<ZdarzenieCrm> {
	@ResourceContainer
	private static class Res {
		private static String creatingEvent;
		private static String eventCreationFailedError;
		private static String informationTitle;
		public static String creatingEventFailed;
		private static String eventCreated;
		private static String eventCreationFailedError1;
		private static String eventCreationFailedError2;
		private static String eventCreationFailedError3;
		private static String removingEvent;
		private static String removingEventFailedConstraintViolation;
		private static String removingEventFailed;
		private static String gettingEvent;
		private static String gettingEventFailed;
		private static String gettingDocumentList;
		private static String gettingDocumentListFailed;
	}

	static {
		// Binding runs once at class load, before any method reads a Res field; texts that take
		// arguments are then filled in with MessageFormat.
		ResourceManager.bind(ZdarzenieCrmDAO.class);
	}

	private static final long serialVersionUID = 3398793942957093060L;
	private static Logger log = Logger.getLogger(ZdarzenieCrmDAO.class);

	/**
	 * The call text has twenty placeholders, each set by position in create, so changing the
	 * procedure's parameters means changing this string and the numbered setters together.
	 */
	private final String SQL_CALL_ZDARZENIE_CRM_ADD = "{call ZDARZENIE_CRM_ADD(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";

	/**
	 * Returns the procedure's id only when its error code is 0; any other code rolls back and ends
	 * in DAOException. Every Integer argument is bound with setInt, so each must be non-null.
	 */
	public Integer create(Integer idRodzZdarzenia, String nazwa, String opis, Integer idOsobaKontrah, Integer idOsoba, Integer idZespol) throws DAOException {
		Integer eventId = null;
		try {
			log.debug(Res.creatingEvent);
			beginTransaction();
			Connection connection = getSession().connection();
			CallableStatement prepareCall = connection.prepareCall(SQL_CALL_ZDARZENIE_CRM_ADD);
			prepareCall.setInt(1, idRodzZdarzenia);
			prepareCall.setString(2, nazwa);
			prepareCall.setString(3, opis);
			prepareCall.setInt(4, 2); //typ zdarzenia ustawiony na nowe zdarzenie
			prepareCall.setInt(5, idOsobaKontrah);
			// Positions 6, 9, 10 to 13, 17, 18 and 20 are sent as SQL NULLs of the given types,
			// while the fixed ints at 4, 14, 15, 16 and 19 are the same on every call.
			prepareCall.setNull(6, Types.INTEGER);
			prepareCall.setInt(7, idOsoba);
			prepareCall.setInt(8, idZespol);
			prepareCall.setNull(9, Types.INTEGER);
			prepareCall.setNull(10, Types.TIMESTAMP);
			prepareCall.setNull(11, Types.TIMESTAMP);
			prepareCall.setNull(12, Types.TIMESTAMP);
			prepareCall.setNull(13, Types.TIMESTAMP);
			prepareCall.setInt(14, 0);
			prepareCall.setInt(15, 1);
			prepareCall.setInt(16, 2);
			prepareCall.setNull(17, Types.TIMESTAMP);
			prepareCall.setNull(18, Types.TIMESTAMP);
			prepareCall.setInt(19, 0);
			prepareCall.setNull(20, Types.TIMESTAMP);

			ResultSet rs = prepareCall.executeQuery();
			// wynik procedury: id nowego zdarzenia i kod błędu (0 = sukces)
			int id = -1;
			// These starting values cover a procedure that returns no row: errorCode stays 9, so
			// the default case formats the generic message with 9 and the call fails instead of
			// returning -1.
			int errorCode = 9;
			if (rs.next()) {
				id = rs.getInt(1);
				errorCode = rs.getInt(2);
			}
			// The result set and statement are closed before the commit or rollback below.
			rs.close();
			prepareCall.close();

			if (errorCode != 0) {
				String msg = null;
				// The rollback comes before the message is chosen, so nothing the procedure wrote
				// is kept for any non-zero code.
				rollbackTransaction();
				switch (errorCode) {
				case 1:
					msg = Res.eventCreationFailedError1;
					break;
				case 2:
					msg = Res.eventCreationFailedError2;
					break;
				case 3:
					msg = Res.eventCreationFailedError3;
					break;
				default:
					msg = MessageFormat.format(Res.eventCreationFailedError, errorCode);
					break;
				}
				log.debug(msg);
				// This two-argument form carries the information title and the message with no
				// cause, and it is logged only at debug level.
				throw new DAOException(Res.informationTitle, msg);
			} else {
				log.debug(MessageFormat.format(Res.eventCreated, id));
				commitTransaction();
				eventId = id;
			}
		} catch (DAOException e) {
			throw e;
		} catch (Exception e) {
			String msg = MessageFormat.format(Res.creatingEventFailed, e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
		return eventId;
	}

	/**
	 * A null id returns quietly, and no transaction is started.
	 */
	public void delete(Integer eventId) throws DAOException {
		if (eventId == null) {
			return;
		}
		try {
			log.debug(MessageFormat.format(Res.removingEvent, eventId));
			beginTransaction();
			SQLQuery query = getSession().createSQLQuery("DELETE FROM ZDARZENIECRM crm WHERE crm.ID_ZDARZENIECRM = " + eventId);
			// The affected row count is not checked, so an id with no matching row completes
			// without error.
			query.executeUpdate();
			commitTransaction();
		} catch (HibernateException e) {
			rollbackTransaction();
			// The rollback has already run; one JDBC error code is turned into the
			// constraint-violation information without logging, and every other Hibernate failure
			// falls through to the logged generic message.
			if (e instanceof GenericJDBCException) {
				switch (((GenericJDBCException) e).getErrorCode()) {
				case 335544466:
					throw new DAOException(Res.informationTitle, Res.removingEventFailedConstraintViolation);
				}
			}
			String msg = MessageFormat.format(Res.removingEventFailed, e.getMessage());
			log.error(msg, e);
			throw new DAOException(msg, e);
		}
	}

	/**
	 * When idCechy is given, the "cechy" session filter is enabled with those ids before loading,
	 * so any mapping that uses that filter sees only them. Null leaves the filter off. A missing
	 * event gives null, as Session.get does.
	 */
	public ZdarzenieCrm get(Integer id, Integer[] idCechy) throws DAOException {
		if (id == null) {
			return null;
		}
		ZdarzenieCrm zdarzenieCrm = null;
		try {
			log.debug(MessageFormat.format(Res.gettingEvent, id));
			beginTransaction();
			if (idCechy != null) {
				Filter filter = getSession().enableFilter("cechy");
				filter.setParameterList("idCech", idCechy);
			}
			zdarzenieCrm = (ZdarzenieCrm) getSession().get(ZdarzenieCrm.class, id);
			commitTransaction();
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.gettingEventFailed, e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
		return zdarzenieCrm;
	}

	/**
	 * Both ids must match, and the results are sorted ascending by nazwaZdarz; a null parent id
	 * returns null without a query.
	 */
	public List<ZdarzenieCrmDokument> getDokumentList(Integer idZdarzenieCrmNad, Integer idTypZdarzCrm) throws DAOException {
		if(idZdarzenieCrmNad == null){
			return null;
		}
		List<ZdarzenieCrmDokument> list = null;
		try {
			log.debug(MessageFormat.format(Res.gettingDocumentList, idZdarzenieCrmNad));
			beginTransaction();
			Criteria c = getSession().createCriteria(ZdarzenieCrmDokument.class).add(Property.forName("idTypZdarzCrm").eq(idTypZdarzCrm))
					.add(Property.forName("idZdarzenieCrmNad").eq(idZdarzenieCrmNad)).addOrder(Order.asc("nazwaZdarz"));
			list = c.list();
			commitTransaction();
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.gettingDocumentListFailed, e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
		return list;
	}
}
