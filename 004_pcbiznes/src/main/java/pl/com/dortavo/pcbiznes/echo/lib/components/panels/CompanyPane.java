/*
 * Content pane holding a sortable table inside two nested borders, with a helper that maps the
 * selected row back to its DaneKontrah.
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
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneKontrah;

public class CompanyPane extends ContentPane {

    private static final long serialVersionUID = -2589965736782720436L;

    private SortTable sortTable;

    public CompanyPane() {
        initComponents();
    }

    /**
     * Returns null unless the selected row is a TTableRowObjectEx whose identifier is a
     * DaneKontrah, so callers must handle both no selection and rows of other types.
     */
    public DaneKontrah getSelectedDaneKontrah() {
        Object selection = getSortTable().getSelectedRow();

        if (selection instanceof TTableRowObjectEx) {
            TTableRowObjectEx<?> selectedObject = (TTableRowObjectEx<?>) selection;

            if (selectedObject.getIdentifier() instanceof DaneKontrah) {
                return (DaneKontrah) selectedObject.getIdentifier();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public SortTable getSortTable() {
        return sortTable;
    }

    private void initComponents() {

        BorderPane externalBorderPane = new BorderPane();
        // The outer border has no colour and only gives 2 px of spacing; the inner one draws the 1
        // px grey line on a white background.
        externalBorderPane.setBorder(new FillImageBorder(null, new Insets(new Extent(2, Extent.PX)), new Insets(new Extent(2, Extent.PX))));

        add(externalBorderPane);

        BorderPane internalBorderPane = new BorderPane();

        internalBorderPane.setStyleName("BorderPaneStyle");
        internalBorderPane.setBackground(Color.WHITE);
        internalBorderPane.setBorder(new FillImageBorder(new Color(0xc0c0c0), new Insets(new Extent(1, Extent.PX)), new Insets(new Extent(1, Extent.PX))));

        externalBorderPane.add(internalBorderPane);

        sortTable = new SortTable();
        // 100 percent in both directions lets the table fill the inner border.
        sortTable.setHeight(new Extent(100, Extent.PERCENT));
        sortTable.setWidth(new Extent(100, Extent.PERCENT));
        sortTable.setInsets(new Insets(new Extent(2, Extent.PX)));

        internalBorderPane.add(sortTable);

    }

}
