package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.util.List;

import org.hibernate.criterion.Order;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneFirmy;

public class DaneFirmyDAO extends HibernateDAO<DaneFirmy>
{
	private static final long serialVersionUID = -2362359622754380809L;

	/**
	 * Metoda zwraca listę wszystkich danych, które są przechowywane w tabeli
	 * {@link DaneFirmy}. 
	 * 
	 * <p>Wyniki są sortowane malejąco po polu "odDaty", a następnie po identyfikatorze.
	 */
	public List<DaneFirmy> getList()
		throws DAOException
	{
		// Ordering by id as well breaks ties between rows that share one odDaty, so the list order
		// is repeatable.
		return getList(new Order[] { Order.desc("odDaty"), Order.desc("id") }, new Integer[] {});
	}
}
