/*
 * Copies values between a Java object and an XML document by reflection: public getters marked
 * SaveProperty are read and each non-null value is turned into a property element, and public
 * setters marked LoadProperty receive values rebuilt from matching property elements. The
 * conversion of each value is done by a PersistanceClass looked up through PersistanceManager for
 * the value's type. The held XmlSource reads and writes whole documents, keyed either by a class
 * or by a group and name pair. Every public load and save returns quietly when no source is set or
 * the object is null.
 */
package pl.com.dortavo.echo.lib.util;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.type.annotanion.LoadProperty;
import pl.com.dortavo.echo.lib.type.annotanion.SaveProperty;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceClass;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Manager loading and saved object properties.
 */
public class PropertyManager implements Serializable
{
    private static Logger           log              = Logger.getLogger(PropertyManager.class);

    private static final long       serialVersionUID = 4045208127053416906L;

    /**
     * Transient, so it is null after deserialization; objectToXmlDocument calls
     * initDocumentBuilder again before use so the builder is recreated when needed.
     */
    private transient DocumentBuilder builder;

    /**
     * Filled by ResourceManager.bind in the constructor with locale-specific message patterns used
     * in the exceptions below.
     */
    @ResourceContainer
    private Res                     res;

    private XmlSource               xmlSource;

    /**
     * Constructor.
     */
    public PropertyManager()
    {
        // Without a source every load and save call does nothing until setXmlSource is called.
        this(null);
    }

    /**
     * Constructor.
     */
    public PropertyManager(XmlSource xmlSource)
    {
        // Binding comes first so the res message patterns exist before any error can be formatted.
        ResourceManager.bind(this, ClientLocale.getCurrent());
        initDocumentBuilder();
        setXmlSource(xmlSource);

    }

    /**
     * Get xml source.
     * 
     * @return xml source.
     */
    public XmlSource getXmlSource()
    {
        return xmlSource;
    }

    /**
     * Loading object properties.
     * 
     * @param object
     *            object in which we want to load properties.
     * @throws MessageException
     */
    public void loadProperties(Object object) throws MessageException
    {
        loadProperties(object, null);
    }

    /**
     * Loading object properties.
     * 
     * @param object
     *            object in which we want to load properties.
     * @param beanClass
     *            object class.
     * @throws MessageException
     */
    public void loadProperties(Object object, Class< ? extends Object> beanClass) throws MessageException
    {
        if (xmlSource == null)
            return;
        if (object == null)
            return;
        // beanClass only picks which stored document is read; when it is null the object's runtime
        // class is the key.
        fillObjectProperties(object, xmlSource.loadDocument(beanClass == null ? object.getClass() : beanClass));
    }

    /**
     * Loading object properties.
     * 
     * @param object
     *            object in which we want to load properties.
     * @param group
     *            internal, simply loading / Saver
     * @param name
     *            name of the configuration, simply the name of pliku_konfiguracyjnego
     * @throws MessageException
     */
    public void loadProperties(Object object, String group, String name) throws MessageException
    {
        if (xmlSource == null)
            return;
        if (object == null)
            return;
        Object loaded = null;
        // The group and name pair is used only when both are non-null; if either is null the
        // document is keyed by the object's runtime class.
        Document xmlDoc = group != null && name != null ? xmlSource.loadDocument(group, name) : xmlSource
                .loadDocument(object.getClass());

        fillObjectProperties(object, xmlDoc);
    }

    /**
     * Saving object properties.
     * 
     * @param object
     *            object from which properties should be save.
     * @throws MessageException
     */
    public void saveProperties(Object object) throws MessageException
    {
        saveProperties(object, null);
    }

    /**
     * Saving object properties.
     * 
     * @param object
     *            object from which properties should be save.
     * @param beanClass
     *            object class.
     * @throws MessageException
     */
    public void saveProperties(Object object, Class< ? extends Object> beanClass) throws MessageException
    {
        if (xmlSource == null)
            return;
        if (object == null)
            return;
        // The document is always built from the runtime class's getters; beanClass only changes
        // the key it is stored under.
        Document xmlDoc = objectToXmlDocument(object);
        xmlSource.saveDocument(xmlDoc, beanClass == null ? object.getClass() : beanClass);
    }
    /**
     * Saving object properties.
     * 
     * @param object
     *            object from which properties should be save.
     * @param group
     *            internal, simply loading / Saver
     * @param name
     *            name of the configuration, simply the name of pliku_konfiguracyjnego
     * @throws MessageException
     */
    public void saveProperties(Object object, String group, String name) throws MessageException
    {
        if (xmlSource == null)
            return;
        if (object == null)
            return;
        Document xmlDoc = objectToXmlDocument(object);
        // Same rule as loading: both group and name must be non-null, otherwise the runtime class
        // is the key.
        if (group != null && name != null)
            xmlSource.saveDocument(xmlDoc, group, name);
        else
            xmlSource.saveDocument(xmlDoc, object.getClass());
    }

    /**
     * Set xml source.
     * 
     * @param xmlSourceTemp
     *            xml source.
     */
    public void setXmlSource(XmlSource xmlSourceTemp)
    {
        xmlSource = xmlSourceTemp;
    }

