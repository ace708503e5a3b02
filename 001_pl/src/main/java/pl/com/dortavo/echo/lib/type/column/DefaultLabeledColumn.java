/*
 * Column that adds short and extended labels for itself and its table, filling any column label
 * not passed in from the field definition.
 */
package pl.com.dortavo.echo.lib.type.column;

import pl.com.dortavo.echo.lib.type.TFieldDef;

public class DefaultLabeledColumn extends DefaultBasicColumn implements
		ILabeledColumn
{
	private String label;
	private String labelEx;
	private String tableLabel;
	private String tableLabelEx;

	public DefaultLabeledColumn(String alias, String tableName, String name,
			String nameAlias, String label, String labelEx, String tableLabel,
			String tableLabelEx)
	{
		super(alias, tableName, name, nameAlias);

		// Fetched unconditionally, so construction always performs the DBStructure lookup, even
		// when both labels are given.
		TFieldDef fieldDef = getFieldDef();

		this.label = (label != null) ? label : fieldDef.getFieldLabel();
		// Extended label chain: the explicit value, then the field's extended label, then the
		// already resolved short label; for example, nulls with field label "Name" and no extended
		// label give "Name".
		this.labelEx = (labelEx != null) ? labelEx
				: (fieldDef.getFieldLabelExt() != null) ? fieldDef
						.getFieldLabelExt() : this.label;
		this.tableLabel = tableLabel;
		// The table labels never consult the field; a null extended table label simply copies the
		// short one.
		this.tableLabelEx = (tableLabelEx != null) ? tableLabelEx : tableLabel;
	}

	public String getLabel()
	{
		return this.label;
	}

	public String getLabelEx()
	{
		return this.labelEx;
	}

	public String getTableLabel()
	{
		return this.tableLabel;
	}

	public String getTableLabelEx()
	{
		return this.tableLabelEx;
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		this.label = null;
		this.labelEx = null;
		this.tableLabel = null;
		this.tableLabelEx = null;
	}
}
