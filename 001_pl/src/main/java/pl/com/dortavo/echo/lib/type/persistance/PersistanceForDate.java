/*
 * Stores a Date as a property element whose value attribute holds milliseconds since the epoch,
 * for example value="0" for the epoch start. Reading parses that text back with Long.parseLong.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import java.util.Date;

import org.w3c.dom.Element;

public class PersistanceForDate extends PersistanceClass<Date> {

    @Override
    public Element getPropertiesAsElement() {
	Element el = super.getDocument().createElement("property");
	el.setAttribute("name", super.getElementName());
	el.setAttribute("value", String.valueOf(super.getOwner().getTime()));
	return el;
    }

    @Override
    public Date getPropertiesFromElement(Element el) {
	long time = Long.parseLong(el.getAttribute("value"));
	return new Date(time);
    }

}
