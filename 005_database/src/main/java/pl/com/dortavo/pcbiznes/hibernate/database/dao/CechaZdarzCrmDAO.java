/*
 * Gives data access for CechaZdarzCrm entities, adding only a serialVersionUID to what
 * HibernateDAO provides.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.CechaZdarzCrm;

public class CechaZdarzCrmDAO extends HibernateDAO<CechaZdarzCrm>
{
	private static final long serialVersionUID = 3909990362478892553L;
}
