/*
 * Gives TypZdarzCrm entities the inherited HibernateDAO operations and adds nothing of its own.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.TypZdarzCrm;

@SuppressWarnings("unchecked")
public class TypZdarzCrmDAO extends HibernateDAO<TypZdarzCrm> {

	private static final long serialVersionUID = 4928558307579976157L;

}
