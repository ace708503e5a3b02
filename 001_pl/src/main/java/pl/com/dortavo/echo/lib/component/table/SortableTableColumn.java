package pl.com.dortavo.echo.lib.component.table;

import nextapp.echo.app.Extent;
import nextapp.echo.app.table.TableCellRenderer;
import nextapp.echo.app.table.TableColumn;

/**
 * Kolumna modelu tabeli sortowalnej
 *
 */
public class SortableTableColumn extends TableColumn {

	private static final long serialVersionUID = 1331100500418422324L;
	
	/**
	 * Domyślny renderer nagłówka kolumny
	 */
	private final SortableTableHeaderRenrerer defaultHeaderRenrerer = new SortableTableHeaderRenrerer();

	/**
	 * @param modelIndex
	 */
	public SortableTableColumn(int modelIndex) {
		super(modelIndex);
	}

	/**
	 * @param modelIndex
	 * @param width
	 */
	public SortableTableColumn(int modelIndex, Extent width) {
		super(modelIndex, width);
	}

	/**
	 * @param newmodelIndex
	 * @param newWidth
	 * @param newCellRenderer
	 * @param newHeaderRenderer
	 */
	public SortableTableColumn(int newmodelIndex, Extent newWidth,
			TableCellRenderer newCellRenderer, TableCellRenderer newHeaderRenderer) {
		super(newmodelIndex, newWidth, newCellRenderer, newHeaderRenderer);
	}

	/* (non-Javadoc)
	 * @see nextapp.echo.app.table.TableColumn#getHeaderRenderer()
	 */
	@Override
	public TableCellRenderer getHeaderRenderer() {
		// The fallback also applies when null is passed as the header renderer to the
		// four-argument constructor.
		return super.getHeaderRenderer() == null ? defaultHeaderRenrerer : super.getHeaderRenderer();
	}

}
