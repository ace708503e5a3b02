/*
 * Builds the list of visible table columns for a join table and, recursively, every join table
 * nested under it, reading each column's field definition from the database structure. Without a
 * selection, each join column whose field is visible becomes a column with its default width in
 * pixels, and the list is sorted by label. With a selection, only visible columns equal to a
 * selection entry are kept, each taking that entry's column number, and the list is sorted by that
 * number. A details selection keeps the field's default pixel width, while a table selection
 * supplies its own size and unit.
 */
package pl.com.dortavo.echo.lib.type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import nextapp.echo.app.Extent;

import pl.com.dortavo.echo.lib.type.TFieldDef.RodzajWysw;
import pl.com.dortavo.echo.lib.type.column.DefaultTableColumn;
import pl.com.dortavo.echo.lib.type.column.ILabeledColumn;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.echo.lib.util.database.DBStructure;

public class TTableColumnList extends ArrayList<ITableColumn>
{
	private static final long serialVersionUID = 2545941120875827078L;

	/**
	 * Passes a null join table, so the list starts empty and columns can only come from addColumn.
	 */
	public TTableColumnList()
	{
		this(null);
	}

	public TTableColumnList(TJoinTable joinTable)
	{
		// The cast picks the table-selection constructor; with a null selection that constructor
		// fills every visible column and sorts by label.
		this(joinTable, (TSelectedTableColumnList)null);
	}

	public TTableColumnList(TJoinTable joinTable, TSelectedDetailsColumnList selectedColumnsList)
	{
		// Unlike the table-selection constructor, a missing selection here gives an empty list
		// rather than all visible columns.
		if (joinTable != null && selectedColumnsList != null)
		{
			fillVisibleColumnList(joinTable, selectedColumnsList);

			// Collections.sort is stable, so columns with the same number keep the depth-first
			// order in which they were added.
			Collections.sort(this, new ITableColumn.ColumnNumberComparator());
		}
	}

	public TTableColumnList(TJoinTable joinTable, TSelectedTableColumnList selectedColumnsList)
	{
		if (joinTable != null)
		{
			if (selectedColumnsList != null)
			{
				fillVisibleColumnList(joinTable, selectedColumnsList);
	
				Collections.sort(this, new ITableColumn.ColumnNumberComparator());
			}
			else
			{
				fillVisibleColumnList(joinTable);
	
				// Every column built without a selection carries column number -1, so only the
				// label order matters here.
				Collections.sort(this, new ILabeledColumn.ColumnLabelComparator());
			}
		}
	}

	/**
	 * Appends without sorting, so a column added after construction stays at the end whatever its
	 * number or label.
	 */
	public void addColumn(ITableColumn column)
	{
		add(column);
	}

	private void fillVisibleColumnList(TJoinTable joinTable)
	{
		if (joinTable == null) 
			return;

		if (joinTable.getColumns() != null)
		{
			// getField on this definition throws IllegalArgumentException for a column whose
			// original field name it lacks, which aborts the whole build.
			TTableDef tableDef = DBStructure.getTable(joinTable.getTableName());
			
			// The enumeration's elements are taken as TJoinColumn without a checked cast.
			@SuppressWarnings("unchecked")
			Enumeration<TJoinColumn> columnsEnum = joinTable.getColumns().elements();
			while (columnsEnum.hasMoreElements())
			{
				TJoinColumn joinColumn = columnsEnum.nextElement();
				TFieldDef fieldDef = tableDef.getField(joinColumn.getOrgNazwaPola());
				if (fieldDef.isVisible()) 
				{
					// A display mode set on the join column overrides the one in the field
					// definition.
					RodzajWysw rodzajWysw = null;
					if (joinColumn.getRodzajWysw() != null)
						rodzajWysw = joinColumn.getRodzajWysw();
					else
						rodzajWysw = fieldDef.getRodzajWysw();

					// Column number -1 gives the column no position; the width is the field's
					// default, measured in pixels.
					add(new DefaultTableColumn(joinTable.getTableAlias(), joinTable.getTableName(), joinColumn.getOrgNazwaPola(), joinColumn.getNazwaPola(), joinColumn.getLabelPola(), 
							joinColumn.getLabelPolaExt(), joinTable.getDisplayName(), joinTable.getDisplayName(), rodzajWysw, fieldDef.getDefaultColumnWidth(), Extent.PX, -1, 
							joinColumn.isSortable(), joinColumn.isSearchable()));
				}
			}
		}

		// Nested join tables are visited after this table's own columns, so parents precede
		// children before sorting.
		if (joinTable.getJoinTables() != null)
			for (TJoinTable jTable: joinTable.getJoinTables())
			{
				fillVisibleColumnList(jTable);
			}
	}

