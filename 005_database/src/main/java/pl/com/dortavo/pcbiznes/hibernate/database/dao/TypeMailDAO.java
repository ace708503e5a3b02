/*
 * Creates and looks up e-mail type records. Both methods wrap one Hibernate call in its own
 * transaction and commit on success; on a HibernateException they log, roll back and rethrow it as
 * DAOException.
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
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.TypeMail;

@SuppressWarnings("unchecked")
public class TypeMailDAO extends HibernateDAO<TypeMail> {

    private static Logger log = Logger.getLogger (TypeMailDAO.class);

	private static final long serialVersionUID = 1332057961418314029L;
    
    static {
        // Runs once, when the class is initialised, before either method reads the Res messages.
        ResourceManager.bind(TypeMailDAO.class);
    }
    
    
    /**
     * Stores the boolean flags as integers, 1 for true and 0 for false, and returns the new record
     * after commit; no argument is checked for null.
     */
    public TypeMail create(String nazwaTypu, boolean aktywny, boolean domyslny) throws DAOException {
        try {
            log.debug (MessageFormat.format (Res.creatingEmailType, new Object[] {nazwaTypu}));
            beginTransaction();
            TypeMail tm = new TypeMail();
            
            tm.setNazwaTypu(nazwaTypu);
            tm.setAktywny(aktywny ? 1 : 0);
            tm.setDomyslny(domyslny ? 1 : 0);

            getSession().saveOrUpdate(tm);
            commitTransaction();
            return tm;
        } catch (HibernateException ex) {
        	String msg = MessageFormat.format (Res.creatingEmailTypeFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
    }

	public TypeMail get (String nazwaTypu) throws DAOException {
		// A null name returns null without running a query.
		if (nazwaTypu == null) return null;
		TypeMail tm = null;
		
		try {
            log.debug (MessageFormat.format (Res.gettingEmailType, new Object[] {nazwaTypu}));                
            beginTransaction();
            // Matching ignores case, so 'news' and 'NEWS' find the same record. uniqueResult gives
            // null when nothing matches and throws a HibernateException when several rows match;
            // that exception is wrapped in DAOException below.
            tm = (TypeMail) getSession().createCriteria (TypeMail.class)
            	.add (Property.forName("nazwaTypu").eq(nazwaTypu.toUpperCase()).ignoreCase())
            	.uniqueResult();
            commitTransaction();
            return tm;
        } catch (HibernateException ex) {
        	String msg = MessageFormat.format (Res.gettingEmailTypeFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
	}
	
	 /**
	  * Message templates: creatingEmailType and gettingEmailType take the type name, and each
	  * Failed template takes the exception message.
	  */
	 @ResourceContainer
	 private static class Res {

		 private static String creatingEmailType;
		 
		 private static String creatingEmailTypeFailed;
		 
		 private static String gettingEmailType;
		 
		 private static String gettingEmailTypeFailed;
	 }

}
