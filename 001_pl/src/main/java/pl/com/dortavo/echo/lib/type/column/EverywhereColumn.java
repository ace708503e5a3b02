/*
 * Labeled column with no field behind it: its label comes from locale resources and its table name
 * is the constant "ALL", while getFieldDef and the remaining name and alias getters return null.
 */
package pl.com.dortavo.echo.lib.type.column;

import pl.com.dortavo.echo.lib.type.TFieldDef;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class EverywhereColumn implements ILabeledColumn
{
	@ResourceContainer
	private Res res;

	private class Res
	{
		private String label;
	}

	/* --- Public methods -------------------------------------------- */
	public EverywhereColumn()
	{
		// res is never assigned in this class; getLabel and getLabelEx both read res.label as
		// populated by this bind call for the current client locale.
		ResourceManager.bind(this, ClientLocale.getCurrent());
	}

	/* --- Implementation of ILabeledColumn -------------------------- */
	public TFieldDef getFieldDef()
	{
		return null;
	}

	public String getLabel()
	{
		return this.res.label;
	}

	public String getLabelEx()
	{
		return this.res.label;
	}

	public String getName()
	{
		return null;
	}

	public String getNameAlias()
	{
		return null;
	}

	public String getTableAlias()
	{
		return null;
	}

	public String getTableLabel()
	{
		return null;
	}

	public String getTableLabelEx()
	{
		return null;
	}

	public String getTableName()
	{
		return "ALL";
	}

	@Override
	public String toString()
	{
		return this.getLabel();
	}
}
