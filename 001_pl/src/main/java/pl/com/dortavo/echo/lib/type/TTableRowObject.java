/*
 * One table row: its cell values are the list elements, alongside a fixed id and a lazily created
 * map from column index to a column identifier that can be looked up in either direction.
 */
package pl.com.dortavo.echo.lib.type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TTableRowObject extends ArrayList<Object>
{
	private static final long serialVersionUID = 5495184222128069276L;

	private final Integer id;
	private Map<Integer, Object> columnIdentifiersMap;

	public TTableRowObject(Integer id)
	{
		super();
		this.id = id;
	}

	public Object getColumnIdentifier(int columnIndex)
	{
		// Null when no identifier was put for that index.
		return getColumnIdentifiersMap().get(Integer.valueOf(columnIndex));
	}

	public int getColumnIdentifierIndex(Object columnIdentifier)
	{
		// Returns -1 for a null identifier or one not stored. The search is linear over the map,
		// and if one identifier sits under several indexes, the HashMap's iteration order decides
		// which index is returned.
		if (columnIdentifier == null) return -1;
		for (Integer index: getColumnIdentifiersMap().keySet())
		{
			if (columnIdentifier.equals(getColumnIdentifiersMap().get(index)))
				return index.intValue();
		}
		return -1;
	}

	public Integer getId()
	{
		return id;
	}

	public void putColumnIdentifier(int columnIndex, Object columnIdentifier)
	{
		getColumnIdentifiersMap().put(Integer.valueOf(columnIndex), columnIdentifier);
	}

	private Map<Integer, Object> getColumnIdentifiersMap()
	{
		if (columnIdentifiersMap == null)
			columnIdentifiersMap = new HashMap<Integer, Object>();
		return columnIdentifiersMap;
	}
}
