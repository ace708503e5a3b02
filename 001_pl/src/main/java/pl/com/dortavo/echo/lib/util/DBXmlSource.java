/*
 * Loads and saves XML documents through a DAO, keyed by the subject and application ids fixed at
 * construction plus a package name and a file name. The class-based overloads pass the package
 * name and simple class name to the string overloads. Any null argument makes a load return null
 * and a save do nothing.
 */
package pl.com.dortavo.echo.lib.util;

import org.w3c.dom.Document;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.type.dao.XmlPropertiesDAO;

public class DBXmlSource implements XmlSource {

	public static final int DEFAULT_ID_PODMIOT = 0;

	private final int idJAplikacja;

	private final int idJPodmiot;

	private final XmlPropertiesDAO xmlPropertiesDAO;

	public DBXmlSource(int idJPodmiot, int idJAplikacja) {
		this.idJPodmiot = idJPodmiot;
		this.idJAplikacja = idJAplikacja;
		// One DAO per source, created here and reused by every load and save.
		xmlPropertiesDAO = new XmlPropertiesDAO();
	}

	@Override
	public Document loadDocument(Class<? extends Object> moduleClass) throws MessageException {
		if (moduleClass == null) {
			return null;
		}
		return loadDocument(moduleClass.getPackage().getName(), moduleClass.getSimpleName());
	}

	@Override
	public Document loadDocument(String packageName, String fileName) throws MessageException {
		Document result = null;
		if (packageName == null) {
			return null;
		}
		if (fileName == null) {
			return null;
		}
		return xmlPropertiesDAO.get(idJPodmiot, idJAplikacja, packageName, fileName);
	}

	@Override
	public void saveDocument(Document doc, Class<? extends Object> moduleClass) throws MessageException {
		if (doc == null) {
			return;
		}
		if (moduleClass == null) {
			return;
		}
		saveDocument(doc, moduleClass.getPackage().getName(), moduleClass.getSimpleName());
	}

	@Override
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
			xmlPropertiesDAO.save(doc, idJPodmiot, idJAplikacja, packageName, fileName);
		} finally {
			// The DAO session is closed after each save, whether or not the save throws.
			xmlPropertiesDAO.closeSession();
		}
	}
}
