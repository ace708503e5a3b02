/*
 * Reads and writes the parts of a local Tomcat installation the manager client needs: it locates
 * the Tomcat directory (given, or from the catalina.home system property), parses
 * conf/tomcat-users.xml into TomcatUser objects, filters them by role, picks one account for a
 * role and writes per-application Context files. One DocumentBuilder, made in the constructor with
 * external entities and XInclude off, serves every parse and every new document. Lookups chain:
 * getTomcatUserWithRole calls getTomcatUsersWithRole, which calls getTomcatUsers; a null result
 * from the role filter means no user holds the role.
 */
package pl.com.dortavo.echo.lib.tomcat;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class TomcatUtil implements Serializable {

    /**
     * Patterns for log and exception texts; informationTitle serves as the title of the
     * MessageException instances built from two strings.
     */
    private class Res {

        private String catalinaHomeFound;
        private String catalinaHomeNotFound;
        private String creatingContextFile;
        private String creatingContextFileFailed;
        private String gettingCatalinaHome;
        private String gettingUserListFromFile;
        private String informationTitle;
        private String usersFileNotFound;
        private String userWithRoleNotDefined;
        private String wrongCatalinaHomePath;
    }

    private static final String CATALINA_HOME = "catalina.home";
    private static Logger log = Logger.getLogger(TomcatUtil.class);
    private static final long serialVersionUID = 5826306852172702301L;
    private static final String TOMCAT_USERS_XML_FILE = "conf/tomcat-users.xml";
    /**
     * Shared by every parse and newDocument call; set once by initDocumentBuilder.
     */
    private DocumentBuilder builder;
    @ResourceContainer
    private Res res;
    /**
     * Base for the relative paths conf/Catalina/localhost and conf/tomcat-users.xml; fixed for the
     * life of the object.
     */
    private final File tomcatDir;

    /**
     * Konstruktor. Wiaze zasoby i ustala domyslny katalog Tomcat-a.
     * 
     * @throws MessageException
     */
    public TomcatUtil() throws MessageException {

        // Binding precedes getDefaultTomcatDir, which already uses the res patterns for its log
        // lines and exceptions.
        ResourceManager.bind(this, ClientLocale.getCurrent());

        // Throws when catalina.home is unset or not a directory, so construction fails instead of
        // leaving tomcatDir unset.
        tomcatDir = getDefaultTomcatDir();

        initDocumentBuilder();
    }

    /**
     * The given directory is stored without the existence check the no-argument constructor
     * performs.
     */
    public TomcatUtil(File tomcatDir) {

        ResourceManager.bind(this, ClientLocale.getCurrent());

        this.tomcatDir = tomcatDir;

        initDocumentBuilder();
    }

    /**
     * Zapisuje plik Contaxt dla Tomcat-a do katalogu
     * ${CATALINA_HOME}/conf/Catalina/localhost
     * 
     * @param name
     * @param docBase
     * @throws MessageException
     */
    public void createTomcatContextDocument(String name, String docBase) throws MessageException {

        // For a Tomcat directory /opt/tomcat and name shop this writes
        // /opt/tomcat/conf/Catalina/localhost/shop.xml.
        createTomcatContextDocument(name, docBase, new File(getTomcatDir(), "conf/Catalina/localhost/"));
    }

    /**
     * Tworzy plik Contaxt dla Tomcat-a
     * 
     * @param name
     *            nazwa pliku bez rozszerzenia
     * @param docBase
     *            sciezka bazowa aplikacji
     * @param tomcatFileLocation
     *            katalog zapisu
     * @throws MessageException
     */
    public void createTomcatContextDocument(String name, String docBase, File tomcatFileLocation) throws MessageException {

        // The extension is appended unconditionally: shop becomes shop.xml, and a name already
        // ending in .xml gets a second one.
        name += ".xml";

        log.debug(MessageFormat.format(res.creatingContextFile, name,
                tomcatFileLocation == null ? null : tomcatFileLocation.getAbsolutePath()));

        try {

            // Tworzymy nowy dokument
            Document newDocument = builder.newDocument();

            // Tworzymy w nim element
            Element context = newDocument.createElement("Context");

            // Dodajemy do niego atrybut docBase
            context.setAttribute("docBase", docBase);

            // Doklejamy element do dokumentu
            newDocument.appendChild(context);

            // With a null location the document is built but nothing is written and no error is
            // raised.
            if (tomcatFileLocation == null) {

                return;
            }

            // The directory is created with its parents when missing; only when it neither exists
            // nor can be made does the call fail, with a MessageException that is not a
            // TransformerException and so passes the catch below.
            if (!tomcatFileLocation.isDirectory() && !tomcatFileLocation.mkdirs()) {

                String message = MessageFormat.format(res.creatingContextFileFailed, tomcatFileLocation.getAbsolutePath());

                log.error(message);
                throw new MessageException(res.informationTitle, message);
            }

            // serializacja dokumentu do pliku xml
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(newDocument),
                    new StreamResult(new File(tomcatFileLocation, name)));

        } catch (TransformerException tcE) {

            String message = MessageFormat.format(res.creatingContextFileFailed, tcE.getMessage());

            log.error(message, tcE);
            throw new MessageException(message, tcE);
        }
    }

    /**
     * Pobiera domyœln¹ lokalizacjê (z propercji catalina.home).
     * 
     * @return
     * @throws MessageException
     */
    public File getDefaultTomcatDir() throws MessageException {

        log.debug(res.gettingCatalinaHome);

        // Three outcomes: an existing directory is returned, a value that is not a directory is
        // thrown as wrongCatalinaHomePath, and a missing property is logged and thrown as
        // catalinaHomeNotFound.
        String catalinaHomeString = System.getProperty(CATALINA_HOME);

        if (catalinaHomeString != null) {

            File catalinaHome = new File(catalinaHomeString);

            if (catalinaHome.isDirectory()) {

                log.debug(MessageFormat.format(res.catalinaHomeFound, catalinaHome.getAbsolutePath()));

                return catalinaHome;
            } else {

                throw new MessageException(res.informationTitle, MessageFormat.format(res.wrongCatalinaHomePath, catalinaHome.getAbsolutePath()));
            }

        } else {

            log.warn(res.catalinaHomeNotFound);
            throw new MessageException(res.informationTitle, res.catalinaHomeNotFound);
        }
    }

    /**
     * Pobiera pierwsze napotkane konto z rol¹ manager.
     * 
     * @return
     * @throws MessageException
     */
    public TomcatUser getDefaultTomcatUserWithManagerRole() throws MessageException {

        // Null name and password never match an entry, since equals against null is false, so this
        // yields the first user holding the manager role, or throws when none does.
        return getTomcatUserWithRole(null, null, "manager");
    }

    /**
     * Zwraca katalog {@code Tomcat}a.
     * 
     * @return katalog {@code Tomcat}a.
     */
    public File getTomcatDir() {

        return this.tomcatDir;
    }

    /**
     * Pobiera lokalizacjê i dane wszystkich u¿ytkowników
     * 
     * @return
     * @throws MessageException
     *             gdy plik u¿ytkowników nie istnieje
     */
    public Collection<TomcatUser> getTomcatUsers() throws MessageException {

        return getTomcatUsers(new File(getTomcatDir(), "conf/tomcat-users.xml"));
    }

    /**
     * Pobiera lokalizacjê i dane wszystkich u¿ytkowników
     * 
     * @param usersFile
     *            plik u¿ytkowników
     * @return
     * @throws MessageException
     *             gdy plik u¿ytkowników nie istnieje
     */
    public Collection<TomcatUser> getTomcatUsers(File usersFile) throws MessageException {

        // usersFile must not be null; it is dereferenced for this log line before any check.
        log.debug(MessageFormat.format(res.gettingUserListFromFile, usersFile.getAbsolutePath()));

        // A missing file, or a directory, raises MessageException before any parsing.
        if (!usersFile.isFile()) {

            throw new MessageException(res.informationTitle, MessageFormat.format(res.usersFileNotFound, usersFile.getAbsolutePath()));
        }

        try {

            Document document = builder.parse(usersFile);

            if (document == null) {

                return null;
            }

            XPath xPath = XPathFactory.newInstance().newXPath();

            // Only user elements directly under the root tomcat-users element are read.
            NodeList users = (NodeList) xPath.evaluate("/tomcat-users/user", document, XPathConstants.NODESET);

            Collection<TomcatUser> result = new LinkedList<TomcatUser>();

            for (int i = 0; i < users.getLength(); i++) {

                Element user = (Element) users.item(i);

                if (user != null) {

                    String userName = user.getAttribute("username");

                    // getAttribute returns an empty string for an absent attribute, so this falls
                    // back to name; e.g. a user element with name=admin and no username yields the
                    // user name admin.
                    if ("".equals(userName)) {

                        userName = user.getAttribute("name");
                    }

                    // Absent password or roles attributes likewise come through as empty strings,
                    // never null.
                    String password = user.getAttribute("password");
                    String roles = user.getAttribute("roles");

                    // roles is passed as the raw attribute text; splitting and matching roles is
                    // left to TomcatUser.
                    result.add(new TomcatUser(userName, password, roles));
                }
            }

            return result;

        } catch (SAXException e) {

            // Parse, read and XPath failures are each wrapped in MessageException with the
            // original exception as the only argument.
            throw new MessageException(e);

        } catch (IOException e) {

            throw new MessageException(e);

        } catch (XPathExpressionException e) {

            throw new MessageException(e);
        }
    }

    /**
     * Pobiera lokalizacjê i dane wszystkich u¿ytkowników
     * 
     * @param usersFile
     * @param role
     *            , rola do sprawdzenia
     * @return
     * @throws MessageException
     */
    public Collection<TomcatUser> getTomcatUsersWithRole(File usersFile, String role) throws MessageException {

        Collection<TomcatUser> users = getTomcatUsers(usersFile);

        // result stays null until the first match, so the method returns null, never an empty
        // collection, when no user has the role; getTomcatUserWithRole depends on that.
        Collection<TomcatUser> result = null;

        if (users == null) {

            // Passes on a null from getTomcatUsers unchanged.
            return null;
        }

        for (TomcatUser user : users) {

            if (user.hasRole(role)) {

                if (result == null) {

                    result = new LinkedList<TomcatUser>();
                }

                result.add(user);
            }
        }

        return result;
    }

    /**
     * Pobiera lokalizacjê i dane wszystkich u¿ytkowników ze swoimi rolami
     * 
     * @param role
     *            , rola do sprawdzenia
     * @return
     * @throws MessageException
     */
    public Collection<TomcatUser> getTomcatUsersWithRole(String role) throws MessageException {

        return getTomcatUsersWithRole(new File(getTomcatDir(), "conf/tomcat-users.xml"), role);
    }

    /**
     * Pobiera u¿ytkownika z przydzielon¹ rol¹; gdy brak pasuj¹cego
     * u¿ytkownika i has³a, zwraca pierwszego u¿ytkownika z t¹ rol¹
     * 
     * @param userName
     * @param password
     * @param roleName
     * @return
     */
    public TomcatUser getTomcatUserWithRole(String userName, String password, String roleName) throws MessageException {

        TomcatUser result = null;

        Collection<TomcatUser> usersWithRole = getTomcatUsersWithRole(roleName);

        // Null here means no user holds the role, so any non-null collection has at least one
        // element and next below cannot run out.
        if (usersWithRole == null) {

            throw new MessageException(res.informationTitle, MessageFormat.format(res.userWithRoleNotDefined, roleName));
        }

        for (TomcatUser entry : usersWithRole) {

            // Both name and password must equal the arguments; entry values come from
            // getAttribute, so they are never null and a null argument simply never matches.
            if (entry.getUserName().equals(userName) && entry.getPassword().equals(password)) {

                result = entry;
                break;
            }
        }

        if (result == null) {

            // Fallback is the first user with the role in file order, since the XPath node set is
            // in document order and the LinkedLists keep insertion order.
            result = usersWithRole.iterator().next();
        }

        return result;
    }

    private void initDocumentBuilder() {

        // The guard makes repeated calls harmless; each constructor calls this once.
        if (builder == null) {

            try {

                // Tworzymy odpowiedni builder
                DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();

                builderFactory.setValidating(false);
                builderFactory.setIgnoringElementContentWhitespace(true);

                // bez rozwijania zewnetrznych encji
                builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                builderFactory.setXIncludeAware(false);
                builderFactory.setExpandEntityReferences(false);

                builder = builderFactory.newDocumentBuilder();

            } catch (ParserConfigurationException pcE) {

                // On ParserConfigurationException, such as an unsupported feature name, the error
                // is only logged and builder stays null.
                log.error(pcE);
            }
        }
    }
}
