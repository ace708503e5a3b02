/*
 * Renders each header cell of a table with a SortableTableModel as a clickable button. If the
 * column is in the model's sort order list, the button gets an up or down arrow and, when several
 * columns are sorted, its rank in that list. A click re-sorts the model by that column, using the
 * opposite of the model's current ascending flag.
 */
package pl.com.dortavo.echo.lib.component.table;

import java.util.List;

import nextapp.echo.app.Button;
import nextapp.echo.app.Component;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Table;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.table.TableCellRenderer;

import pl.com.dortavo.echo.lib.component.StrButton;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrder;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Klasa renderująca kolumne tabeli.
 * 
 */
public class SortableTableHeaderRenrerer implements TableCellRenderer {

    private static final long serialVersionUID = -1080873301892191734L;

    /**
     * Arrow icons, bound for the current client locale in the constructor before any button is
     * built.
     */
    @ResourceContainer
    private Res res;

    public SortableTableHeaderRenrerer() {
        ResourceManager.bind(this, ClientLocale.getCurrent());
    }

    @Override
    public Component getTableCellRendererComponent(Table table, Object value, int column, int row) {
        // Other model types get null, so no header component is shown. The value is cast to
        // String, so header values must be strings.
        if (table.getModel() instanceof SortableTableModel) {
            SortableTableModel sortableTableModel = (SortableTableModel) table.getModel();
            String text = (String) value;

            return getSortButton(text, column, sortableTableModel);
        } else {
            return null;
        }
    }

    private Button getSortButton(String text, final int column, final SortableTableModel model) {
        StrButton sortButton = new StrButton();
        sortButton.setText(text);
        sortButton.setStyleName("TableColumnHeaderStyle");

        List<TSelectedTableColumnOrder> columnsOrder = model.getColumnsOrder();
        final ITableColumn columnIdentifier = model.getColumnIdentifier(column);

        if (columnsOrder != null && columnIdentifier != null) {
            for (int i = 0; i < columnsOrder.size(); i++) {
                TSelectedTableColumnOrder tcc = columnsOrder.get(i);

                // ASC gives the up arrow, DESC the down arrow, and any other type gives no icon.
                // Example: with three sorted columns and a match at i = 1, the text becomes the
                // column's label plus " (2)".
                if (tcc.equals(columnIdentifier)) {
                    ImageReference icon = null;
                    switch (tcc.getOrderType()) {
                    case ASC:
                        icon = res.arrowUpIcon;
                        break;
                    case DESC:
                        icon = res.arrowDownIcon;
                        break;
                    }

                    if (columnsOrder.size() > 1) {
                        sortButton.setText(columnIdentifier.getLabel() + " (" + (i + 1) + ")");
                    }

                    sortButton.setIcon(icon);
                }
            }
        }

        sortButton.addActionListener(new ActionListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                // Clicks do nothing unless the column has an identifier and a field definition and
                // is sortable. The direction toggles from the model-wide flag, not from this
                // column's own order entry.
                if (columnIdentifier != null && columnIdentifier.getFieldDef() != null && columnIdentifier.isSortable()) {
                    boolean sortAsc = model.isCurrentSortAscending();
                    model.sortByColumn(column, !sortAsc);
                }
            }
        });
        return sortButton;
    }

    private class Res {
        private ImageReference arrowDownIcon;
        private ImageReference arrowUpIcon;
    }

}
