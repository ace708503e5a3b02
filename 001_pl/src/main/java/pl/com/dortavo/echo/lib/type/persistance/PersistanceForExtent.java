/*
 * Writes an Extent as a property element with integer value and units attributes and rebuilds it
 * from them. For example, Extent(50, u) gives value="50" and units="u".
 */
package pl.com.dortavo.echo.lib.type.persistance;

import nextapp.echo.app.Extent;

import org.w3c.dom.Element;

public class PersistanceForExtent extends PersistanceClass<Extent> {
    @Override
    public Element getPropertiesAsElement() {
	Element el = super.getDocument().createElement("property");
	el.setAttribute("name", super.getElementName());
	el.setAttribute("value", String.valueOf(super.getOwner().getValue()));
	el.setAttribute("units", String.valueOf(super.getOwner().getUnits()));
	return el;
    }

    @Override
    public Extent getPropertiesFromElement(Element el) {
	// A missing or non-numeric attribute throws NumberFormatException.
	int value = Integer.parseInt(el.getAttribute("value"));
	int units = Integer.parseInt(el.getAttribute("units"));
	return new Extent(value, units);
    }
}
