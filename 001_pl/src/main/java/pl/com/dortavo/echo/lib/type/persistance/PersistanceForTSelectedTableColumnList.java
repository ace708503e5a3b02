/*
 * Writes a TSelectedTableColumnList as a property element with one column child per entry in list
 * order. Each child holds name, table alias, column number, size and size unit. Reading rebuilds a
 * new list in document order. An empty list yields null instead of an element.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pl.com.dortavo.echo.lib.type.TSelectedTableColumn;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnList;

public class PersistanceForTSelectedTableColumnList extends
	PersistanceClass<TSelectedTableColumnList> {

    @Override
    public Element getPropertiesAsElement() {
	Element el = null;

	for (TSelectedTableColumn key : getOwner()) {

	    // Created on the first entry only, so an empty list returns null.
	    if (el == null) {
		el = getDocument().createElement("property");
		el.setAttribute("name", getElementName());
	    }

	    Element element = getDocument().createElement("column");
	    element.setAttribute("name", key.getColumnName());
	    element.setAttribute("table-alias", key.getTableAlias());
	    element.setAttribute("number", String.valueOf(key.getColumnNumber()));
	    // Size and unit are written as text, for example 120 becomes "120", and must parse as
	    // integers when read back.
	    element.setAttribute("size", String.valueOf(key.getColumnSize()));
	    element.setAttribute("sizeUnit", String.valueOf(key.getColumnSizeUnit()));

	    el.appendChild(element);
	}
	return el;
    }

    @Override
    public TSelectedTableColumnList getPropertiesFromElement(Element el) {
	TSelectedTableColumnList cols = new TSelectedTableColumnList();

	NodeList list = el.getChildNodes();
	for (int i = 0; i < list.getLength(); ++i) {
	    if (!(list.item(i) instanceof Element))
		continue;

	    Element element = (Element) list.item(i);
	    final String columnName = element.getAttribute("name");
	    final String columnTableAlias = element.getAttribute("table-alias");
	    // A missing or non-numeric number, size or sizeUnit throws NumberFormatException.
	    final int columnNumber = Integer.parseInt(element.getAttribute("number"));
	    final int columnSize = Integer.parseInt(element.getAttribute("size"));
	    final int columnSizeUnit = Integer.parseInt(element.getAttribute("sizeUnit"));

	    // Argument order is alias, name, number, size, then unit.
	    final TSelectedTableColumn col = new TSelectedTableColumn(columnTableAlias, columnName, columnNumber,
		    columnSize, columnSizeUnit);
	    cols.add(col);
	}
	return cols;
    }
}
