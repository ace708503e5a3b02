/*
 * Looks up one company configuration parameter by its number with a criteria query in its own
 * transaction. Any HibernateException is logged, rolled back and wrapped in a DAOException.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.KonfFirmy;

/**
 * Data Access Object obsługujący tabele:
 * KonfFirmy o informacje konfiguracyjne
 * 
 *
 */
public class KonfFirmyDAO extends HibernateDAO<KonfFirmy> {

	// ************************************************************
	// constants
	// ************************************************************
	private static Logger log = Logger.getLogger (KonfFirmyDAO.class);
	
	private static final long serialVersionUID = 7931001855266874788L;

	// ************************************************************
	// constants
	// ************************************************************
	@ResourceContainer
	private static class Res {
		/**
		 * The only message pattern, used for the failure text. It is bound through ResourceManager
		 * in the static block.
		 */
		private static String gettingParameterFailed;
	}
	
	static {
		ResourceManager.bind (KonfFirmyDAO.class);
	}
	
	// ************************************************************
	// public methods
	// ************************************************************
	/**
	 * Pobranie parametru o podanym id
	 * @param numer id parametru ktory chcemy pobrac
	 * @return Parametr o podanym id 
	 * @throws DAOException 
	 */
	public KonfFirmy getParam(Integer numer) throws DAOException{
		try {
			beginTransaction();
			// uniqueResult returns null when no row has this numerParam. More than one match
			// raises a HibernateException, which the catch below turns into a DAOException after
			// rollback.
			KonfFirmy parametr = (KonfFirmy)getSession().createCriteria(KonfFirmy.class).add(Property.forName("numerParam").eq(numer)).uniqueResult();
			commitTransaction();

			return parametr;
		} catch (HibernateException e) {
			String message = MessageFormat.format (Res.gettingParameterFailed, e.getMessage());
			log.error (message, e);
			rollbackTransaction ();
			throw new DAOException (message, e);
		}
	}
}
