/*
 * Stores XML documents as files in one folder, each named from a package name and a file name. The
 * class-based overloads pass the package name and simple class name to the string overloads, and
 * null arguments make a load return null and a save do nothing. Loads parse with one DOM builder
 * set up in the constructor; parse and write errors are wrapped in MessageException.
 */
package pl.com.dortavo.echo.lib.util;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import pl.com.dortavo.echo.lib.exception.MessageException;

public class FileXmlSource implements XmlSource {

	private DocumentBuilder builder;

	private String xmlFolder;

	private static Logger log = Logger.getLogger(FileXmlSource.class);

	public FileXmlSource(String xmlFolder) {
		this.xmlFolder = xmlFolder;
		initDocumentBuilder();
	}

	public Document loadDocument(Class<? extends Object> moduleClass) throws MessageException {
		if (moduleClass == null) {
			return null;
		}
		return loadDocument(moduleClass.getPackage().getName(), moduleClass.getSimpleName());
	}

	public Document loadDocument(String packageName, String fileName) throws MessageException {
		Document result = null;
		if (packageName == null) {
			return null;
		}
		if (fileName == null) {
			return null;
		}
		try {
			File file = getXmlFile(packageName, fileName);
			// A missing file is not an error, and the method then returns null.
			if (file.exists()) {
				result = builder.parse(file);
			}
		} catch (Exception e) {
			throw new MessageException(e);
		}
		return result;
	}

	public void saveDocument(Document doc, Class<? extends Object> moduleClass) throws MessageException {
		if (moduleClass == null) {
			return;
		}
		saveDocument(doc, moduleClass.getPackage().getName(), moduleClass.getSimpleName());
	}

	public void saveDocument(Document doc, String packageName, String fileName) throws MessageException {
		if (doc == null) {
			return;
		}
		if (packageName == null) {
			return;
		}
		if (fileName == null) {
			return;
		}
		try {
			// The identity transformer writes the DOM unchanged into the target file.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(getXmlFile(packageName, fileName)));
		} catch (Exception e) {
			throw new MessageException(e);
		}
	}

	/**
	 * Takes effect on the next load or save, since the folder is resolved on each call.
	 */
	public void setXmlFolder(String xmlFolder) {
		this.xmlFolder = xmlFolder;
	}

	/**
	 * Example: package "a.b" and name "C" give the file "a.b.C.xml" inside the folder.
	 */
	private File getXmlFile(String packageName, String fileName) {
		StringBuffer sb = new StringBuffer();
		sb.append(packageName);
		sb.append(".");
		sb.append(fileName);
		sb.append(".xml");
		return new File(getXmlTempFolder(), sb.toString());
	}

	/**
	 * Creates the folder if it is absent, on each load and save.
	 */
	private File getXmlTempFolder() {
		File result = new File(xmlFolder);
		if (!result.exists()) {
			result.mkdir();
		}
		return result;
	}

	/**
	 * Builds a non-validating builder that drops ignorable whitespace; a configuration failure is
	 * only logged and leaves the builder null.
	 */
	private void initDocumentBuilder() {
		if (builder == null) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setValidating(false);
				factory.setIgnoringElementContentWhitespace(true);
				builder = factory.newDocumentBuilder();
				// external entities are never resolved
				builder.setEntityResolver(new EntityResolver() {
					// Returning an empty source instead of null keeps the parser from fetching the
					// system id itself.
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
			} catch (ParserConfigurationException e) {
				log.error(e);
			}
		}
	}
}
