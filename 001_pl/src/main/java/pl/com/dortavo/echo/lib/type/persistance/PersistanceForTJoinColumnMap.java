/*
 * Writes a TJoinColumnMap as one property element. Each key becomes a joinTable child with name
 * and alias, holding joinColumn children with column names, labels and three boolean flags.
 * Reading builds a new map from those children, turns blank names and labels into null, and drops
 * tables that have no columns. An empty map yields null from getPropertiesAsElement instead of an
 * element, so callers must handle that.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pl.com.dortavo.echo.lib.type.TJoinColumn;
import pl.com.dortavo.echo.lib.type.TJoinColumnMap;
import pl.com.dortavo.echo.lib.type.TJoinColumnMapKey;

public class PersistanceForTJoinColumnMap extends
	PersistanceClass<TJoinColumnMap> {
    public Element getPropertiesAsElement() {
	Element el = null;

	// The property element is created on the first key only, so with no keys the method returns
	// null.
	for (TJoinColumnMapKey joinKey : getOwner().keySet()) {
	    if (el == null) {
		el = super.getDocument().createElement("property");
		el.setAttribute("name", super.getElementName());
	    }

	    Element joinTable = getDocument().createElement("joinTable");
	    joinTable.setAttribute("name", joinKey.getTableName());
	    joinTable.setAttribute("alias", joinKey.getTableAlias());

	    // Null entries in a column list are skipped and not written.
	    for (TJoinColumn column : (List<TJoinColumn>) (List) getOwner().get(joinKey)) {

		if (column == null)
		    continue;

		Element element = getDocument().createElement("joinColumn");
		// The attribute name "orginal-name" must stay spelled exactly as read back in
		// getPropertiesFromElement.
		element.setAttribute("orginal-name", column.getOrgNazwaPola());
		element.setAttribute("name", column.getNazwaPola());
		element.setAttribute("label", column.getLabelPola());
		element.setAttribute("label-ext", column.getLabelPolaExt());
		element.setAttribute("required", String.valueOf(column
			.isRequired()));
		element.setAttribute("sortable", String
			.valueOf(column.isSortable()));
		element.setAttribute("searchable", String.valueOf(column
			.isSearchable()));

		joinTable.appendChild(element);
	    }
	    el.appendChild(joinTable);
	}
	return el;
    }

    public TJoinColumnMap getPropertiesFromElement(Element el) {
	TJoinColumnMap cols = new TJoinColumnMap();

	NodeList list = el.getChildNodes();
	for (int i = 0; i < list.getLength(); ++i) {
	    Node node = list.item(i);
	    // Any element child is taken as a join table, since its tag name is not checked.
	    if (node instanceof Element) {
		Element element = (Element) node;
		String joinTable = element.getAttribute("name");
		String joinAlias = element.getAttribute("alias");

		List<TJoinColumn> columns = null;
		NodeList list1 = element.getChildNodes();
		for (int j = 0; j < list1.getLength(); ++j) {
		    Node node1 = list1.item(j);
		    if (node1 instanceof Element) {
			Element elem = (Element) node1;
			String orgName = elem.getAttribute("orginal-name");
			String name = elem.getAttribute("name");
			String lbl = elem.getAttribute("label");
			String lblExt = elem.getAttribute("label-ext");
			// A flag is true only for the exact text "true". A missing or other value gives false.
			boolean required = "true".equals(elem
				.getAttribute("required"));
			boolean sortable = "true".equals(elem
				.getAttribute("sortable"));
			boolean searchable = "true".equals(elem
				.getAttribute("searchable"));

			// Blank text after trimming becomes null, for example a label of " ". Non-blank text
			// is kept untrimmed. orgName is never nulled, so a missing one stays an empty string.
			name = ("".equals(name.trim())) ? null : name;
			lbl = ("".equals(lbl.trim())) ? null : lbl;
			lblExt = ("".equals(lblExt.trim())) ? null : lblExt;

			TJoinColumn col = new TJoinColumn(orgName, name, lbl,
				lblExt, required, sortable, searchable);
			if (columns == null) {
			    columns = new ArrayList<TJoinColumn>();
			}
			columns.add(col);
		    }
		}

		// A join table with no column elements is not added to the map.
		if (columns != null) {
		    // The key constructor takes the alias before the table name, the reverse of the
		    // attribute order.
		    TJoinColumnMapKey mapKey = new TJoinColumnMapKey(
			    joinAlias, joinTable);
		    cols.put(mapKey, columns);
		}
	    }
	}

	return cols;
    }
}
