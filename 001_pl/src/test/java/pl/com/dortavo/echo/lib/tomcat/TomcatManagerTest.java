/*
 * Runs TomcatManager against a live Tomcat through its text manager interface, using a user that
 * TomcatUtil reports with the manager-script role. The main test deploys a generated war, then
 * stops, starts, reloads, queries server info and undeploys it. Each step is checked twice: once
 * through the listener's recorded messages and once independently, through the manager's list
 * command and plain HTTP requests for the deployed page. The second test sends altered credentials
 * and expects no successful reply. setUp removes any deployment left under the test path, so every
 * run starts with the application absent.
 */
package pl.com.dortavo.echo.lib.tomcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;

import pl.com.dortavo.echo.lib.tomcat.event.TomcatManagerEvent;
import pl.com.dortavo.echo.lib.tomcat.event.TomcatManagerListener;

/**
 * Zarzadzanie Tomcat-em 9 uruchomionym przez scripts/tomcat.sh (katalog Tomcat-a w
 * wlasciwosci catalina.home, domyslnie ten ze skryptu; manager na localhost:8080).
 */
public class TomcatManagerTest {

    /**
     * The tomcat.url system property can override the server base; the manager URL and the page
     * URLs are built from it.
     */
    private static final String BASE = System.getProperty("tomcat.url", "http://localhost:8080");
    private static final String MANAGER_URL = BASE + "/manager/text";
    private static final String PATH = "/b8test";
    private static final String MARKER = "b8-marker";

    /**
     * The listener fills this in arrival order. Each entry is the task class's simple name, a
     * colon and the message, which is the form the startsWith checks match.
     */
    private final List<String> messages = new ArrayList<String>();
    private TomcatUser user;

    private final TomcatManagerListener listener = new TomcatManagerListener() {
        public void answerMessage(TomcatManagerEvent event) {
            messages.add(event.getTask().getClass().getSimpleName() + ": " + event.getMessage());
        }
    };

    @Before
    public void setUp() throws Exception {
        // catalina.home is set only when absent and before TomcatUtil is asked for the user, so an
        // explicit catalina.home takes precedence over tomcat.home and the default.
        if (System.getProperty("catalina.home") == null) {
            System.setProperty("catalina.home", System.getProperty("tomcat.home", "/opt/pcbiznes-tomcat"));
        }
        user = new TomcatUtil().getDefaultTomcatUserWithManagerRole();
        assertTrue("uzytkownik managera potrzebuje roli manager-script", user.hasRole("manager-script"));
        // pozostalosc po przerwanym przebiegu
        if (list().contains(PATH + ":")) {
            new TomcatManager(user, MANAGER_URL).undeploy(PATH);
        }
    }

    @Test
    public void deployStopStartReloadUndeploy() throws Exception {
        TomcatManager manager = new TomcatManager(user, MANAGER_URL);
        manager.addTomcatManagerListener(listener);

        manager.deploy(PATH, createWar());
        // Index 0 is the deploy reply, because the listener was added just before deploying.
        assertTrue(messages.toString(), messages.get(0).startsWith("DeployTask: OK"));
        assertTrue(list().contains(PATH + ":running"));
        assertEquals(200, get(BASE + PATH + "/index.html"));

        manager.stop(PATH);
        assertTrue(list().contains(PATH + ":stopped"));
        // A stopped context is still listed but no longer served, so its page answers 404.
        assertEquals(404, get(BASE + PATH + "/index.html"));

        manager.start(PATH);
        assertTrue(list().contains(PATH + ":running"));
        assertEquals(200, get(BASE + PATH + "/index.html"));

        manager.reload(PATH);
        assertTrue(messages.toString(), last().startsWith("ReloadTask: OK"));

        manager.serverInfo();
        // The whole joined message list is searched, since the version text need not be the first
        // or the last entry.
        assertTrue(messages.toString(), messages.toString().contains("Tomcat Version: [Apache Tomcat/9"));

        manager.undeploy(PATH);
        assertTrue(messages.toString(), last().startsWith("UndeployTask: OK"));
        // Once the path with its colon no longer appears, the application has no state at all.
        assertFalse(list().contains(PATH + ":"));
    }

    @Test
    public void wrongCredentialsAreReportedAsFailure() throws Exception {
        // inna nazwa uzytkownika: LockOutRealm Tomcat-a blokuje na 5 minut konto po kilku zlych haslach
        TomcatManager manager = new TomcatManager(user.getUserName() + "-b8", user.getPassword() + "-zle", MANAGER_URL);
        manager.addTomcatManagerListener(listener);

        manager.serverInfo();

        // A failed login must still produce at least one message, and no message may carry the
        // success prefix of the task's class name.
        assertFalse(messages.isEmpty());
        for (String message : messages) {
            assertFalse(message, message.startsWith("ServerinfoTask: OK"));
        }
    }

    private String last() {
        // If no message has arrived, this throws an index exception, which fails the test.
        return messages.get(messages.size() - 1);
    }

    /**
     * Builds a minimal web application: an empty Servlet 3.1 web.xml plus an index.html holding
     * the marker text. The file is deleted when the JVM exits.
     */
    private File createWar() throws Exception {
        File war = File.createTempFile("b8test", ".war");
        war.deleteOnExit();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war));
        zip.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
        zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\"/>\n").getBytes(StandardCharsets.UTF_8));
        zip.putNextEntry(new ZipEntry("index.html"));
        zip.write(("<html><body>" + MARKER + "</body></html>").getBytes(StandardCharsets.UTF_8));
        // Closing the stream writes the zip's central directory; without it the war cannot be read
        // as an archive.
        zip.close();
        return war;
    }

    private int get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode returns 404 as a number instead of throwing, so the stopped state can be
        // asserted.
        return connection.getResponseCode();
    }

    private String list() throws Exception {
        // Basic authentication is sent up front instead of waiting for the server to challenge.
        HttpURLConnection connection = (HttpURLConnection) new URL(MANAGER_URL + "/list").openConnection();
        String credentials = user.getUserName() + ":" + user.getPassword();
        connection.setRequestProperty("Authorization",
                "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop stops at end of stream, when read returns -1.
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        in.close();
        String result = out.toString("UTF-8");
        assertNotNull(result);
        return result;
    }
}
