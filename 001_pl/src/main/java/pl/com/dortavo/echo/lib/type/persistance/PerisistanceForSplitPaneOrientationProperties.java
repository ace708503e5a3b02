/*
 * Converts SplitPaneOrientationProperties to and from a "property" element. The element holds the
 * orientation's enum name plus optional child property elements for the horizontal and vertical
 * separator positions. Each position is an Extent stored as integer value and units attributes.
 * Reading reverses this and leaves a position null when its child is absent. Document, element
 * name and owner must be set on the base class before writing.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import nextapp.echo.app.Extent;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pl.com.dortavo.echo.lib.component.StrSplitPane;
import pl.com.dortavo.echo.lib.type.SplitPaneOrientationProperties;

public class PerisistanceForSplitPaneOrientationProperties extends
	PersistanceClass<SplitPaneOrientationProperties> {

    /**
     * Only non-null separator positions are written. For example, a horizontal Extent(200, u)
     * becomes a child with name="horizontalPosition", value="200" and units="u".
     */
    @Override
    public Element getPropertiesAsElement() {
	Element el = super.getDocument().createElement("property");
	el.setAttribute("name", super.getElementName());
	el.setAttribute("orientation", super.getOwner()
		.getFirstComponentOrientation().toString());

	if (getOwner().getHorizontalSeparatorPosition() != null) {
	    Element el1 = super.getDocument().createElement("property");
	    el1.setAttribute("name", "horizontalPosition");
	    el1.setAttribute("value", String.valueOf(super.getOwner()
		    .getHorizontalSeparatorPosition().getValue()));
	    el1.setAttribute("units", String.valueOf(super.getOwner()
		    .getHorizontalSeparatorPosition().getUnits()));
	    el.appendChild(el1);
	}

	if (getOwner().getVerticalSeparatorPosition() != null) {
	    Element el2 = super.getDocument().createElement("property");
	    el2.setAttribute("name", "verticalPosition");
	    el2.setAttribute("value", String.valueOf(super.getOwner()
		    .getVerticalSeparatorPosition().getValue()));
	    el2.setAttribute("units", String.valueOf(super.getOwner()
		    .getVerticalSeparatorPosition().getUnits()));
	    el.appendChild(el2);
	}
	return el;
    }

    @Override
    public SplitPaneOrientationProperties getPropertiesFromElement(Element el) {

	StrSplitPane.SplitPaneFirstComponentOrientation orientation = null;
	Extent horiz = null;
	Extent vert = null;
	// valueOf throws IllegalArgumentException when the attribute is missing (DOM returns an empty
	// string) or names no constant.
	orientation = StrSplitPane.SplitPaneFirstComponentOrientation
		.valueOf(el.getAttribute("orientation"));

	NodeList nList = el.getChildNodes();
	for (int i = 0; i < nList.getLength(); i++) {
	    // Skips whitespace text and other non-element nodes between children.
	    if (!(nList.item(i) instanceof Element))
		continue;

	    Element el1 = (Element) nList.item(i);
	    String name = el1.getAttribute("name");
	    // Children with names other than the two positions are ignored.
	    if (name != null) {

		if (name.equals("horizontalPosition")) {
		    // A missing or non-numeric value or units attribute throws NumberFormatException.
		    int value = Integer.parseInt(el1.getAttribute("value"));
		    int units = Integer.parseInt(el1.getAttribute("units"));
		    horiz = new Extent(value, units);
		}

		if (name.equals("verticalPosition")) {
		    int value = Integer.parseInt(el1.getAttribute("value"));
		    int units = Integer.parseInt(el1.getAttribute("units"));
		    vert = new Extent(value, units);
		}
	    }
	}
	return new SplitPaneOrientationProperties(orientation, horiz, vert);
    }
}
