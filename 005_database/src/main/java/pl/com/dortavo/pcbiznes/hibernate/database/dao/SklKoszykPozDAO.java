/*
 * Creates, finds and updates basket positions, each linking a basket header, a Kartoteka record
 * and a UrzZew record with a quantity. Every method opens a transaction, does one Hibernate save
 * or query, and commits. On a HibernateException it logs a formatted message, rolls back and
 * rethrows the error wrapped in DAOException. A null required argument makes a method return
 * without touching the session, so callers must expect a null result or no change.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.math.BigDecimal;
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
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKoszykNagl;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKoszykPoz;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.UrzZew;

@SuppressWarnings("unchecked")
public class SklKoszykPozDAO extends HibernateDAO<SklKoszykPoz> {

    private static Logger log = Logger.getLogger (SklKoszykPozDAO.class);

    private static final long serialVersionUID = -4877360978164075315L;
    
    static {
        // Runs once, when the class is initialised, so it is done before any method reads the Res
        // messages.
        ResourceManager.bind(SklKoszykPozDAO.class);
    }
    
    
	/**
	 * Returns null when the header, Kartoteka or UrzZew is null, and a null quantity becomes 1.
	 * The new position is saved and committed in one transaction and then returned.
	 */
	public SklKoszykPoz create(SklKoszykNagl nagl, Kartoteka kartoteka, UrzZew zew, BigDecimal ilosc) throws DAOException {
		if (nagl == null) return null;
		if (kartoteka == null) return null;
		if (zew == null) return null;
		if (ilosc == null) ilosc = new BigDecimal(1);

        try {
            log.debug (Res.creatingBasketPosition);
            beginTransaction();
            SklKoszykPoz poz = new SklKoszykPoz();
            poz.setSklKoszykNagl(nagl);
            poz.setKartoteka(kartoteka);
            poz.setUrzZew(zew);
            poz.setIlosc(ilosc);

            getSession().save(poz);
            commitTransaction();
            return poz;
        } catch (HibernateException ex) {
        	String msg = MessageFormat.format (Res.creatingBasketPositionFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
	}

	/**
	 * Looks a position up by header, Kartoteka id and UrzZew; any null argument yields null
	 * without a query.
	 */
	public SklKoszykPoz get(SklKoszykNagl nagl, Integer idKartoteka, UrzZew zew) throws DAOException {
		if (nagl == null) return null;
		if (idKartoteka == null) return null;
		if (zew == null) return null;
		
        try {
            log.debug (MessageFormat.format (Res.gettingBasketPosition, new Object[] {nagl.getId(), idKartoteka, zew.getId()}));
            beginTransaction();
            // No order is set, so when duplicates exist, the database decides which row comes
            // first.
            List<SklKoszykPoz> lista = getSession().createCriteria (SklKoszykPoz.class)
            		.add (Property.forName("sklKoszykNagl").eq(nagl))
            		.add (Property.forName("kartoteka.id").eq(idKartoteka))
            		.add (Property.forName("urzZew").eq(zew))
            		.list();
            SklKoszykPoz poz = null;
            // Only the first match is returned, and more than one match is logged as a warning:
            // three matches log the count 3 and still return one position.
            if (lista.size() > 0) {
            	poz = lista.get(0);
            	if (lista.size() > 1) {
            		log.warn (MessageFormat.format (Res.gettingBasketPositionWarrningTooMany, new Object[] {lista.size()}));
            	}
            }
            if (poz == null) {
            	log.debug (Res.gettingBasketPositionWarrningNotFound);
            }
            
            commitTransaction();
            return poz;
        } catch (HibernateException ex) {
        	String msg = MessageFormat.format (Res.gettingBasketPositionFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
	}

	/**
	 * Overwrites the UrzZew and quantity of an existing position and persists it with
	 * saveOrUpdate. Any null argument returns silently and leaves the position unchanged.
	 */
	public void save(SklKoszykPoz poz, UrzZew zew, BigDecimal ilosc) throws DAOException {
		if (poz == null) return;
		if (zew == null) return;
		if (ilosc == null) return;

        try {
            log.debug(MessageFormat.format(Res.updatingBasketPosition, new Object[] {poz.getId()}));
            beginTransaction();
            poz.setUrzZew(zew);
            poz.setIlosc(ilosc);
            getSession().saveOrUpdate (poz);
            commitTransaction();
        } catch (HibernateException ex) {
        	String msg = MessageFormat.format (Res.updatingBasketPositionFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
	}

	 /**
	  * Message templates filled by MessageFormat: gettingBasketPosition takes the header id, the
	  * Kartoteka id and the UrzZew id, and each Failed template takes the exception message.
	  */
	 @ResourceContainer
	 private static class Res {

		 private static String creatingBasketPosition;
		 
		 private static String creatingBasketPositionFailed;
		 
		 private static String gettingBasketPosition;
		 
		 private static String gettingBasketPositionFailed;
		 
		 private static String gettingBasketPositionWarrningNotFound;
		 
		 private static String gettingBasketPositionWarrningTooMany;
		 

		 private static String updatingBasketPosition;
		 

		 private static String updatingBasketPositionFailed;
	 }

}
