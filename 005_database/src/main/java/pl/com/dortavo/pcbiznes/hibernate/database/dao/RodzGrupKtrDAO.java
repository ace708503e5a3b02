/*
 * Data access for RodzGrupKtr rows. It declares nothing beyond a no-argument constructor and a
 * serial version UID, so every query and write it offers comes from HibernateDAO, typed to
 * RodzGrupKtr.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.RodzGrupKtr;

/**
 * DAO für RODZ_GRUP_KTR
 *
 */
public class RodzGrupKtrDAO extends HibernateDAO<RodzGrupKtr> {

	// ============================================================================
	// CONSTRUCTORS
	// ----------------------------------------------------------------------------

	public RodzGrupKtrDAO() {
		super();
	}

	// ============================================================================
	// CONSTANTS
	// ----------------------------------------------------------------------------

	/**
	 * Version UID
	 */
	private static final long serialVersionUID = -4233599226950698811L;
}
