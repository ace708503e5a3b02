/*
 * Gives TypOpisKart entities the inherited HibernateDAO operations and adds nothing of its own.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.TypOpisKart;

@SuppressWarnings("unchecked")
public class TypOpisKartDAO extends HibernateDAO<TypOpisKart> {

	private static final long serialVersionUID = -1787740010436252127L;

}
