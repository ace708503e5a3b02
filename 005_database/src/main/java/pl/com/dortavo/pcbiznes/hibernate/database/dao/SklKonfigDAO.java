/*
 * Data access for SklKonfig parameter values. It adds only a getList that names numerParam as the
 * sort field for the inherited getList(String, Integer...).
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.util.List;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKonfig;

/**
 * DAO für SKL_KONFIG
 *
 */
public class SklKonfigDAO extends HibernateDAO<SklKonfig> {

	// ============================================================================
	// CONSTRUCTORS
	// ----------------------------------------------------------------------------

	public SklKonfigDAO() {
		super();
	}

	// ============================================================================
	// CONSTANTS
	// ----------------------------------------------------------------------------

	/**
	 * Version UID
	 */
	private static final long serialVersionUID = -1037062507747148905L;

	/**
	 * Liefert eine Sortierte Liste der Parameterwerte.
	 */
	@SuppressWarnings("unchecked")
	public List<SklKonfig> getList(Integer... ids) throws DAOException {
		// Passes the property name as a plain string, where RodzGrupKartDAO builds an Order; the
		// ids go through unchanged.
		return this.getList("numerParam", ids);
	}
}
