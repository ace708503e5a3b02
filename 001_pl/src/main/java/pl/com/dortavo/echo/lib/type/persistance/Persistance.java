/*
 * Contract for writing a value of type T as a DOM element and reading it back.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Persistance<T> {
    void setDocument(Document doc);

    void setElementName(String name);

    Element getPropertiesAsElement();

    T getPropertiesFromElement(Element el);
}
