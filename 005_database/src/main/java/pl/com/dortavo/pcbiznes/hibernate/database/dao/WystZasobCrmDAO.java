/*
 * Lists the CRM resources attached to one event, sorted by the name of each resource's type. The
 * query runs in a single transaction, and a HibernateException is logged, rolled back and rethrown
 * as DAOException.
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
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.WystZasobCrm;

@SuppressWarnings("unchecked")
public class WystZasobCrmDAO extends HibernateDAO<WystZasobCrm> {

    private static Logger log = Logger.getLogger (WystZasobCrmDAO.class);

    private static final long serialVersionUID = -4807496944785105134L;
    
    static {
        // Runs once, when the class is initialised, before getList reads the Res messages.
        ResourceManager.bind(WystZasobCrmDAO.class);
    }
    
    
    public List<WystZasobCrm> getList (Integer idZdarzenia) throws DAOException {
    	// A null event id returns null without running a query.
    	if (idZdarzenia == null) return null;
    	
        try {
            log.debug(MessageFormat.format (Res.gettingResources, new Object[] {idZdarzenia}));
            beginTransaction();
            // createAlias uses an inner join by default, so a resource with no type is left out,
            // and the alias is what lets the query sort on the type's name. For example, types
            // 'Sala' and 'Auto' come back with Auto first.
            List<WystZasobCrm> wystZas = getSession().createCriteria(WystZasobCrm.class)
            	.createAlias("typZasobuCrm", "typZas")
            	.add(Property.forName("zdarzenieCrm.id").eq(idZdarzenia))
            	.addOrder(Order.asc("typZas.nazwaTypu"))
            	.list();

            commitTransaction();
            return wystZas;
        } catch (HibernateException ex) {
        	String msg = MessageFormat.format (Res.gettingResourcesFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
    }
    
    @ResourceContainer
    private static class Res {
   	
   	 private static String gettingResources;
   	 
   	 private static String gettingResourcesFailed;
   	 
   	 
   }

}
