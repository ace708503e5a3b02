/*
 * Loads the customer groups of one group kind through a Hibernate criteria query in its own
 * transaction, ordered by their composite code. On failure it logs the error, rolls back and
 * rethrows it as a DAOException.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.GrupaKontrah;

public class GrupaKontrahDAO extends HibernateDAO<GrupaKontrah>{
	
	private static Logger log = Logger.getLogger (GrupaKontrahDAO.class);

	private static final long serialVersionUID = 6162394777160182242L;
	
	@ResourceContainer
	private static class Res {
		/**
		 * Message patterns used for logging. The class never assigns them itself; they are bound
		 * through ResourceManager in the static block.
		 */
		private static String gettingThirdPartyGroupList;
		private static String gettingThirdPartyGroupListFailed;
	}
	
	static {
		ResourceManager.bind (GrupaKontrahDAO.class);
	}	

	@SuppressWarnings("unchecked")
	public List<GrupaKontrah> getList(Integer idRodzaj) throws DAOException{
		try {
			log.debug(MessageFormat.format(Res.gettingThirdPartyGroupList, idRodzaj));
			beginTransaction ();
			// Matches idRodzGrupKtr exactly against idRodzaj and sorts ascending by kodZlozony.
			// The list is fully read before the commit.
			List<GrupaKontrah> grupaKontrahList = (List<GrupaKontrah>)getSession()
			.createCriteria(GrupaKontrah.class)
			.add(Property.forName("idRodzGrupKtr").eq(idRodzaj))
			.addOrder(Order.asc("kodZlozony"))
			.list();
			commitTransaction ();
			return grupaKontrahList;
		} catch (HibernateException e) {
			String exceptionMessage = MessageFormat.format (Res.gettingThirdPartyGroupListFailed, e.getMessage());
			log.error(exceptionMessage, e);
			rollbackTransaction();
			throw new DAOException(exceptionMessage, e);
		}
	}
}
