/*
 * Manages links between a CRM event and contractor persons, keyed by a composite Id of person id
 * and event id. changeOsobaKontrah reads the existing links through getList and acts on their
 * count. With none it inserts a link through create. With one it rewrites that link by native SQL
 * UPDATE and reloads it with get. With more it refuses. Each of getList, create and get runs in
 * its own transaction, so one change spans several transactions. Failures are logged, rolled back
 * and rethrown as DAOException, using texts bound into Res at class load.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZdarzenieCrmOsKtr;

public class ZdarzenieCrmOsKtrDAO extends HibernateDAO<ZdarzenieCrmOsKtr> {
	@ResourceContainer
	private static class Res {
		private static String changingPerson;
		private static String changingPersonFailed;
		private static String informationTitle;
		private static String changingPersonFailedTooManyPersons;
		private static String creatingPersonEvent;
		private static String creatingPersonEventFailed;
		private static String gettingPersonEvent;
		private static String gettingPersonEventFailed;
		private static String gettingPersonEventList;
		private static String gettingPersonEventListFailed;
	}

	static {
		ResourceManager.bind(ZdarzenieCrmOsKtrDAO.class);
	}

	private static final long serialVersionUID = -2205860614370226434L;
	private static Logger log = Logger.getLogger(ZdarzenieCrmOsKtrDAO.class);

	/**
	 * Trace: with no links it inserts (idOsKtr, idZdarzCrm). With one link to person 5 and idOsKtr
	 * 7, the UPDATE moves that row from 5 to 7 and the row for person 7 is returned. With two or
	 * more links it throws the too-many-persons information and changes nothing.
	 */
	public ZdarzenieCrmOsKtr changeOsobaKontrah(Integer idZdarzCrm, Integer idOsKtr) throws DAOException {
		List<ZdarzenieCrmOsKtr> listaOsKtr = getList(idZdarzCrm);
		switch (listaOsKtr.size()) {
		case 0:
			return create(idOsKtr, idZdarzCrm);
		case 1:
			try {
				log.debug(MessageFormat.format(Res.changingPerson, idZdarzCrm, idOsKtr));
				ZdarzenieCrmOsKtr rec = listaOsKtr.get(0);
				// The WHERE clause includes the old person id read from the single listed row, so
				// only that row is changed.
				String query = "UPDATE ZDARZENIECRMOSKTR crmOs SET crmOs.ID_OSOBAKONTRAH = ? WHERE crmOs.ID_ZDARZENIECRM = ? AND crmOs.ID_OSOBAKONTRAH = ?";
				beginTransaction();
				SQLQuery createSQLQuery = getSession().createSQLQuery(query);
				createSQLQuery.setParameter(0, idOsKtr);
				createSQLQuery.setParameter(1, idZdarzCrm);
				createSQLQuery.setParameter(2, rec.getId().getIdOsobaKontrah());
				createSQLQuery.executeUpdate();
				commitTransaction();
				// get runs after the commit in a new transaction, so it returns the row as stored
				// after the update, or null if the update matched nothing.
				return get(idZdarzCrm, idOsKtr);
			} catch (HibernateException e) {
				String msg = MessageFormat.format(Res.changingPersonFailed, e.getMessage());
				log.error(msg, e);
				rollbackTransaction();
				throw new DAOException(msg, e);
			}
		default:
			throw new DAOException(Res.informationTitle, Res.changingPersonFailedTooManyPersons);
		}
	}

	/**
	 * The person id comes first and the event id second, as the entity constructor takes them; the
	 * instance passed to saveOrUpdate is the one returned.
	 */
	public ZdarzenieCrmOsKtr create(Integer idOsKon, Integer idZdarzCrm) throws DAOException {
		try {
			log.debug(MessageFormat.format(Res.creatingPersonEvent, idOsKon));
			beginTransaction();
			ZdarzenieCrmOsKtr zdarzenieCrmOsKtr = new ZdarzenieCrmOsKtr(idOsKon, idZdarzCrm);
			getSession().saveOrUpdate(zdarzenieCrmOsKtr);
			commitTransaction();
			return zdarzenieCrmOsKtr;
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.creatingPersonEventFailed, e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}

	public ZdarzenieCrmOsKtr get(Integer idZdarzCrm, Integer idOsKon) throws DAOException {
		if (idZdarzCrm == null) {
			return null;
		}
		if (idOsKon == null) {
			return null;
		}
		try {
			log.debug(MessageFormat.format(Res.gettingPersonEvent, idOsKon, idZdarzCrm));
			beginTransaction();
			// The composite Id takes the person id first, although this method receives the event
			// id first. Both ids must be non-null or null is returned.
			ZdarzenieCrmOsKtr.Id id = new ZdarzenieCrmOsKtr.Id(idOsKon, idZdarzCrm);
			ZdarzenieCrmOsKtr zdarzCrmOsKtr = null;
			zdarzCrmOsKtr = (ZdarzenieCrmOsKtr) getSession().get(ZdarzenieCrmOsKtr.class, id);
			commitTransaction();
			return zdarzCrmOsKtr;
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.gettingPersonEventFailed, e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}

	public List<ZdarzenieCrmOsKtr> getList(Integer idZdarzCrm) throws DAOException {
		if(idZdarzCrm == null){
			return null;
		}
		List<ZdarzenieCrmOsKtr> list = null;
		try {
			log.debug(MessageFormat.format(Res.gettingPersonEventList, idZdarzCrm));
			beginTransaction();
			// No ordering is applied, so the list comes in database order; changeOsobaKontrah uses
			// only its size and first element.
			Criteria c = getSession().createCriteria(ZdarzenieCrmOsKtr.class).add(Property.forName("id.idZdarzenieCrm").eq(idZdarzCrm));
			list = c.list();
			commitTransaction();
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.gettingPersonEventListFailed, e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
		return list;
	}
}
