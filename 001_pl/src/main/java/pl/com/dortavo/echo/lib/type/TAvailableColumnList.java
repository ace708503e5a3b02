/*
 * Builds the list of columns a table browser may show from a TJoinTable tree. For each join column
 * it looks up the field definition through DBStructure, drops fields that are not visible, and
 * wraps the rest as DefaultTableColumn; joined tables are then visited depth-first in the same
 * way. The finished list is sorted by ITableColumn.ColumnNumberComparator.
 */
package pl.com.dortavo.echo.lib.type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import nextapp.echo.app.Extent;

import pl.com.dortavo.echo.lib.type.column.DefaultTableColumn;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.util.database.DBStructure;

/**
 * Lista dostępnych do wyświetlenia kolumn tabeli.
 * 
 */
public class TAvailableColumnList extends ArrayList<ITableColumn> {

	private static final long serialVersionUID = 5307256289548163359L;

	/**
	 * A null join table leaves the list empty; sorting still runs.
	 */
	public TAvailableColumnList(TJoinTable jt) {
		fillAvailableList(jt);

		// Posortowanie według numerów kolumn
		sort();
	}

	private void fillAvailableList(TJoinTable jt) {
		if (jt == null) {
			return;
		}

		if (jt.getColumns() != null) {
			// The field definition is found by the column's real name (getOrgNazwaPola), not by
			// its alias.
			TTableDef table = DBStructure.getTable(jt.getTableName());

			for (Enumeration en = jt.getColumns().elements(); en.hasMoreElements();) {
				TJoinColumn jc = (TJoinColumn) en.nextElement();

				TFieldDef fd = table.getField((jc.getOrgNazwaPola()));

				// Filtrujemy kolumny niewidoczne
				if (fd.isVisible()) {
					// A display kind set on the join column overrides the one from the field
					// definition; only when it is null is the field's own kind used.
					TFieldDef.RodzajWysw rw = null;
					if (jc.getRodzajWysw() != null) {
						rw = jc.getRodzajWysw();
					} else {
						rw = fd.getRodzajWysw();
					}

					// Width comes from the field definition in pixels; since every TFieldDef
					// constructor raises widths below 10 to 10, each column is at least 10 px
					// wide.
					add(new DefaultTableColumn(jt.getTableAlias(), jt.getTableName(), jc.getOrgNazwaPola(), jc
							.getNazwaPola(), jc.getLabelPola(), jc.getLabelPolaExt(), jt.getDisplayName(), jt
							.getDisplayName(),
							rw, fd.getDefaultColumnWidth(),
							Extent.PX,
							1,
							jc.isSortable(), jc.isSearchable()));
				}

			}
		}

		// Joined tables are handled after this table's own columns, recursively, so nested joins
		// of any depth are included before the final sort.
		if (jt.getJoinTables() != null) {
			for (TJoinTable joined : jt.getJoinTables()) {
				fillAvailableList(joined);
			}
		}
	}

	private void sort() {
		Collections.sort(this, new ITableColumn.ColumnNumberComparator());
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();

		clear();
	}

}
