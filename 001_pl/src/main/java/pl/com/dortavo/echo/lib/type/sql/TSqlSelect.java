/*
 * Builds the column list of an SQL SELECT from a tree of joined tables. The constructor walks the
 * table and then its join tables depth-first and appends an entry for each column found in the
 * selection list. The table-column variant also appends master join columns and required columns.
 * All entries are then sorted by column number and can be looked up by output name or joined into
 * comma-separated SQL. Selected columns keep the numbers from the selection list, while the extra
 * entries are numbered upward from the list's size.
 */
package pl.com.dortavo.echo.lib.type.sql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;

import pl.com.dortavo.echo.lib.type.TJoinColumn;
import pl.com.dortavo.echo.lib.type.TJoinTable;
import pl.com.dortavo.echo.lib.type.TSelectedDetailsColumn;
import pl.com.dortavo.echo.lib.type.TSelectedDetailsColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumn;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnList;

public class TSqlSelect extends ArrayList<TSqlSelectObject>
{
	private static final long serialVersionUID = -649809334798103682L;

	/**
	 * Counter for extra entries in the table-column walk, starting at the selection list's size:
	 * with 3 selected columns the extras get 3, 4, 5 and so on. It stays -1 when the list is null,
	 * so extras then start at -1.
	 */
	private int nextColumnIndex = -1;

	public TSqlSelect(TJoinTable DetailsTable, TSelectedDetailsColumnList selectedDetailsColumns)
	{
		super();

		if (selectedDetailsColumns != null)
		{
			nextColumnIndex = selectedDetailsColumns.size();
		}

		fillSelectList(DetailsTable, selectedDetailsColumns);
		// The walk appends entries in tree order, so this sort is what puts them in column-number
		// order.
		sort();
	}

	public TSqlSelect(TJoinTable MasterTable, TSelectedTableColumnList selectedTableColumns)
	{
		super();

		if (selectedTableColumns != null)
		{
			nextColumnIndex = selectedTableColumns.size();
		}

		fillSelectList(MasterTable, selectedTableColumns);
		sort();
	}

	/**
	 * Matches the output alias when an entry has one, otherwise the original column name, and
	 * returns the first match in sorted order, or null.
	 */
	public TSqlSelectObject getSqlSelect(String asColumnName)
	{
		if (asColumnName == null)
		{
			return null;
		}
		for (TSqlSelectObject selectObject : this)
		{
			if (selectObject.getAsColumnName() != null)
			{
				if (selectObject.getAsColumnName().equals(asColumnName))
				{
					return selectObject;
				}
			}
			else
			{
				if (selectObject.getOrginalColumnName().equals(asColumnName))
				{
					return selectObject;
				}
			}
		}
		return null;
	}

	/**
	 * With idented set, each entry starts with a tab and each comma is followed by a newline, e.g.
	 * "\ta.x,\n\tb.y". No comma follows the last entry.
	 */
	public String toSqlString(boolean idented)
	{
		StringBuffer sql = new StringBuffer();
		for (int i = 0; i < this.size(); i++)
		{
			TSqlSelectObject selectObject = get(i);
			if (idented)
			{
				sql.append("\t");
			}
			sql.append(selectObject);
			if (i != (this.size() - 1))
			{
				sql.append(",");
				if (idented)
				{
					sql.append("\n");
				}
			}
		}
		return sql.toString();
	}

	/**
	 * Gives the same text as toSqlString(false).
	 */
	@Override
	public String toString()
	{
		StringBuffer sql = new StringBuffer();
		for (int i = 0; i < this.size(); i++)
		{
			sql.append(get(i));
			if (i != (this.size() - 1))
			{
				sql.append(",");
			}
		}
		return sql.toString();
	}

	/**
	 * Recursion adds this table's selected columns first and then descends into each join table.
	 * Columns missing from the selection list are skipped.
	 */
	private void fillSelectList(TJoinTable table, TSelectedDetailsColumnList lSelectedColumns)
	{
		if (table == null)
		{
			return;
		}

		if (table.getColumns() != null)
		{
			Enumeration<TJoinColumn> enumCol = table.getColumns().elements();
			while (enumCol.hasMoreElements())
			{
				TJoinColumn column = enumCol.nextElement();
				int selectIndex = -1;
				if ((selectIndex = isColumnSelected(column, lSelectedColumns)) != -1)
				{
					add(new TSqlSelectObject(column.getOwner().getTableAlias(), column.getOrgNazwaPola(), column.getNazwaPola(), selectIndex));
				}
			}
		}

		if (table.getJoinTables() != null)
		{
			for (TJoinTable joinTable : table.getJoinTables())
			{
				fillSelectList(joinTable, lSelectedColumns);
			}
		}
	}

	private void fillSelectList(TJoinTable table, TSelectedTableColumnList lSelectedColumns)
	{
		if (table == null)
		{
			return;
		}

		// A master-type join table adds its join column with no output alias, numbered from the
		// counter.
		if (table.getJoinType().equals(TJoinTable.JoinTypes.jtMaster))
		{
			add(new TSqlSelectObject(table.getTableAlias(), table.getJoinColumn(), null, nextColumnIndex++));
		}

		if (table.getColumns() != null)
		{
			Enumeration<TJoinColumn> enumCol = table.getColumns().elements();
			while (enumCol.hasMoreElements())
			{
				TJoinColumn column = enumCol.nextElement();
				int selectIndex = -1;
				if ((selectIndex = isColumnSelected(column, lSelectedColumns)) != -1)
				{
					add(new TSqlSelectObject(column.getOwner().getTableAlias(), column.getOrgNazwaPola(), column.getNazwaPola(), selectIndex));
				}
				else if (column.isRequired())
				{
					add(new TSqlSelectObject(column.getOwner().getTableAlias(), column.getOrgNazwaPola(), column.getNazwaPola(), nextColumnIndex++));
				}
			}
		}

		if (table.getJoinTables() != null)
		{
			for (TJoinTable joinTable : table.getJoinTables())
			{
				fillSelectList(joinTable, lSelectedColumns);
			}
		}
	}

	/**
	 * Returns the column number of the first selection entry equal to the column. Returns -1 when
	 * nothing matches or the list is null.
	 */
	private int isColumnSelected(TJoinColumn column, TSelectedDetailsColumnList lSelectedColumns)
	{
		if (lSelectedColumns != null)
		{
			for (TSelectedDetailsColumn selColumn : lSelectedColumns)
			{
				if (selColumn.equals(column))
				{
					return selColumn.getColumnNumber();
				}
			}
		}
		return -1;

	}

	private int isColumnSelected(TJoinColumn column, TSelectedTableColumnList lSelectedColumns)
	{
		if (lSelectedColumns != null)
		{
			for (TSelectedTableColumn selColumn : lSelectedColumns)
			{
				if (selColumn.equals(column))
				{
					return selColumn.getColumnNumber();
				}
			}
		}
		return -1;

	}

	private void sort()
	{
		Collections.sort(this, new SelectColumnComparator());
	}

	/**
	 * Orders by column number, ascending. Collections.sort is stable, so entries with equal
	 * numbers keep their walk order.
	 */
	private class SelectColumnComparator implements Comparator<TSqlSelectObject>
	{
		public int compare(TSqlSelectObject column1, TSqlSelectObject column2)
		{
			if (column1.getColumnNumber() == column2.getColumnNumber())
			{
				return 0;
			}
			else if (column1.getColumnNumber() > column2.getColumnNumber())
			{
				return 1;
			}
			else if (column1.getColumnNumber() < column2.getColumnNumber())
			{
				return -1;
			}
			return 0;
		}
	}

}
