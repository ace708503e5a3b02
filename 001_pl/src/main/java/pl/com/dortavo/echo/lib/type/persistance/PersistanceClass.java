/*
 * Base for the persisters, holding the value to write (owner), the target document and the element
 * name. Each setter rejects null. Subclasses read the fields through protected getters. All three
 * must be set before getPropertiesAsElement or getElement, which just delegates to it.
 */
package pl.com.dortavo.echo.lib.type.persistance;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class PersistanceClass<T> implements Persistance<T> {
    private T owner;

    private Document doc;

    private String elementName;

    public final org.w3c.dom.Element getElement() {
	return getPropertiesAsElement();
    }

    public void setDocument(Document doc) {
	if (doc == null)
	    throw new IllegalArgumentException("document can not be null!");
	this.doc = doc;
    }

    public void setElementName(String name) {
	if (name == null)
	    throw new IllegalArgumentException(
		    "element name can not be null!");
	this.elementName = name;
    }

    /**
     * Not declared in Persistance, so callers need this class type to supply the value to write.
     */
    public void setOwner(T owner) {
	if (owner == null)
	    throw new IllegalArgumentException("owner can not be null!");
	this.owner = owner;
    }

    protected Document getDocument() {
	return doc;
    }

    protected String getElementName() {
	return elementName;
    }

    protected T getOwner() {
	return owner;
    }
}
