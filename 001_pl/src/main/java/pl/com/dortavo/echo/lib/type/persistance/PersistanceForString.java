/*
 * Stores a String as the value attribute of a property element. Reading returns that attribute,
 * which is empty when absent.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import org.w3c.dom.Element;

public class PersistanceForString extends PersistanceClass<String> {
    @Override
    public Element getPropertiesAsElement() {
	Element el = super.getDocument().createElement("property");
	el.setAttribute("name", super.getElementName());
	el.setAttribute("value", super.getOwner());
	return el;
    }

    @Override
    public String getPropertiesFromElement(Element el) {
	return el.getAttribute("value");
    }
}
