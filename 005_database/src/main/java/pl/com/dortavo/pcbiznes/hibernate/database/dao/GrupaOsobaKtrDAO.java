/*
 * Creates, deletes, lists and updates groups of customer contact persons together with their
 * membership links, each operation in its own transaction. Membership is held as WystGrupaOsKtr
 * link objects, each pairing a group id with a person id. On failure every method rolls back. For
 * unique or foreign key violations reported by Firebird it throws a DAOException carrying a short
 * title and message; otherwise it logs the error and wraps it. The foreign key case looks up the
 * driver's message text in a static map to choose a more specific explanation.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Order;
import org.hibernate.exception.GenericJDBCException;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.GrupaOsobaKtr;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.WystGrupaOsKtr;

public class GrupaOsobaKtrDAO extends HibernateDAO<GrupaOsobaKtr> {

	// ************************************************************
	// constants
	// ************************************************************
	private static Logger  log = Logger.getLogger (GrupaOsobaKtrDAO.class);	
	
	private static final long serialVersionUID = -7608829664882934832L;

	// ************************************************************
	// constants
	// ************************************************************
	@ResourceContainer
	private static class Res {
		/**
		 * Message patterns read by the methods and by the static block. None of them is assigned
		 * in this class.
		 */
		private static String creatingGroup;
		private static String creatingGroupFailed;
		
		private static String removingGroup;
		private static String removingGroupFailed;
		private static String removingGroupFailedUsersExists;
		private static String removingGroupFailedConfigurationExists;
		private static String removingGroupFailedConstraintViolation;
		
		private static String updatingGroup;
		private static String updatingGroupFailed;
		
		private static String gettingGroupList;
		private static String gettingGroupListFailed;
		
		private static String informationTitle;
		private static String groupExist;
	}
	
	/**
	 * Maps the exact driver message of a foreign key violation to the text shown to the user. A
	 * message that is not listed falls back to the generic constraint message in delete.
	 */
	private static Map<String, String> messagesMap = new HashMap<String, String>(); 
	
	static {
		// The bind must run before the puts below, because they copy the current Res values into
		// the map. Run afterwards, the map would hold values that were not yet set.
		ResourceManager.bind(GrupaOsobaKtrDAO.class);
		messagesMap.put("GDS Exception. 335544466. violation of FOREIGN KEY constraint \"FK_SKL_KONFGRUPAOSKTR_GROSKTR\" on table \"SKL_KONFGRUPAOSKTR\"\nForeign key references are present for the record",
				Res.removingGroupFailedConfigurationExists);
		messagesMap.put("GDS Exception. 335544466. violation of FOREIGN KEY constraint \"FK_WYSTGRUPAOSKTR_GRUPAOSKTR\" on table \"WYSTGRUPAOSKTR\"\nForeign key references are present for the record",
				Res.removingGroupFailedUsersExists);
	}
	
	// ************************************************************
	// public methods
	// ************************************************************

	public GrupaOsobaKtr create (GrupaOsobaKtr grupa, Collection<Integer> idOsoby) throws DAOException {
		try {
	        log.debug (MessageFormat.format(Res.creatingGroup, grupa.getNazwaGrupy()));
	        beginTransaction ();

	        // merge returns the persistent copy, so the links below use the id of savedGrupa,
	        // which is also what the method returns. An empty idOsoby creates the group with no
	        // members.
	        GrupaOsobaKtr savedGrupa = (GrupaOsobaKtr) getSession().merge (grupa);
			
	        for (Integer idOsoba : idOsoby) {
	        	WystGrupaOsKtr wystGrupa = new WystGrupaOsKtr (savedGrupa.getId(), idOsoba);
	        	getSession().saveOrUpdate(wystGrupa);
			}	        
	        commitTransaction ();
	        	        
	        return savedGrupa; 
		} catch (HibernateException e) {
			// Rollback comes first, so both exits leave no open transaction. The unique violation
			// is reported as a title and message and is not logged.
			rollbackTransaction ();
			// Firebird: unique key violation
            if (e instanceof GenericJDBCException && ((GenericJDBCException) e).getErrorCode() == 335544349) {    
                    throw new DAOException(Res.informationTitle, Res.groupExist);
            }
			String exceptionMessage = MessageFormat.format (Res.creatingGroupFailed, e.getMessage());
	        log.error (exceptionMessage, e);	       
	        throw new DAOException (exceptionMessage, e);
		}
	}
	
	public void delete (Integer id) throws DAOException {
		try {
	        log.debug (MessageFormat.format(Res.removingGroup, id));
	        beginTransaction ();
	        
	        // A missing id is not an error: nothing is deleted and the transaction is still
	        // committed.
	        GrupaOsobaKtr grupa = (GrupaOsobaKtr) getSession().get(GrupaOsobaKtr.class, id);
            if (grupa!=null) {
                getSession().delete(grupa);
            }
	
	        commitTransaction ();
		} catch (HibernateException e) {
			rollbackTransaction ();
			
			if (e instanceof GenericJDBCException) {
				GenericJDBCException gdsException = (GenericJDBCException)e;
				// Firebird: foreign key violation
				if (gdsException.getErrorCode() == 335544466) {
					String title = Res.informationTitle;
					String message = null;
					if (gdsException.getCause() != null)
						message = messagesMap.get(gdsException.getCause().getMessage());
					if (message == null)
						message = Res.removingGroupFailedConstraintViolation;
						
					throw new DAOException(title, message);
				}
			}			
			
			String exceptionMessage = MessageFormat.format (Res.removingGroupFailed, e.getMessage());
	        log.error (exceptionMessage, e);
	        throw new DAOException (exceptionMessage, e);
		}
	}

	@SuppressWarnings("unchecked")
	public List<GrupaOsobaKtr> getList () throws DAOException {
		try {
	        log.debug(Res.gettingGroupList);
	        beginTransaction ();
	        
	        List<GrupaOsobaKtr> grupaList = (List<GrupaOsobaKtr>) getSession().createCriteria(GrupaOsobaKtr.class)
	        .addOrder(Order.asc("nazwaGrupy"))
	        .list();
	                
	        commitTransaction ();        
	        return grupaList;
		} catch (HibernateException e) {
			 String exceptionMessage = MessageFormat.format (Res.gettingGroupListFailed, e.getMessage());
		     log.error (exceptionMessage, e);
		     rollbackTransaction ();
		     throw new DAOException (exceptionMessage, e);
		 }
	}


	public void update(GrupaOsobaKtr grupa, Collection<Integer> idOsoby) throws DAOException {
		try {
			log.debug(MessageFormat.format(Res.updatingGroup, grupa.getId()));
			beginTransaction();
						
			List<Integer> idsToRemove = new ArrayList<Integer>();
			Set<Integer> existingOsoby = new HashSet<Integer>();

			// grupa must carry its link collection, non-null and modifiable, because the
			// collection is edited in place and then saved with update.
			Collection<WystGrupaOsKtr> wystGrupaList = grupa.getWystGrupaOsKtr();
			
			// Splits the current links. Links whose person is no longer in idOsoby are removed
			// from the collection and queued for deletion; the rest are recorded as kept. For
			// example, with links to persons 1, 2 and 3 and idOsoby 2, 4: persons 1 and 3 are
			// queued, 2 is kept, and a new link is added below for 4.
			for(Iterator<WystGrupaOsKtr> it = wystGrupaList.iterator(); it.hasNext(); ) {
				WystGrupaOsKtr wystGr = it.next();
				if (!idOsoby.contains(wystGr.getIdOsobaKontrah())) {
					idsToRemove.add(wystGr.getIdOsobaKontrah());
					it.remove();					
				} else 
					existingOsoby.add(wystGr.getIdOsobaKontrah());
			}
			
			// existingOsoby is not updated in this loop, so an id given twice that had no link
			// gets two new link objects.
			for (Integer idOsoba : idOsoby) {
				if (!existingOsoby.contains(idOsoba))
					wystGrupaList.add(new WystGrupaOsKtr(grupa.getId(), idOsoba));
			}
						
			// Dropped links are deleted by explicit SQL in the same transaction, before the
			// update, rather than relying on the collection removal alone. The statement is
			// skipped when nothing was dropped.
			if (idsToRemove.size() > 0) {
				SQLQuery query = getSession().createSQLQuery(
				"DELETE FROM WYSTGRUPAOSKTR wystGr WHERE wystGr.ID_GRUPAOSOBAKTR = :idGrupa AND wystGr.ID_OSOBAKONTRAH IN (:idOsobaList)");
				query.setParameter("idGrupa", grupa.getId());
				query.setParameterList("idOsobaList", idsToRemove);
				query.executeUpdate();
			}
			getSession().update(grupa);
			
			commitTransaction();
		}
		catch (HibernateException e) {
			rollbackTransaction();
			// Firebird: unique key violation
            if (e instanceof GenericJDBCException && ((GenericJDBCException) e).getErrorCode() == 335544349) {    
                    throw new DAOException(Res.informationTitle, Res.groupExist);
            }
			String exceptionMessage = MessageFormat.format(Res.updatingGroupFailed, e.getMessage());
			log.error(exceptionMessage, e);
			throw new DAOException(exceptionMessage, e);
		}
	}	
}
