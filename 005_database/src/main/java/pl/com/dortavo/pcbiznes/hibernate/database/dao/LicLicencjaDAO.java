/*
 * Reads LicLicencja records by licence number and program id through Hibernate Criteria. get
 * narrows the match to a single record, optionally also by dealer, while getList returns every
 * record with the number whose program id is in a given list. Both run in their own transaction
 * and turn a HibernateException into a logged DAOException after rolling back.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.LicLicencja;

/**
 * DAO dla klasy LicLicencja
 *
 */
public class LicLicencjaDAO extends HibernateDAO<LicLicencja> {

  private static final long serialVersionUID = -8571393949337940758L;

  private static Logger log = Logger.getLogger(LicLicencjaDAO.class);

  static {
    // Runs once at class load, before any method reads the Res patterns.
    ResourceManager.bind(LicLicencjaDAO.class);
  }


  /**
   * Zwraca obiekt na podstawie numeru licencji i id programu (w zasadzie).
   * Gdy pasuje kilka rekordów, zwraca pierwszy z nich.
   *
   * @return Może być null
   */
  public LicLicencja get(Integer nrLicencji, Integer idLicProgram, Integer idDealer) throws DAOException {
    try {
      LicLicencja result = null;
      log.debug(MessageFormat.format(Res.gettingLicense, nrLicencji, idLicProgram));
      beginTransaction();
      Criteria cr = getSession().createCriteria(LicLicencja.class);
      // Licence number and program id are always required; the dealer condition is added only when
      // idDealer is non-null.
      cr.add(Property.forName("nrLicencji").eq(nrLicencji));
      cr.add(Property.forName("idLicProgram").eq(idLicProgram));
      // Dealer jest opcjonalny
      if (idDealer != null) {
        // Without this condition, records of every dealer with the same number and program can
        // match, for example licence 5 of program 2 across several dealers.
        cr.add(Property.forName("idDealer").eq(idDealer));
      }
      List<LicLicencja> tmp = cr.list();
      // With several matches only the first is kept, in whatever order the database returns them,
      // since no order is set; with none, result stays null.
      if (tmp.size() > 0) {
        result = tmp.get(0);
      }
      // The commit comes after the result is picked, and the same object is returned after the
      // transaction ends.
      commitTransaction();
      return result;
    } catch (HibernateException ex) {
      String mess = MessageFormat.format(Res.gettingLicenseFailed, ex.getMessage());
      log.error(mess, ex);
      rollbackTransaction();
      throw new DAOException(mess, ex);
    }
  }

  
    /**
     * Pobiera licencje o podanym numerze dla podanych programów.
     *
     * @param nrLicencji
     * @param programIds
     * @return
     * @throws DAOException 
     */
    @SuppressWarnings("unchecked")
	public List<LicLicencja> getList(Integer nrLicencji, List<Integer> programIds) throws DAOException {
	    try {
	      log.debug(MessageFormat.format(Res.gettingLicenseForApplications, nrLicencji, programIds.toArray()));
	      beginTransaction();
	      Criteria cr = getSession().createCriteria(LicLicencja.class);
	      
	      // Podaje nr licencji
	      cr.add(Property.forName("nrLicencji").eq(nrLicencji));

	      //  Pobieram dla naszych oprogramowań
	      cr.add(Restrictions.in("idLicProgram", programIds));
	      // Each record with the given number and any of the listed program ids is returned, in no
	      // set order.
	      List<LicLicencja> list = cr.list();
	      commitTransaction();
	      return list;
	    } catch (HibernateException ex) {
	      String mess = MessageFormat.format(Res.gettingLicenseFailed, ex.getMessage());
	      log.error(mess, ex);
	      rollbackTransaction();
	      throw new DAOException(mess, ex);
	    }
	}
    
  /**
   * Message patterns for the log and the DAOException text.
   */
  @ResourceContainer
  private static class Res {

    private static String gettingLicenseFailed;

    private static String gettingLicense;
    
    private static String gettingLicenseForApplications;
  }
}
