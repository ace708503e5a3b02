/*
 * Reads links between CRM events and users, either one link by its composite Id of user id and
 * event id, or all links of an event. Each read opens and commits its own transaction through
 * HibernateDAO. On failure it logs, rolls back and throws DAOException, with messages bound into
 * Res at class load.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZdarzenieCrmUzyt;

public class ZdarzenieCrmUzytDAO extends HibernateDAO<ZdarzenieCrmUzyt> {
	@ResourceContainer
	private static class Res {
		private static String gettingUserEvent;
		private static String gettingUserEventFailed;
		private static String gettingUserEventList;
		private static String gettingUserEventListFailed;
	}

	static {
		ResourceManager.bind(ZdarzenieCrmUzytDAO.class);
	}

	private static final long serialVersionUID = 9185816320938289310L;

	private static Logger log = Logger.getLogger(ZdarzenieCrmUzytDAO.class);

	/**
	 * A null id of either kind returns null without a query, and a missing row also gives null
	 * through Session.get. The Id is built with the user id first and the event id second.
	 */
	public ZdarzenieCrmUzyt get(Integer idZdarzCrm, Integer idUzyt) throws DAOException {
		if (idZdarzCrm == null) {
			return null;
		}
		if (idUzyt == null) {
			return null;
		}
		try {
			log.debug(MessageFormat.format(Res.gettingUserEvent, idUzyt, idZdarzCrm));
			beginTransaction();
			ZdarzenieCrmUzyt.Id id = new ZdarzenieCrmUzyt.Id(idUzyt, idZdarzCrm);
			ZdarzenieCrmUzyt zdarzenieCrmUzyt = null;
			zdarzenieCrmUzyt = (ZdarzenieCrmUzyt) getSession().get(ZdarzenieCrmUzyt.class, id);
			commitTransaction();
			return zdarzenieCrmUzyt;
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.gettingUserEventFailed, e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}

	public List<ZdarzenieCrmUzyt> getList(Integer idZdarzCrm) throws DAOException {
		if(idZdarzCrm == null){
			return null;
		}
		List<ZdarzenieCrmUzyt> list = null;
		try {
			log.debug(MessageFormat.format(Res.gettingUserEventList, idZdarzCrm));
			beginTransaction();
			// The alias "u" joins the uzytkownik association so the results can be ordered
			// ascending by the user's nazwiskoImie. A Criteria alias is an inner join by default,
			// so links without a user are left out.
			Criteria createCriteria = getSession().createCriteria(ZdarzenieCrmUzyt.class).createAlias("uzytkownik", "u")
					.add(Property.forName("id.idZdarzenieCrm").eq(idZdarzCrm)).addOrder(Order.asc("u.nazwiskoImie"));
			list = createCriteria.list();
			commitTransaction();
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.gettingUserEventListFailed, e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		} 
		return list;
	}
}
