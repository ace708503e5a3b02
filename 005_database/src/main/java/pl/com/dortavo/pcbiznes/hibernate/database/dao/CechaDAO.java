/*
 * Provides data access for Cecha entities, with all behaviour inherited from the generic
 * HibernateDAO base.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Cecha;

public class CechaDAO extends HibernateDAO<Cecha>
{
	private static final long serialVersionUID = 714968531965181568L;
}
