/*
 * Records transfers of a CRM event from one user to another and reads the latest transfer of an
 * event. create opens a transaction, asks getLp for the next sequence number among transfers of
 * the same event, fills a new row with the current time, sender, recipient and description, and
 * saves it. get returns the transfer with the highest sequence number for an event. On a
 * HibernateException both public methods log, roll back and rethrow it as a DAOException. The log
 * and error texts are MessageFormat patterns held in Res.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.PrzenZdarzenieCrm;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Uzytkownik;

/**
 * DAO for table PRZEN_ZDARZENIE_CRM
 */
public class PrzenZdarzenieCrmDAO extends HibernateDAO<PrzenZdarzenieCrm> {

	private static Logger log = Logger.getLogger(PrzenZdarzenieCrmDAO.class);

	private static final long serialVersionUID = 9195859604152026410L;

	@ResourceContainer
	private static class Res {

		private static String creatingEventTransfer;

		private static String creatingEventTransferFailed;

		private static String gettingEventTransfer;

		private static String gettingEventTransferFailed;

		private static String gettingHigestNumber;
	}

	static {
		ResourceManager.bind(PrzenZdarzenieCrmDAO.class);
	}

	public PrzenZdarzenieCrm create(Integer idCrm, Uzytkownik from,
			Uzytkownik to, String desc) throws DAOException {
		try {
			log.debug(MessageFormat.format(Res.creatingEventTransfer, idCrm));
			beginTransaction();
			// getLp runs after beginTransaction, so the max query and the insert share one
			// transaction. The number is one above the highest lp of this event, or 0 for the
			// first transfer; for example, existing lp values 0, 1 and 2 give 3.
			Integer lp = getLp(idCrm);
			PrzenZdarzenieCrm eventTransfer = new PrzenZdarzenieCrm();
			eventTransfer.setDataCzas(Calendar.getInstance().getTime());
			eventTransfer.setIdZdarzenieCrm(idCrm);
			eventTransfer.setLp(lp);
			eventTransfer.setOpis(desc);
			eventTransfer.setUzytkownik(from);
			eventTransfer.setUzytkownikWyk(to);
			getSession().saveOrUpdate(eventTransfer);
			commitTransaction();
			return eventTransfer;
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.creatingEventTransferFailed,
					e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}

	/**
	 * The argument is matched against idZdarzenieCrm, the event id, not the transfer's own key.
	 * Rows are sorted by lp descending, so the first one is the newest transfer. Null is returned
	 * for a null id or when the event has no transfers.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public PrzenZdarzenieCrm get(Integer id) throws DAOException {
		if (id == null) {
			return null;
		}
		PrzenZdarzenieCrm eventTransfer = null;
		try {
			log.debug(MessageFormat.format(Res.gettingEventTransfer, id));
			beginTransaction();
			List<PrzenZdarzenieCrm> result = getSession().createCriteria(
					PrzenZdarzenieCrm.class).add(
					Property.forName("idZdarzenieCrm").eq(id)).addOrder(
					Order.desc("lp")).list();
			if (result != null && result.size() > 0) {
				eventTransfer = result.get(0);
			}
			commitTransaction();
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.gettingEventTransferFailed,
					e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
		return eventTransfer;
	}

	/**
	 * Uses the caller's session without opening its own transaction, so callers must begin one
	 * first; a HibernateException passes up to create, which rolls back. For a stored maximum of 4
	 * the result is 5.
	 */
	@SuppressWarnings("unchecked")
	private Integer getLp(Integer crmId) throws HibernateException, DAOException {
		log.debug(MessageFormat.format(Res.gettingHigestNumber, crmId));
		// Stays 0 when the event has no transfers, so numbering starts at 0.
		Integer result = 0;
		Query s = getSession().createQuery(
				"select max(p.lp) from PrzenZdarzenieCrm p "
						+ "where p.idZdarzenieCrm = ?");
		s.setParameter(0, crmId);
		List<Integer> r = s.list();
		// max() yields a single null row when the event has no transfers yet
		if (r.size() > 0 && r.get(0) != null) {
			result = r.get(0) + 1;
		}
		return result;
	}
}
