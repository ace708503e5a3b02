/*
 * Describes one table: its name, an optional label, and a map of field definitions keyed by field
 * name. The addField overloads fill in defaults and all end in the full overload, which builds a
 * TFieldDef and stores it under that definition's field name. getField looks a definition up and
 * fails loudly when it is absent.
 */
package pl.com.dortavo.echo.lib.type;

import java.util.HashMap;
import java.util.Map;

import pl.com.dortavo.echo.lib.type.TFieldDef.RodzajPola;
import pl.com.dortavo.echo.lib.type.TFieldDef.RodzajWysw;
import pl.com.dortavo.echo.lib.type.TFieldDef.TFieldDefValuesList;

public class TTableDef
{
	private final String name;
	private final String label;

	/**
	 * May start null; read it only through getFields, which creates it on demand.
	 */
	private Map<String, TFieldDef> fields;
	
	public TTableDef(String name)
	{
		this(name, null, null);
	}

	public TTableDef(String name, Map<String, TFieldDef> fields)
	{
		this(name, null, fields);
	}

	public TTableDef(String name, String label)
	{
		this(name, label, null);
	}

	public TTableDef(String name, String label, Map<String, TFieldDef> fields)
	{
		this.name = name;
		// The supplied map is kept as is, so later changes through addField show up in the
		// caller's map too.
		this.fields = fields;
		this.label = label;
	}

	public void addField(String field, int sqlType)
	{
		// Defaults: width 0, not sortable, searchable and visible, empty labels, rpData, no value
		// list, rwInne.
		addField(field, field, sqlType, 0, false, true, true, "", "", RodzajPola.rpData, null, RodzajWysw.rwInne);
	}

	public void addField(String field, int sqlType, int width, boolean sortable, boolean searchable,  boolean visible, String labelNazwaPola, String labelNazwaPolaUstaw, RodzajPola rodzajPola, TFieldDefValuesList fieldDefValuesList, RodzajWysw rodzajWysw)
	{
		addField(field, field, sqlType, width, sortable, searchable, visible, labelNazwaPola, labelNazwaPolaUstaw, rodzajPola, fieldDefValuesList, rodzajWysw);
	}

	public void addField(String field, int sqlType, int width, boolean sortable, String labelNazwaPola)
	{
		// This overload and the shorter ones below are searchable and visible, and reuse the one
		// label for both label arguments.
		addField(field, field, sqlType, width, sortable, true, true, labelNazwaPola, labelNazwaPola, RodzajPola.rpData, null, RodzajWysw.rwInne);
	}

	public void addField(String field, int sqlType, int widwth, boolean sortable, String labelNazwaPola, RodzajWysw rodzajWysw)
	{
		addField(field, field, sqlType, widwth, sortable, true, true, labelNazwaPola, labelNazwaPola, RodzajPola.rpData, null, rodzajWysw);
	}

	public void addField(String nazwa, int sqlType, int width, boolean sortable, String labelNazwaPola, String labelNazwaPolaUstaw, RodzajPola rodzajPola, TFieldDefValuesList fieldDefValuesList, RodzajWysw rodzajWysw)
	{
		addField(nazwa, nazwa, sqlType, width, sortable, true, true, labelNazwaPola, labelNazwaPolaUstaw, rodzajPola, fieldDefValuesList, rodzajWysw);
	}

	public void addField(String field, int sqlType, int width, boolean sortable, String labelNazwaPola, TFieldDefValuesList fieldDefValuesList, RodzajWysw rodzajWysw)
	{
		// Unlike the other short forms, this one marks the field rpDataSet rather than rpData.
		addField(field, field, sqlType, width, sortable, true, true, labelNazwaPola, labelNazwaPola, RodzajPola.rpDataSet, fieldDefValuesList, rodzajWysw);
	}

	public void addField(String nazwa, String field, int sqlType, int width, boolean sortable, boolean searchable,  boolean visible, String labelNazwaPola, String labelNazwaPolaUstaw, RodzajPola rodzajPola, TFieldDefValuesList fieldDefValuesList, RodzajWysw rodzajWysw)
	{
		// The TFieldDef constructor receives visible, searchable, sortable in that order, the
		// reverse of this method's parameters, so keep that mapping when editing.
		addField(new TFieldDef(field, sqlType, width, visible, searchable, sortable, labelNazwaPola, labelNazwaPolaUstaw, rodzajPola, fieldDefValuesList, rodzajWysw));
	}

	public void addField(TFieldDef fieldDef)
	{
		// A field with an existing name replaces the earlier definition.
		getFields().put(fieldDef.getFieldName(), fieldDef);
	}

	public TFieldDef getField(String fieldName)
	{
		// containsKey is checked first, so an unknown name throws IllegalArgumentException instead
		// of returning null; a name mapped to null still returns null.
		if (getFields().containsKey(fieldName))
			return getFields().get(fieldName);
		else
			throw new IllegalArgumentException("Field: " + fieldName + " not found.");
	}

	public Map<String, TFieldDef> getFields()
	{
		if (fields == null)
		{
			fields = new HashMap<String, TFieldDef>();
		}
		// Returns the live map, so callers can add or remove fields directly.
		return fields;
	}

	public String getLabel()
	{
		return label;
	}

	public String getName()
	{
		return name;
	}
}
