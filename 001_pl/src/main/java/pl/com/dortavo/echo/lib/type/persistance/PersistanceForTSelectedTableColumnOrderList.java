/*
 * Writes a TSelectedTableColumnOrderList as a property element with one column child per entry in
 * list order. Each child holds name, table alias and the order type's text. Reading rebuilds a new
 * list with OrderTypes.valueOf. An empty list yields null instead of an element.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrder;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject;

public class PersistanceForTSelectedTableColumnOrderList extends
	PersistanceClass<TSelectedTableColumnOrderList> {

    @Override
    public Element getPropertiesAsElement() {
	Element el = null;
	for (TSelectedTableColumnOrder key : super.getOwner()) {

	    // Created on the first entry only, so an empty list returns null.
	    if (el == null) {
		el = super.getDocument().createElement("property");
		el.setAttribute("name", super.getElementName());
	    }

	    Element element = super.getDocument().createElement("column");
	    element.setAttribute("name", key.getColumnName());
	    element.setAttribute("table-alias", key.getTableAlias());
	    // The text written here must be an OrderTypes constant name, since reading converts it
	    // with valueOf.
	    element.setAttribute("order", key.getOrderType().toString());

	    el.appendChild(element);
	}
	return el;
    }

    @Override
    public TSelectedTableColumnOrderList getPropertiesFromElement(Element el) {

	TSelectedTableColumnOrderList cols = new TSelectedTableColumnOrderList();

	NodeList list = el.getChildNodes();
	for (int i = 0; i < list.getLength(); ++i) {
	    if (!(list.item(i) instanceof Element))
		continue;

	    Element element = (Element) list.item(i);

	    final String columnName = element.getAttribute("name");
	    final String columnTableAlias = element.getAttribute("table-alias");
	    // A missing or unknown order value throws IllegalArgumentException.
	    final TSqlOrderByObject.OrderTypes columnOrderType = TSqlOrderByObject.OrderTypes.valueOf(element
		    .getAttribute("order"));

	    // The constructor takes the table alias before the column name.
	    final TSelectedTableColumnOrder col = new TSelectedTableColumnOrder(
		    columnTableAlias, columnName, columnOrderType);
	    cols.add(col);
	}
	return cols;
    }
}
