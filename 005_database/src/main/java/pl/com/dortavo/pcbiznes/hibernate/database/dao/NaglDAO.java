/*
 * Loads Nagl headers for a set of ids, sorted by id ascending.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Order;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Nagl;

/**
 * DAO nagłówków.
 *
 */
public class NaglDAO extends HibernateDAO<Nagl> {

	private static final long serialVersionUID = -3947752785502474276L;
	
	
	/**
	 * Pobiera nagłówki o podanych identyfikatorach, posortowane po id.
	 *
	 * @param ids
	 * @return
	 * @throws DAOException
	 */
	public List<Nagl> getList(final Collection<Integer> ids) throws DAOException {
		// The collection is copied into an exactly sized array and passed, together with an
		// ascending id order, to the inherited getList; an empty collection yields a zero-length
		// array.
		final Integer[] idNaglowkow = new Integer[ids.size()];
		ids.toArray(idNaglowkow);
		return this.getList(Order.asc("id"), idNaglowkow);
	}
}
