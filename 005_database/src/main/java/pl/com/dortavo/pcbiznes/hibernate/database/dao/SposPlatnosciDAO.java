/*
 * Data access for SposPlatnosci entities; the class adds only a list ordered by name.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.util.List;

import org.hibernate.criterion.Order;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SposPlatnosci;

@SuppressWarnings("unchecked")
public class SposPlatnosciDAO extends HibernateDAO<SposPlatnosci> {
	
    private static final long serialVersionUID = -3760320398956093400L;

    
    /**
     * Delegates to the inherited getList, sorting ascending by nazwa and passing the fetch depth
     * values through unchanged.
     */
    public List<SposPlatnosci> getList (Integer ... fetchDepth) throws DAOException {
        return getList (Order.asc("nazwa"), fetchDepth);
    }

}
