/*
 * Gives Kraj entities the generic data access inherited from HibernateDAO, adding nothing of its
 * own.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kraj;

/**
 * DAO krajów.
 *
 */
public class KrajDAO extends HibernateDAO<Kraj> {

  private static final long serialVersionUID = 764798454034541492L;
  
}
