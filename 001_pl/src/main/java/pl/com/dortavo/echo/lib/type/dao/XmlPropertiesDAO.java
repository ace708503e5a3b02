/*
 * Reads and writes an XML document stored as binary data in J_PROPKLASA, keyed by subject id,
 * application id and a J_KLASA row found by package and class name. get runs a query on the
 * Hibernate session's JDBC connection inside a transaction and parses the first row with the
 * shared DocumentBuilder. save serialises the DOM to bytes and passes them to the
 * J_PROPKLASA_ZAPISZ procedure. Both log through localized message patterns in res. On any
 * exception they roll back and rethrow a MessageException. The constructor binds res and builds
 * the parser before either method can run.
 */
package pl.com.dortavo.echo.lib.type.dao;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;

public class XmlPropertiesDAO extends HibernateSessionProvider {
    private static Logger log = Logger.getLogger(XmlPropertiesDAO.class);
    private static final long serialVersionUID = -3132902675517770189L;
    /**
     * Built once by initDocumentBuilder. If parser configuration fails it stays null, and the
     * parse in get then throws, which the catch block wraps.
     */
    private DocumentBuilder builder;

    /**
     * Its strings are used as MessageFormat patterns. The constructor passes this object to
     * ResourceManager.bind with the current client locale.
     */
    @ResourceContainer
    private Res res;

    public XmlPropertiesDAO() {
        ResourceManager.bind(this, ClientLocale.getCurrent());
        initDocumentBuilder();
    }

    /**
     * Returns null when no row matches the four keys.
     */
    public Document get(Integer subjId, Integer appId, String pkg,
	    String key) throws MessageException {
	Document doc = null;
	try {
	    final String sql = "SELECT prop.PROPERTIES "
		    + "FROM J_PROPKLASA prop "
		    + "WHERE prop.ID_J_PODMIOT = ? "
		    + "AND prop.ID_J_APLIKACJA = ? "
		    + "AND prop.ID_J_KLASA = (SELECT klas.ID_J_KLASA "
		    + "FROM J_KLASA klas "
		    + "WHERE klas.PAKIET = ? AND klas.KLASA = ?)";

	    // The pattern receives {0} subject, {1} application, {2} package and {3} key.
	    log.debug(MessageFormat.format(res.gettingXmlDocument, subjId,
		    appId, pkg, key));

	    beginTransaction();
	    PreparedStatement s = getSession().connection().prepareStatement(
		    sql);
	    // setInt unboxes the Integer ids, so a null id throws NullPointerException here, and the
	    // catch turns it into a MessageException.
	    s.setInt(1, subjId);
	    s.setInt(2, appId);
	    s.setString(3, pkg);
	    s.setString(4, key);
	    ResultSet rs = s.executeQuery();

	    // Only the first matching row is read, and its first column is parsed as XML.
	    if (rs.next()) {
		BufferedInputStream bis = new BufferedInputStream(rs
			.getBinaryStream(1));
		doc = builder.parse(bis);
		rs.close();
	    }
	    s.close();

	    commitTransaction();
	} catch (Exception e) {
	    // Rolling back before rethrowing keeps the transaction from staying open after a failed
	    // query or parse.
	    String msg = MessageFormat.format(res.gettingXmlDocumentFailed, e
		    .getMessage());
	    log.error(msg, e);
	    rollbackTransaction();
	    throw new MessageException(msg, e);
	}
	return doc;
    }

    /**
     * Serialises doc before the transaction starts, so a transform failure never touches the
     * database.
     */
    public void save(Document doc, Integer subjId, Integer appId, String pkg,
	    String key) throws MessageException {
	try {
	    log.debug(MessageFormat.format(res.savingXmlDocument, subjId,
		    appId, pkg, key));

	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    final Transformer transformer = TransformerFactory.newInstance()
		    .newTransformer();
	    // The stored bytes are indented output, not the DOM's exact whitespace.
	    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	    transformer.transform(new DOMSource(doc), new StreamResult(bos));
	    // The bytes are buffered so their exact length can be passed to setBinaryStream.
	    byte[] data = bos.toByteArray();
	    ByteArrayInputStream bis = new ByteArrayInputStream(data);

	    beginTransaction();
	    // The first four parameters match the keys used by get, and the fifth carries the
	    // serialised document.
	    String sql = "{call J_PROPKLASA_ZAPISZ(?,?,?,?,?)}";
	    CallableStatement s = getSession().connection().prepareCall(sql);
	    s.setInt(1, subjId);
	    s.setInt(2, appId);
	    s.setString(3, pkg);
	    s.setString(4, key);
	    s.setBinaryStream(5, bis, data.length);
	    s.execute();
	    s.close();

	    commitTransaction();
	} catch (Exception e) {
	    String msg = MessageFormat.format(res.savingXmlDocumentFailed, e
		    .getMessage());
	    log.error(msg, e);
	    rollbackTransaction();
	    throw new MessageException(msg, e);
	}
    }

    /**
     * Non-validating parser. External general and parameter entities are switched off, so a stored
     * document can't load outside content. A configuration failure is only logged.
     */
    private void initDocumentBuilder() {
	if (builder == null) {
	    try {
		DocumentBuilderFactory factory = DocumentBuilderFactory
			.newInstance();
		factory.setValidating(false);
		factory.setIgnoringElementContentWhitespace(true);
		// stored documents must not pull in external entities
		factory.setFeature(
			"http://xml.org/sax/features/external-general-entities",
			false);
		factory.setFeature(
			"http://xml.org/sax/features/external-parameter-entities",
			false);
		builder = factory.newDocumentBuilder();
	    } catch (ParserConfigurationException e) {
		log.error(e);
	    }
	}
    }

    /**
     * The two loading and saving patterns take four arguments (subject, application, package,
     * key). The two failure patterns take one, the exception message.
     */
    private class Res {
	private String gettingXmlDocument;
	private String gettingXmlDocumentFailed;
	private String savingXmlDocument;
	private String savingXmlDocumentFailed;
    }
}
