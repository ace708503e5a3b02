/*
 * Wraps one SortTable, set to 100% width, in two nested border panes: an outer one with a 2 px
 * empty border as margin and an inner white one with a 1 px grey frame. The table is built once in
 * the constructor and handed out through getSortTable, so callers can fill it and listen to it.
 */
package pl.com.dortavo.echo.lib.component.panels;

import nextapp.echo.app.Color;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.FillImageBorder;
import nextapp.echo.app.Insets;
import nextapp.echo.extras.app.BorderPane;

import pl.com.dortavo.echo.lib.component.SortTable;

public class TablePane extends ContentPane {

	private static final long serialVersionUID = 2169296889037625826L;
	/**
	 * Created in initComponents, which the constructor calls, so it is non-null once construction
	 * returns.
	 */
	private SortTable sortTable;

	public TablePane() {
		super();
		this.initComponents();
	}

	public SortTable getSortTable() {
		return sortTable;
	}

	private void initComponents() {

		BorderPane borderPane1 = new BorderPane();
		borderPane1.setBorder(new FillImageBorder(null,
				new Insets(new Extent(2, Extent.PX)), new Insets(new Extent(
						2, Extent.PX))));
		add(borderPane1);

		BorderPane borderPane2 = new BorderPane();
		borderPane2.setBackground(Color.WHITE);
		borderPane2.setBorder(new FillImageBorder(new Color(0xc0c0c0),
				new Insets(new Extent(1, Extent.PX)), new Insets(new Extent(
						1, Extent.PX))));
		borderPane1.add(borderPane2);

		sortTable = new SortTable();
		sortTable.setWidth(new Extent(100, Extent.PERCENT));
		borderPane2.add(sortTable);
	}
}
