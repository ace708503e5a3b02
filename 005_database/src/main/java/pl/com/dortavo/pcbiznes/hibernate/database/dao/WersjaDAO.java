/*
 * Reads the single database version record and checks it against a required number. Each method
 * runs one criteria query in its own transaction; on a HibernateException it logs, rolls back and
 * throws DAOException.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Wersja;

@SuppressWarnings("unchecked")
public class WersjaDAO extends HibernateDAO<Wersja> {

    private static Logger log = Logger.getLogger (WersjaDAO.class);

    private static final long serialVersionUID = -2507620358131104877L;

    static {
        // Runs once, when the class is initialised, ahead of any read of the Res messages.
        ResourceManager.bind(WersjaDAO.class);
    }
    
    
    public Wersja get() throws DAOException {
        Wersja w = null;
        try {
            log.debug (Res.gettingDatabaseVersion);
            beginTransaction();
            
            // uniqueResult returns null for an empty table and throws when there is more than one
            // row, so the table is expected to hold at most one record.
            w = (Wersja) getSession().createCriteria (Wersja.class).uniqueResult();
            commitTransaction();
        } catch (HibernateException ex) {
        	String msg = MessageFormat.format (Res.gettingDatabaseVersionFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }

        return w;
    }

    /**
     * Returns false when no version record exists. Otherwise the stored number must be at least v:
     * a stored 12 with v = 10 gives true, and with v = 13 gives false.
     */
    public boolean isCorrectVersionOfPcBiznes (Integer v) throws DAOException {
    	Wersja w = null;
    	
        try {
            log.debug (MessageFormat.format (Res.checkingDatabaseCompatibility, new Object [] {v}));
            beginTransaction();
            w = (Wersja) getSession().createCriteria (Wersja.class).uniqueResult();
            commitTransaction();
            
            if (w == null) {
                return false;
            } else {
                return w.getNrWersji() >= v;
            }
        } catch (HibernateException ex) {
        	String msg = MessageFormat.format (Res.checkingDatabaseCompatibilityFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
    }
    
   /**
    * checkingDatabaseCompatibility takes the required number v, and each Failed template takes the
    * exception message.
    */
   @ResourceContainer 
	private static class Res {
	   
	   private static String checkingDatabaseCompatibility;
	   
	   private static String checkingDatabaseCompatibilityFailed;
	   
	   private static String gettingDatabaseVersion;
	   
	   private static String gettingDatabaseVersionFailed;
	   
   }
}