	private void fillVisibleColumnList(TJoinTable joinTable, TSelectedDetailsColumnList selectedColumnsList)
	{
		if (joinTable == null) 
			return;

		if (joinTable.getColumns() != null)
		{
			TTableDef tableDef = DBStructure.getTable(joinTable.getTableName());
			
			@SuppressWarnings("unchecked")
			Enumeration<TJoinColumn> columnsEnum = joinTable.getColumns().elements();
			while (columnsEnum.hasMoreElements())
			{
				TJoinColumn joinColumn = columnsEnum.nextElement();
				TFieldDef fieldDef = tableDef.getField(joinColumn.getOrgNazwaPola());
				if (fieldDef.isVisible()) 
				{
					// Each selection entry equal to the join column adds one column, so duplicate
					// entries produce duplicate columns, and a column with no matching entry is
					// left out.
					for (TSelectedDetailsColumn sTableColumn: selectedColumnsList)
					{
						if (sTableColumn.equals(joinColumn))
						{
							RodzajWysw rodzajWysw = null;
							if (joinColumn.getRodzajWysw() != null)
								rodzajWysw = joinColumn.getRodzajWysw();
							else
								rodzajWysw = fieldDef.getRodzajWysw();
		
							// Takes the position from the selection entry but the width from the
							// field definition, in pixels.
							add(new DefaultTableColumn(joinTable.getTableAlias(), joinTable.getTableName(), joinColumn.getOrgNazwaPola(), joinColumn.getNazwaPola(), joinColumn.getLabelPola(), 
									joinColumn.getLabelPolaExt(), joinTable.getDisplayName(), joinTable.getDisplayName(), rodzajWysw, fieldDef.getDefaultColumnWidth(), Extent.PX, sTableColumn.getColumnNumber(), 
									joinColumn.isSortable(), joinColumn.isSearchable()));
						}
					}
				}
			}
		}

		if (joinTable.getJoinTables() != null)
			for (TJoinTable jTable: joinTable.getJoinTables())
			{
				// The same selection list is checked against every nested table.
				fillVisibleColumnList(jTable, selectedColumnsList);
			}
	}

	private void fillVisibleColumnList(TJoinTable joinTable, TSelectedTableColumnList selectedColumnsList)
	{
		if (joinTable == null) 
			return;

		if (joinTable.getColumns() != null)
		{
			TTableDef tableDef = DBStructure.getTable(joinTable.getTableName());
			
			@SuppressWarnings("unchecked")
			Enumeration<TJoinColumn> columnsEnum = joinTable.getColumns().elements();
			while (columnsEnum.hasMoreElements())
			{
				TJoinColumn joinColumn = columnsEnum.nextElement();
				TFieldDef fieldDef = tableDef.getField(joinColumn.getOrgNazwaPola());
				if (fieldDef.isVisible()) 
				{
					for (TSelectedTableColumn sTableColumn: selectedColumnsList)
					{
						if (sTableColumn.equals(joinColumn))
						{
							RodzajWysw rodzajWysw = null;
							if (joinColumn.getRodzajWysw() != null)
								rodzajWysw = joinColumn.getRodzajWysw();
							else
								rodzajWysw = fieldDef.getRodzajWysw();
		
							// Here both size and unit come from the selection entry; for example,
							// a saved size of 120 with unit PX overrides the field's default
							// width.
							add(new DefaultTableColumn(joinTable.getTableAlias(), joinTable.getTableName(), joinColumn.getOrgNazwaPola(), joinColumn.getNazwaPola(), joinColumn.getLabelPola(), 
									joinColumn.getLabelPolaExt(), joinTable.getDisplayName(), joinTable.getDisplayName(), rodzajWysw, sTableColumn.getColumnSize(), sTableColumn.getColumnSizeUnit(), 
									sTableColumn.getColumnNumber(), joinColumn.isSortable(), joinColumn.isSearchable()));
						}
					}
				}
			}
		}

		if (joinTable.getJoinTables() != null)
			for (TJoinTable jTable: joinTable.getJoinTables())
			{
				fillVisibleColumnList(jTable, selectedColumnsList);
			}
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		clear();
	}
}
