/*
 * Creates OddzialKontrah branches for a given Kontrah and saves them in their own transaction
 * through Hibernate. Boolean flags are stored as short 1 or 0, and a HibernateException is logged,
 * rolled back and rethrown as a DAOException.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OddzialKontrah;

/**
 * DAO dla oddziału kontrahenta.
 *
 */
public class OddzialKontrahDAO extends HibernateDAO<OddzialKontrah> {

  private static final long serialVersionUID = -3832687260247952785L;

  private static Logger log = Logger.getLogger(OddzialKontrahDAO.class);

  static {
    ResourceManager.bind(OddzialKontrahDAO.class);
  }


  /**
   * Tworzy obiekt oddziału kontrahenta
   *
   * @param kontrah
   * @param active
   * @param mainBranch
   * @return
   * @throws DAOException
   */
  public OddzialKontrah create(Kontrah kontrah, String nazwa, boolean active, boolean mainBranch) throws DAOException {
    try {
      // The Kontrah id is read for the log, so kontrah must not be null.
      log.debug(MessageFormat.format(Res.creatingDepartment, kontrah.getId()));
      OddzialKontrah oddzial = new OddzialKontrah();
      // true becomes 1 and false becomes 0 for both the active and the main-branch flag.
      oddzial.setAktywny((active) ? (short) 1 : (short) 0);
      oddzial.setKontrah(kontrah);
      oddzial.setNazwa(nazwa);
      oddzial.setOddzialGlowny((mainBranch) ? (short) 1 : (short) 0);
      // The entity is fully built before the transaction opens, so the transaction only covers the
      // save.
      beginTransaction();
      // saveOrUpdate persists the new object and the same instance is returned after the commit.
      getSession().saveOrUpdate(oddzial);
      commitTransaction();
      return oddzial;
    } catch (HibernateException ex) {
      String mess = MessageFormat.format(Res.creatingDepartmentFailed, ex.getMessage());
      log.error(mess, ex);
      rollbackTransaction();
      throw new DAOException(mess, ex);
    }
  }


  /**
   * Zasoby oddziału.
   *
   */
  @ResourceContainer
  private static class Res {

    private static String creatingDepartmentFailed;

    private static String creatingDepartment;

    private static String defaultDepartmentName;
  }
}
