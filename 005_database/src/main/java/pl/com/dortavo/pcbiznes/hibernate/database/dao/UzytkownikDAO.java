/*
 * Gives Uzytkownik entities the inherited HibernateDAO operations and adds nothing of its own.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Uzytkownik;

@SuppressWarnings("unchecked")
public class UzytkownikDAO extends HibernateDAO<Uzytkownik> {

    private static final long serialVersionUID = -2870369587803731209L;

}