    private void fillObjectProperties(Object object, Document xmlDoc) throws MessageException
    {
        // A null document is treated as nothing stored, so the object keeps its current values.
        if (xmlDoc == null)
            return;
        try
        {
            Class< ? > objectClass = object.getClass();
            XPath xpath = XPathFactory.newInstance().newXPath();

            HashMap<String, Element> loadedProperties = new HashMap<String, Element>();
            // The root name comes from the object's simple class name, so for a class Foo the path
            // is /Foo-properties/property, matching the root written by objectToXmlDocument.
            NodeList nodeList = (NodeList) xpath.evaluate("/" + objectClass.getSimpleName() + "-properties/property",
                    xmlDoc, XPathConstants.NODESET);
            for (int i = 0; i < nodeList.getLength(); i++)
            {
                Element propertyElement = (Element) nodeList.item(i);
                // If two elements share a name, the later one replaces the earlier in the map, so
                // the last one wins.
                loadedProperties.put(propertyElement.getAttribute("name"), propertyElement);
            }
            if (loadedProperties.size() <= 0)
                return;

            // getMethods returns only public methods, inherited ones included, so non-public
            // annotated setters are never called.
            for (Method method : objectClass.getMethods())
            {
                if (!method.isAnnotationPresent(LoadProperty.class))
                    continue;

                Element propertyElement = loadedProperties.get(method.getAnnotation(LoadProperty.class).propertyName());
                if (propertyElement == null)
                    continue;

                Object value = new Object();
                Class< ? >[] parameterTypes = method.getParameterTypes();
                // A LoadProperty method must take exactly one argument; the exception is wrapped
                // into a MessageException by the catch below.
                if (parameterTypes.length != 1)
                    throw new IllegalArgumentException(MessageFormat.format(res.onlyOneParameterAllowed, method
                            .getName(), LoadProperty.class.getName()));

                // On load the persistence class is chosen by the setter's declared parameter type,
                // while saving chooses it by the getter value's runtime class.
                Class< ? extends PersistanceClass> persClassClass = PersistanceManager
                        .getPersistanceClass(parameterTypes[0]);
                if (persClassClass == null)
                    throw new NullPointerException(MessageFormat.format(res.persistanceClassNotFound, parameterTypes[0]
                            .getName()));
                // A fresh persistence instance is created per property, which requires an
                // accessible no-argument constructor.
                PersistanceClass persClassInstance = persClassClass.newInstance();
                persClassInstance.setDocument(xmlDoc);
                persClassInstance.setElementName(method.getAnnotation(LoadProperty.class).propertyName());
                value = persClassInstance.getPropertiesFromElement(propertyElement);

                method.invoke(object, new Object[]
                    { value });
            }
        }
        catch (Exception ex)
        {
            // Any failure, including ones thrown by the setters themselves, is wrapped; setters
            // already invoked before the failure keep their effect, so the object can end up
            // partly loaded.
            throw new MessageException(ex);
        }
    }

    private void initDocumentBuilder()
    {
        // The builder is created once; if configuration fails the error is only logged, the field
        // stays null and the next call tries again.
        if (builder == null)
        {
            try
            {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

                // No DTD validation, and whitespace between elements is dropped.
                factory.setValidating(false);
                factory.setIgnoringElementContentWhitespace(true);

                builder = factory.newDocumentBuilder();
            }
            catch (ParserConfigurationException ex)
            {
                log.error(ex);
            }
        }
    }

    private Document objectToXmlDocument(Object object) throws MessageException
    {
        Class< ? > objectClass = object.getClass();

        initDocumentBuilder();
        Document retVal = builder.newDocument();
        Element rootElement = retVal.createElement(objectClass.getSimpleName() + "-properties");
        // The version attribute is always written as "0".
        rootElement.setAttribute("version", "0");
        try
        {
            for (Method method : objectClass.getMethods())
            {
                if (!method.isAnnotationPresent(SaveProperty.class))
                    continue;

                // Annotated getters are called with no arguments; a getter that needs arguments
                // makes invoke throw, which ends the whole save.
                Object value = method.invoke(object, (Object[]) null);
                // Null values produce no element, so a later load never calls the matching setter
                // and the old value stays.
                if (value == null)
                    continue;

                Class< ? extends PersistanceClass> persClassClass = PersistanceManager.getPersistanceClass(value
                        .getClass());

                if (persClassClass == null)
                    throw new NullPointerException(MessageFormat.format(res.persistanceClassNotFound, value.getClass()
                            .getName()));

                PersistanceClass persClassInstance = persClassClass.newInstance();
                persClassInstance.setDocument(retVal);
                persClassInstance.setOwner(value);
                persClassInstance.setElementName(method.getAnnotation(SaveProperty.class).propertyName());
                Element propertyElement = persClassInstance.getElement();

                // A persistence class may return no element, in which case that property is simply
                // left out.
                if (propertyElement != null)
                    rootElement.appendChild(propertyElement);
            }
            // The root is attached only after all properties succeed; on any exception no document
            // is returned.
            retVal.appendChild(rootElement);

            return retVal;
        }
        catch (Exception ex)
        {
            throw new MessageException(ex);
        }
    }

    /**
     * Non-static inner holder whose fields ResourceManager fills: onlyOneParameterAllowed is
     * formatted with the method name and the annotation class name, persistanceClassNotFound with
     * the type name.
     */
    private class Res implements Serializable
    {
        private String onlyOneParameterAllowed;

        private String persistanceClassNotFound;
    }
}
