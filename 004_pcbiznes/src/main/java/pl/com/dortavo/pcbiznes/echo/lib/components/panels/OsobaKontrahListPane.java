/*
 * Shows a sort table inside two nested border panes and maps the table's selected row back to an
 * OsobaKontrah entity. getSelectedOsobaKontrah returns the entity only when the selected row is a
 * TTableRowObjectEx whose identifier is an OsobaKontrah. For any other value, including null, it
 * returns null.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.panels;

import nextapp.echo.app.Color;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.FillImageBorder;
import nextapp.echo.app.Insets;
import nextapp.echo.extras.app.BorderPane;

import pl.com.dortavo.echo.lib.component.SortTable;
import pl.com.dortavo.echo.lib.type.TTableRowObjectEx;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

public class OsobaKontrahListPane extends ContentPane {

	private static final long	serialVersionUID	= -1209858479266137969L;

	private SortTable					sortTable;

	public OsobaKontrahListPane() {
		initComponents();
	}

	public OsobaKontrah getSelectedOsobaKontrah() {
		Object obj = getSortTable().getSelectedRow();
		if (obj instanceof TTableRowObjectEx) {
			TTableRowObjectEx oktex = (TTableRowObjectEx) obj;
			if (oktex.getIdentifier() instanceof OsobaKontrah) {
				return (OsobaKontrah) oktex.getIdentifier();
			}
		}
		return null;
	}

	public SortTable getSortTable() {
		return sortTable;
	}

	private void initComponents() {
		BorderPane bp = new BorderPane();
		// The outer pane has a 2-pixel border with no colour set, so it acts as a margin around
		// the grey 1-pixel frame of the inner pane.
		bp.setBorder(new FillImageBorder(null, new Insets(new Extent(2, Extent.PX)), new Insets(new Extent(2, Extent.PX))));
		add(bp);

		BorderPane bp2 = new BorderPane();
		bp2.setStyleName("BorderPaneStyle");
		bp2.setBackground(Color.WHITE);
		bp2.setBorder(new FillImageBorder(new Color(0xc0c0c0), new Insets(new Extent(1, Extent.PX)), new Insets(new Extent(1, Extent.PX))));
		bp.add(bp2);

		sortTable = new SortTable();
		sortTable.setHeight(new Extent(100, Extent.PERCENT));
		sortTable.setWidth(new Extent(100, Extent.PERCENT));
		sortTable.setInsets(new Insets(new Extent(2, Extent.PX)));
		bp2.add(sortTable);

	}

}
