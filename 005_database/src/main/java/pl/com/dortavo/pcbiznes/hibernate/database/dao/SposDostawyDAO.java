/*
 * Data access for SposDostawy entities; the class adds only a list ordered by name.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.util.List;

import org.hibernate.criterion.Order;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SposDostawy;

@SuppressWarnings("unchecked")
public class SposDostawyDAO extends HibernateDAO<SposDostawy> {
	
    private static final long serialVersionUID = 270378073604841902L;


    /**
     * Delegates to the inherited getList, sorting ascending by nazwaSposDostawy and passing the
     * fetch depth values through unchanged.
     */
    public List<SposDostawy> getList (Integer ... fetchDepth) throws DAOException {
        return getList (Order.asc("nazwaSposDostawy"), fetchDepth);
    }

}
