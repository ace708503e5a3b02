/*
 * A browser window layout built from nested split panes. The outer pane pairs a details pane with
 * an inner pane, and the inner pane stacks an optional component under a sortable table. Most
 * public methods delegate to the outer split pane to show, hide or move the details.
 * rotateDetailsOrientation steps the details through hidden, right and down, and changes how many
 * columns the details table lays out. setComponentUnderTable fills or collapses the strip below
 * the table.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;

import pl.com.dortavo.echo.lib.component.DetailsTable;
import pl.com.dortavo.echo.lib.component.DetailsTable.ColumnsCount;
import pl.com.dortavo.echo.lib.component.SortTable;
import pl.com.dortavo.echo.lib.component.StrSplitPane;
import pl.com.dortavo.echo.lib.component.StrSplitPane.SplitPaneFirstComponentOrientation;
import pl.com.dortavo.echo.lib.component.panels.DetailsPane;
import pl.com.dortavo.echo.lib.component.panels.TablePane;
import pl.com.dortavo.echo.lib.event.ComponentOrientationListener;
import pl.com.dortavo.echo.lib.type.SplitPaneOrientationProperties;

public class StandardBrowserWindowPane extends ContentPane {

	private static final long serialVersionUID = 5423160497452000157L;

	private DetailsPane detailsPane;

	private StrSplitPane splitPane;

	private StrSplitPane underTableSplitPane;

	private TablePane tablePane;

	/**
	 * initComponents has to create splitPane before its orientation can be set. The details then
	 * start below the table.
	 */
	public StandardBrowserWindowPane() {
		initComponents();
		splitPane.setFirstComponentOrientation(SplitPaneFirstComponentOrientation.down);
	}

	public void addDetailsOrientationListener(ComponentOrientationListener listener) {
		splitPane.addComponentOrientationListener(listener);
	}

	public SplitPaneFirstComponentOrientation getDetailsOrientation() {
		return splitPane.getFirstComponentOrientation();
	}

	public DetailsPane getDetailsPane() {
		return detailsPane;
	}

	public SplitPaneOrientationProperties getDetailsPanelOrientationProperties() {
		return splitPane.getSplitPaneOrientationProperties();
	}

	public DetailsTable getDetailsTable() {
		return detailsPane.getDetailsTable();
	}

	public SortTable getSortTable() {
		return tablePane.getSortTable();
	}

	public boolean isDetailsVisible() {
		return splitPane.isFirstComponentVisible();
	}

	public void removeDetailsOrientationListener(ComponentOrientationListener listener) {
		splitPane.removeComponentOrientationListener(listener);
	}

	/**
	 * Cycles none → right → down → none. A side position uses the narrower two-column details
	 * table, the bottom position spreads it to four columns, and hiding goes back to two. Any
	 * other orientation is left unchanged.
	 */
	public void rotateDetailsOrientation() {
		SplitPaneFirstComponentOrientation o = getDetailsOrientation();
		switch (o) {
		case none:
			setDetailsOrientation(SplitPaneFirstComponentOrientation.right);
			getDetailsTable().setColumnsCount(ColumnsCount.two);
			break;
		case right:
			setDetailsOrientation(SplitPaneFirstComponentOrientation.down);
			getDetailsTable().setColumnsCount(ColumnsCount.four);
			break;
		case down:
			setDetailsOrientation(SplitPaneFirstComponentOrientation.none);
			getDetailsTable().setColumnsCount(ColumnsCount.two);
			break;
		default:	
		}
	}
	
	/**
	 * A non-null component replaces child 0 of the inner pane, the placeholder created in
	 * initComponents. separatorHeight then sets how tall that component is. A null argument only
	 * collapses the area to zero height and leaves the previous component in place.
	 */
	public void setComponentUnderTable(Component c, Extent separatorHeight) {
		if (c != null) {
			underTableSplitPane.setComponent(c, 0);
			underTableSplitPane.setFirstComponentOrientation(SplitPaneFirstComponentOrientation.down);
			underTableSplitPane.setVerticalSeparatorPosition(separatorHeight);
		}
		else {
			underTableSplitPane.setVerticalSeparatorPosition(new Extent(0));
		}
	}

	public void setDetailsOrientation(SplitPaneFirstComponentOrientation orientation) {
		splitPane.setFirstComponentOrientation(orientation);
	}

	public void setDetailsPanelOrientationProperties(SplitPaneOrientationProperties o) {
		splitPane.setSplitPaneOrientationProperties(o);
	}

	/**
	 * Hiding forces orientation none. Showing calls restoreFirstComponentOrientation rather than
	 * picking a fixed position.
	 */
	public void setDetailsVisible(boolean visible) {
		if (!visible) splitPane.setFirstComponentOrientation(SplitPaneFirstComponentOrientation.none);
		else splitPane.restoreFirstComponentOrientation();
	}

	private void initComponents() {
		splitPane = new StrSplitPane();
		splitPane.setStyleName("StrSplitPaneWithImages");
		splitPane.setResizable(true);
		add(splitPane);
		
		detailsPane = new DetailsPane();
		// As first child, detailsPane is the component that the orientation methods move or hide.
		splitPane.add(detailsPane);

		// ----- komponenty pod tabelami -----
		underTableSplitPane = new StrSplitPane();
		underTableSplitPane.setStyleName("StrSplitPane");
		underTableSplitPane.setSeparatorWidth(new Extent(0, Extent.PX));
		underTableSplitPane.setResizable(true);
		underTableSplitPane.setHorizontalSeparatorPosition(new Extent(0, Extent.PX));
		underTableSplitPane.setVerticalSeparatorPosition(new Extent(0, Extent.PX));
		underTableSplitPane.setFirstComponentOrientationStringRepresentation("down");
		underTableSplitPane.setSeparatorHeight(new Extent(0, Extent.PX));
		splitPane.add(underTableSplitPane);

		// Occupies index 0 so that setComponentUnderTable can replace it later and tablePane stays
		// second.
		ContentPane componentUnderTable = new ContentPane();
		underTableSplitPane.add(componentUnderTable);

	
		tablePane = new TablePane();
		underTableSplitPane.add(tablePane);
	}
}
