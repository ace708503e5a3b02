/*
 * Dialog for choosing which columns a table shows, using a ColumnsPane that holds the visible and
 * available columns. An extra left-side button sets the width of one visible column. Selecting a
 * column in the pane enables that button and records the column. The button then opens a
 * ColumnWindow for it and writes the confirmed size and unit back into the column. The window's
 * width can range from 450 to 700, while its height stays at 385.
 */
package pl.com.dortavo.echo.lib.component.window;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.DoubleTableContainer;
import pl.com.dortavo.echo.lib.component.StrButton;
import pl.com.dortavo.echo.lib.component.button.StrButtonList;
import pl.com.dortavo.echo.lib.component.window.content.ColumnsPane;
import pl.com.dortavo.echo.lib.event.ColumnPropertiesEvent;
import pl.com.dortavo.echo.lib.event.ColumnPropertiesListener;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class ColumnsWindow extends DialogWindow {

    private static final long serialVersionUID = -4373546274265482385L;

    private ColumnsPane columnsWindowPane;

    private StrButton columnSizeButton;

    /**
     * Last column selected in the pane. Selecting something that is not a column does not clear
     * it; only the button is disabled.
     */
    private ITableColumn selectedVisibleColumn;

    @ResourceContainer
    private Res res;

    public ColumnsWindow() {
        super(ButtonMask.OK_Anuluj);

        initComponents();
        initResources();
        initListeners();
    }

    public void fillVisibleAndAvailableColumns(ArrayList<?> visibleColumns, ArrayList<?> allColumns) {
        columnsWindowPane.fillVisibleAndAvailableColumns(visibleColumns, allColumns);
    }

    @Override
    public Extent getDefaultHeight() {
        return new Extent(385);
    }

    @Override
    public Extent getDefaultMaximumHeight() {
        return getDefaultHeight();
    }

    @Override
    public Extent getDefaultMaximumWidth() {
        return new Extent(700);
    }

    @Override
    public Extent getDefaultMinimumHeight() {
        return getDefaultHeight();
    }

    @Override
    public Extent getDefaultMinimumWidth() {
        return new Extent(450);
    }

    @Override
    public Extent getDefaultWidth() {
        return new Extent(700);
    }

    /**
     * This is the only place columnSizeButton is created, so it must have run before initResources
     * and initListeners use the button. Each call builds a new, initially disabled button and
     * replaces the field.
     */
    @Override
    public StrButtonList getLeftSideButtons() {
        StrButtonList buttons = new StrButtonList();

        this.columnSizeButton = new StrButton(null, "columnSize");
        this.columnSizeButton.setStyleName("StrButton_120x23_Style");
        this.columnSizeButton.setEnabled(false);
        buttons.add(columnSizeButton);

        return buttons;
    }

    public List<?> getVisibleColumnList() {
        return columnsWindowPane.getVisibleColumnList();
    }

    /**
     * Changes visibility only; whether the button is enabled still follows the pane's selection.
     */
    public void setColumnWidthButtonVisible(boolean visible) {
        columnSizeButton.setVisible(visible);
    }

    private void initComponents() {
        this.setStyleName("StrWindowStyle");

        this.columnsWindowPane = new ColumnsPane();
        add(columnsWindowPane);
    }

    private void initListeners() {
        this.columnSizeButton.addActionListener(new ActionListener() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                // The properties listener is added after open() and receives the event raised
                // later, when the user confirms the column window. Example: a confirmed Extent of
                // 120 pixels sets the column's size to 120 and its unit to Extent.PX.
                if (selectedVisibleColumn != null) {
                    ColumnWindow columnWindow = new ColumnWindow();
                    columnWindow.setColumn(selectedVisibleColumn);
                    columnWindow.open();

                    columnWindow.addColumnPropertiesListener(new ColumnPropertiesListener() {
                        public void columnPropertiesChanged(ColumnPropertiesEvent event) {
                            selectedVisibleColumn.setSize(event.getColumnSize().getValue());
                            selectedVisibleColumn.setSizeUnit(event.getColumnSize().getUnits());
                        }
                    });
                }
            }
        });

        columnsWindowPane.addSelectionListener(new DoubleTableContainer.SelectionListener() {
            public void selectionChanged(DoubleTableContainer.SelectionEvent event) {
                Object selectedObject = event.getSelectedObject();
                // Any selection that is not an ITableColumn, including null, disables the size
                // button.
                if (selectedObject instanceof ITableColumn) {
                    ITableColumn column = (ITableColumn) selectedObject;

                    columnSizeButton.setEnabled(true);
                    selectedVisibleColumn = column;
                } else {
                    columnSizeButton.setEnabled(false);
                }
            }
        });
    }

    private void initResources() {
        this.setTitle(res.title);
        this.setIcon(res.icon);

        this.columnSizeButton.setText(res.columnSizeButtonText);
    }

    private class Res {
        private String title;
        private String columnSizeButtonText;
        private ImageReference icon;
    }

}
