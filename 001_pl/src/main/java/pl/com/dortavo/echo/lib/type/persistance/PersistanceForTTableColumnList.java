/*
 * Writes a TTableColumnList into a DOM element and reads it back. getPropertiesAsElement walks the
 * owner's columns and emits one "column" child per column under a "property" element named by
 * getElementName. getPropertiesFromElement builds a fresh list from the child elements of the
 * element it is given. Both methods use the same attribute names, so a renamed attribute must be
 * changed on both sides for a round trip to work.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pl.com.dortavo.echo.lib.type.TFieldDef;
import pl.com.dortavo.echo.lib.type.TTableColumnList;
import pl.com.dortavo.echo.lib.type.column.DefaultTableColumn;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;

public class PersistanceForTTableColumnList extends PersistanceClass<TTableColumnList> {
	
	@Override
	public Element getPropertiesAsElement() {
		
		// The element is created inside the loop, so an owner with no columns makes this method
		// return null rather than an empty "property" element.
		Element element = null;
		
		for (ITableColumn column : super.getOwner()) {
			if (element == null) {
				element = super.getDocument().createElement("property");
				element.setAttribute("name", super.getElementName());
			}

			// Utworz sekcje colum
			Element colElement = super.getDocument().createElement("column");
			colElement.setAttribute("name", column.getName());
			colElement.setAttribute("name-alias", column.getNameAlias());
			colElement.setAttribute("label", column.getLabel());
			colElement.setAttribute("labelEx", column.getLabelEx());
			// Numbers are stored as decimal text and read back with Integer.parseInt, which throws
			// NumberFormatException if the attribute is missing or is not an integer.
			colElement.setAttribute("number", String.valueOf(column.getNumber()));
			colElement.setAttribute("size", String.valueOf(column.getSize()));
			colElement.setAttribute("sizeUnit", String.valueOf(column.getSizeUnit()));
			colElement.setAttribute("table-name", column.getTableName());
			colElement.setAttribute("table-alias", column.getTableAlias());
			colElement.setAttribute("table-label", column.getTableLabel());
			colElement.setAttribute("table-labelEx", column.getTableLabelEx());
			// Read back with RodzajWysw.valueOf, which accepts only an exact constant name and
			// throws IllegalArgumentException for any other text.
			colElement.setAttribute("rodzajWysw", column.getRodzajWysw().toString());
			colElement.setAttribute("sortable", String.valueOf(column.isSortable()));
			colElement.setAttribute("searchable", String.valueOf(column.isSearchable()));

			element.appendChild(colElement);

		}
		return element;
	}
	@Override
	public TTableColumnList getPropertiesFromElement(Element element) {

		TTableColumnList tableColumnList = new TTableColumnList();

		NodeList colsList = element.getChildNodes();
		for (int i = 0; i < colsList.getLength(); i++) {
			// Whitespace text and other non-element nodes between columns are skipped; every
			// element child is read as a column, whatever its tag name.
			if (colsList.item(i) instanceof Element){
			
				Element colElement = (Element) colsList.item(i);
				
				String name = colElement.getAttribute("name");
				String nameAlias = colElement.getAttribute("name-alias");
				String label = colElement.getAttribute("label");
				String labelEx = colElement.getAttribute("labelEx");
				int number = Integer.parseInt(colElement.getAttribute("number"));
				int size = Integer.parseInt(colElement.getAttribute("size"));
				int sizeUnit = Integer.parseInt(colElement.getAttribute("sizeUnit"));
				String tableName = colElement.getAttribute("table-name");
				String tableAlias = colElement.getAttribute("table-alias");
				String tableLabel = colElement.getAttribute("table-label");
				String tableLabelEx = colElement.getAttribute("table-labelEx");
				TFieldDef.RodzajWysw rodzajWysw = TFieldDef.RodzajWysw.valueOf(colElement.getAttribute("rodzajWysw"));
				// Three-state parse: "true" gives TRUE, "false" gives FALSE, and any other value,
				// including an absent attribute, gives null.
				Boolean sortable = ("true".equals(colElement.getAttribute("sortable")) ? Boolean.TRUE : ("false".equals(colElement.getAttribute("sortable")) ? Boolean.FALSE : null)); 
				Boolean searchable = ("true".equals(colElement.getAttribute("searchable")) ? Boolean.TRUE : ("false".equals(colElement.getAttribute("searchable")) ? Boolean.FALSE : null)); 
				
				// Values are passed in the constructor's parameter order, which differs from the
				// attribute order above.
				ITableColumn tableColumn = new DefaultTableColumn(tableAlias, tableName, name, nameAlias, label, labelEx, tableLabel, tableLabelEx, rodzajWysw, size, sizeUnit, number, sortable, searchable);
				tableColumnList.addColumn(tableColumn);
				
			}
		}

		return tableColumnList;
	}
}
