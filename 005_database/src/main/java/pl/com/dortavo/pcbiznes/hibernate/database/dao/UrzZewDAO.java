/*
 * Data access for UrzZew entities; the class adds only a list ordered by description.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.util.List;

import org.hibernate.criterion.Order;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.UrzZew;

@SuppressWarnings("unchecked")
public class UrzZewDAO extends HibernateDAO<UrzZew> {

    private static final long serialVersionUID = -3738566626054304481L;

    
    /**
     * Delegates to the inherited getList, sorting ascending by opisUrz and passing the fetch depth
     * values through unchanged.
     */
    public List<UrzZew> getList (Integer ... fetchDepth) throws DAOException {
        return getList (Order.asc("opisUrz"), fetchDepth);
    }

}
