/*
 * Writes one feature value for a CRM event, keyed by the pair of event id and feature id. The
 * write runs in its own transaction; a HibernateException is logged, rolled back and rethrown as
 * DAOException.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.WartCechaZdarzCrm;

@SuppressWarnings("unchecked")
public class WartCechaZdarzCrmDAO extends HibernateDAO<WartCechaZdarzCrm> {

    private static Logger log = Logger.getLogger (WartCechaZdarzCrmDAO.class);

	private static final long serialVersionUID = -2357420738827892576L;

    static {
        // Runs once, when the class is initialised, before create reads the Res messages.
        ResourceManager.bind(WartCechaZdarzCrmDAO.class);
    }
    
    
    /**
     * No argument is checked for null, and the method returns nothing to the caller.
     */
    public void create(Integer idCecha,
            Integer idZdarzCrm,
            String  wartCechy) throws DAOException {
        try {
            log.debug (MessageFormat.format (Res.creatingFeature, new Object[] {idCecha, idZdarzCrm}));
            beginTransaction();
            WartCechaZdarzCrm wartCech = new WartCechaZdarzCrm();
            
            // The Id constructor takes the event id first and the feature id second, the reverse
            // of this method's parameter order.
            wartCech.setId(new WartCechaZdarzCrm.Id(idZdarzCrm, idCecha));
            wartCech.setWartCechy(wartCechy);

            getSession().saveOrUpdate(wartCech);
            commitTransaction();
        } catch (HibernateException ex) {
        	String msg = MessageFormat.format (Res.creatingFeatureFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
    }
    @ResourceContainer
    private static class Res {

        private static String creatingFeature;

        private static String creatingFeatureFailed;
    }
}
