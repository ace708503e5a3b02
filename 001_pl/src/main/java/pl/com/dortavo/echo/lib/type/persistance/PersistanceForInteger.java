/*
 * Stores an Integer as the value attribute of a property element and reads it back with
 * Integer.valueOf.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import org.w3c.dom.Element;

public class PersistanceForInteger extends PersistanceClass<Integer> {

    @Override
    public Element getPropertiesAsElement() {
	Element el = super.getDocument().createElement("property");
	el.setAttribute("name", super.getElementName());
	el.setAttribute("value", String.valueOf(super.getOwner()));
	return el;
    }

    @Override
    public Integer getPropertiesFromElement(Element el) {
	// A missing or non-numeric value throws NumberFormatException.
	return Integer.valueOf(el.getAttribute("value"));
    }
}
