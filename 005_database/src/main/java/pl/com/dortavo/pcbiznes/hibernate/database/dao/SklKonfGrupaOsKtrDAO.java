/*
 * Reads the configuration entries of one customer group. Both getList overloads add an equality
 * criterion on idGrupaOsobaKtr and pass numerParam to the inherited getList as the field to order
 * by.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.util.List;

import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKonfGrupaOsKtr;

/**
 * DAO für SKL_KONF_GRUPA_OSOBA_KTR
 *
 */
public class SklKonfGrupaOsKtrDAO extends HibernateDAO<SklKonfGrupaOsKtr> {

	// ============================================================================
	// CONSTRUCTORS
	// ----------------------------------------------------------------------------

	public SklKonfGrupaOsKtrDAO() {
		super();
	}

	// ============================================================================
	// CONSTANTS
	// ----------------------------------------------------------------------------

	/**
	 * Version UID
	 */
	private static final long serialVersionUID = -795986224601700504L;

	/**
	 * Liefert die Einträge einer bestimmten Kundengruppe, sortiert nach Parameternummer.
	 */
	@SuppressWarnings("unchecked")
	public List<SklKonfGrupaOsKtr> getList(Integer idGrupaOsobaKtr) throws DAOException {
		// Passes an empty id array, so the group criterion alone selects the rows.
		return this.getList(null, "numerParam", Property.forName("idGrupaOsobaKtr").eq(idGrupaOsobaKtr), new Integer[0]);
	}

	/**
	 * Java prefers the fixed-arity overload, so getList(5) runs the method above. getList(5, 7, 9)
	 * runs this one, with 5 as the group id and 7 and 9 as ids.
	 */
	@SuppressWarnings("unchecked")
	public List<SklKonfGrupaOsKtr> getList(Integer idGrupaOsobaKtr, Integer... ids) throws DAOException {
		return this.getList(null, "numerParam", Property.forName("idGrupaOsobaKtr").eq(idGrupaOsobaKtr), ids);
	}
}
