/*
 * Lets the user split a table's columns into visible and available ones in a two-table
 * DoubleTableContainer, whose selected side holds the visible columns.
 * fillVisibleAndAvailableColumns loads both sides, getVisibleColumnList reads the visible side
 * back, and selection listeners are passed through to the container. Each cell shows the column's
 * label, with a localized tooltip naming its table.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import nextapp.echo.app.Column;
import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Label;
import nextapp.echo.app.Table;
import nextapp.echo.app.layout.TableLayoutData;
import nextapp.echo.app.table.TableCellRenderer;

import pl.com.dortavo.echo.lib.component.DoubleTableContainer;
import pl.com.dortavo.echo.lib.type.column.ILabeledColumn;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class ColumnsPane extends ContentPane
{
	/**
	 * Holds the tooltip pattern whose {0} receives the column's table label; it is read only when
	 * a cell is rendered, after the constructor has bound resources.
	 */
	private class Res
	{
		private String columnToolTip;
	}

	private static final long serialVersionUID = -4330321076200649070L;

	private DoubleTableContainer doubleTableContainer;

	@ResourceContainer
	private Res res;

	public ColumnsPane() {
		super();

		ResourceManager.bind(this, ClientLocale.getCurrent());

		// The container must exist before the renderer is set on it, so initComponents runs first.
		initComponents();
		initAvaibleTableRenderer();
	}

	public void addSelectionListener(final DoubleTableContainer.SelectionListener selectionListener)
	{
		doubleTableContainer.addSelectionListener(selectionListener);
	}

	public void fillVisibleAndAvailableColumns(final ArrayList<?> visibleColumns, final ArrayList<?> allColumnList)
	{
		@SuppressWarnings("unchecked")
		List<ITableColumn> availableList = (ArrayList<ITableColumn>) allColumnList.clone();
		// removeAll matches by equals and drops every occurrence: with all [A, B, C, D] and
		// visible [C, A], available becomes [B, D], and visible is passed on as given.
		availableList.removeAll(visibleColumns);

		setVisibleColumnList(visibleColumns);
		setAvailableColumnList(availableList);
	}

	public ITableColumn getSelectedColumn()
	{
		Object object = doubleTableContainer.getSelectedObject();
		// Returns null when nothing is selected or the selected object is not an ITableColumn,
		// since instanceof is false for null.
		if (object instanceof ITableColumn) {
			return (ITableColumn) object;
		}

		return null;
	}

	public List<?> getVisibleColumnList()
	{
		return doubleTableContainer.getSelectedList();
	}

	public void removeSelectionListener(final DoubleTableContainer.SelectionListener selectionListener)
	{
		doubleTableContainer.removeSelectionListener(selectionListener);
	}

	private void initAvaibleTableRenderer()
	{
		TableCellRenderer tableCellRenderer = new TableCellRenderer()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(final Table table, final Object value, final int column,
					final int row)
			{
				// A new Label with 2 px insets is built for every cell; values that do not
				// implement ILabeledColumn render as an empty label.
				final Label label = new Label();
				TableLayoutData rowLayoutData = new TableLayoutData();
				rowLayoutData.setInsets(new Insets(2, 2, 2, 2));
				label.setLayoutData(rowLayoutData);
				label.setStyleName("LabelMediumStyle");

				if (value instanceof ILabeledColumn) {
					ILabeledColumn labeledColumn = (ILabeledColumn) value;
					label.setText(labeledColumn.getLabel());
					// MessageFormat substitutes the table label for {0} in the localized pattern.
					label.setToolTipText(MessageFormat.format(res.columnToolTip, labeledColumn.getTableLabel()));
				}

				return label;
			}
		};

		doubleTableContainer.setCellRenderer(tableCellRenderer);
	}

	private void initComponents()
	{
		Column column = new Column();
		column.setInsets(new Insets(new Extent(4)));
		add(column);

		doubleTableContainer = new DoubleTableContainer();
		// Auto-sorting is switched off for the visible side.
		doubleTableContainer.setAutoSortSelectedTable(false);
		doubleTableContainer.setHeight(new Extent(300, Extent.PX));
		column.add(doubleTableContainer);
	}

	private void setAvailableColumnList(final List<?> columnList)
	{
		doubleTableContainer.setAvailableList(columnList);
	}

	private void setVisibleColumnList(final List<?> columnList)
	{
		doubleTableContainer.setSelectedList(columnList);
	}
}
