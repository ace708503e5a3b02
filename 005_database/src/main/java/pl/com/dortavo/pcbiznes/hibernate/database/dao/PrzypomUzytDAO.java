/*
 * Creates a reminder for a user about a CRM event. create fills a new PrzypomUzyt with the given
 * event id, user id, date and text, and sets every other field to a fixed value. It then saves the
 * reminder in its own transaction. A HibernateException is logged, the transaction is rolled back,
 * and the error is rethrown as a DAOException.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.PrzypomUzyt;

/**
 * DAO für PRZYPOM_UZYT
 */
public class PrzypomUzytDAO extends HibernateDAO<PrzypomUzyt> {

	private static Logger log = Logger.getLogger(PrzypomUzytDAO.class);

	// ============================================================================
	// CONSTRUCTORS
	// ----------------------------------------------------------------------------

	public PrzypomUzytDAO() {
		super();
	}

	// ============================================================================
	// CONSTANTS
	// ----------------------------------------------------------------------------

	/**
	 * Version UID
	 */
	private static final long serialVersionUID = -4326171191882404047L;

	/**
	 * Resources
	 */
	@ResourceContainer
	private static class Res {

		public static String creatingRemind;

		public static String creatingRemindFailed;
	}

	/**
	 * Resource manager
	 */
	static {
		ResourceManager.bind(PrzypomUzytDAO.class);
	}

	public PrzypomUzyt create(Integer idZdarzenieCrm, Integer idUzytkownik,
			Date dataPrzypom, String trescPrzypom) throws DAOException {
		try {
			// The pattern receives the user id as argument 0 and the event id as argument 1.
			log.debug(MessageFormat
					.format(Res.creatingRemind, idUzytkownik, idZdarzenieCrm));
			PrzypomUzyt u = new PrzypomUzyt();
			u.setIdZdarzenieCrm(idZdarzenieCrm);
			u.setIdUzytkownik(idUzytkownik);
			u.setDataPrzypom(dataPrzypom);
			u.setTrescPrzypom(trescPrzypom);
			// Every reminder created here gets these same constant values; no parameter of create
			// can change them.
			u.setRodzajPrzypom(2);
			u.setStatusW(-1);
			u.setTypPrzypom(0);
			u.setRodzOkres(0);
			u.setDzienTygodnia(0);
			// The original reminder date starts equal to the given reminder date.
			u.setDataPrzypomOrg(dataPrzypom);
			u.setStatus(-1);
			u.setIdUzytkownikOd(2);
			// The transaction begins only once the object is fully built, just before the save.
			beginTransaction();
			getSession().save(u);
			commitTransaction();
			return u;
		} catch (HibernateException e) {
			String msg = MessageFormat
					.format(Res.creatingRemindFailed, e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}
}
