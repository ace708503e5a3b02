/*
 * Writes a TSelectedDetailsColumnList as a property element with one column child per entry in
 * list order. Each child holds name, table alias and column number. Reading adds them to a new
 * list in document order. An empty list yields null instead of an element.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pl.com.dortavo.echo.lib.type.TSelectedDetailsColumn;
import pl.com.dortavo.echo.lib.type.TSelectedDetailsColumnList;

public class PersistanceForTSelectedDetailsColumnList extends
	PersistanceClass<TSelectedDetailsColumnList> {
    @Override
    public Element getPropertiesAsElement() {
	Element el = null;

	for (TSelectedDetailsColumn key : getOwner()) {

	    // Created on the first entry only, so an empty list returns null.
	    if (el == null) {
		el = getDocument().createElement("property");
		el.setAttribute("name", getElementName());
	    }

	    Element element = getDocument().createElement("column");
	    element.setAttribute("name", key.getColumnName());
	    element.setAttribute("table-alias", key.getTableAlias());
	    element.setAttribute("number", String.valueOf(key.getColumnNumber()));

	    el.appendChild(element);
	}
	return el;
    }

    @Override
    public TSelectedDetailsColumnList getPropertiesFromElement(Element el) {
	TSelectedDetailsColumnList cols = new TSelectedDetailsColumnList();

	NodeList list = el.getChildNodes();
	for (int i = 0; i < list.getLength(); ++i) {
	    if (!(list.item(i) instanceof Element))
		continue;

	    Element element = (Element) list.item(i);
	    final String columnName = element.getAttribute("name");
	    final String columnTableAlias = element.getAttribute("table-alias");
	    // A missing or non-numeric number throws NumberFormatException.
	    final int columnNumber = Integer.parseInt(element.getAttribute("number"));

	    // The constructor takes the table alias before the column name.
	    final TSelectedDetailsColumn col = new TSelectedDetailsColumn(columnTableAlias, columnName, columnNumber);
	    cols.add(col);
	}
	return cols;
    }
}
