/*
 * Data access for RodzGrupKart rows. Beyond what HibernateDAO provides, it adds a getList that
 * returns the rows ordered ascending by nazwaRodzaju.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.util.List;

import org.hibernate.criterion.Order;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.RodzGrupKart;

/**
 * DAO für RODZ_GRUP_KART
 *
 */
public class RodzGrupKartDAO extends HibernateDAO<RodzGrupKart> {

	// ============================================================================
	// CONSTRUCTORS
	// ----------------------------------------------------------------------------

	public RodzGrupKartDAO() {
		super();
	}

	// ============================================================================
	// CONSTANTS
	// ----------------------------------------------------------------------------

	/**
	 * Version UID
	 */
	private static final long serialVersionUID = -2352628846816268980L;

	/**
	 * Liefert die Kategorieobjekte, sortiert nach Name.
	 */
	@SuppressWarnings("unchecked")
	public List<RodzGrupKart> getList(Integer... ids) throws DAOException {
		// Delegates to the inherited getList(Order, Integer...) and passes ids through unchanged;
		// how they restrict the result is decided there.
		return this.getList(Order.asc("nazwaRodzaju"), ids);
	}
}
