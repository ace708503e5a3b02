/*
 * Fetches the KartotekaLight records whose idRodzajKart equals 3 through a criteria query in its
 * own transaction, with no ordering. A HibernateException is rolled back, logged and rethrown as a
 * DAOException.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kartoteka;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.KartotekaLight;

public class KartotekaLightDAO extends HibernateDAO<Kartoteka> {

	// ************************************************************
	// constants
	// ************************************************************
	private static Logger log = Logger.getLogger (KartotekaLightDAO.class);	
	
	private static final long serialVersionUID = 5505869589724642049L;

	// ************************************************************
	// constants
	// ************************************************************
	@ResourceContainer
	private static class Res {	
		/**
		 * Message patterns bound through ResourceManager in the static block; nothing in this
		 * class assigns them.
		 */
		private static String gettingServiceList;
		private static String gettingServiceListFailed;
	}
	
	static {
		ResourceManager.bind (KartotekaLightDAO.class);
	}	

	/**
	 * Pobiera z BD liste dostepnych uslug 
	 * @return Lista uslug
	 * @throws DAOException 
	 */
	@SuppressWarnings("unchecked")
	public List<KartotekaLight> getUslugiList() throws DAOException { 
		// Starts as null and is returned only after a successful query, so callers get either a
		// list or an exception, never null from a failure.
		List<KartotekaLight> uslugiList = null;
		try {
			log.debug (Res.gettingServiceList);	
			
			beginTransaction ();

			// The filter value 3 is fixed in the code. Rows come back in whatever order the
			// database returns them.
			uslugiList = (List<KartotekaLight>)getSession()
			.createCriteria(KartotekaLight.class)
			.add(Property.forName("idRodzajKart").eq(3))
			.list();
			commitTransaction ();

			return uslugiList;
		} catch (HibernateException e) {
			String message = MessageFormat.format (Res.gettingServiceListFailed, e.getMessage());
			log.error (message, e);
			rollbackTransaction ();
			throw new DAOException (message, e);
		}
	}

}
