/*
 * Drives the Tomcat Manager application through the Catalina Ant tasks: each operation (deploy,
 * reload, start, stop, undeploy, server info) builds one task with the stored user, password and
 * URL, wraps it in a one-task Target bound to the shared Ant Project and runs it with
 * performTasks. A BuildException from the run becomes a MessageException whose text comes from the
 * Res patterns. The Project made in init carries a BuildListener that turns each message logged by
 * a Catalina task into a TomcatManagerEvent for the listeners added through
 * addTomcatManagerListener, so callers see the manager's output as it is logged.
 */
package pl.com.dortavo.echo.lib.tomcat;

import java.io.File;
import java.io.Serializable;
import java.text.MessageFormat;

import javax.swing.event.EventListenerList;

import org.apache.catalina.ant.AbstractCatalinaTask;
import org.apache.catalina.ant.DeployTask;
import org.apache.catalina.ant.ReloadTask;
import org.apache.catalina.ant.ServerinfoTask;
import org.apache.catalina.ant.StartTask;
import org.apache.catalina.ant.StopTask;
import org.apache.catalina.ant.UndeployTask;
import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.tomcat.event.TomcatManagerEvent;
import pl.com.dortavo.echo.lib.tomcat.event.TomcatManagerListener;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Klasa zapewniaj¹ca obs³ugê Manager-a aplikacjii Tomcat.
 * <p> Dostêpne operacje:  
 * <ul>
 * <li>odczyt informacji o serwerze</li> 
 * <li>start kontekstu(serwleta) aplikacji WWW</li> 
 * <li>stop kontekstu(serwleta) aplikacji WWW</li> 
 * <li>reload kontekstu(serwleta) aplikacji WWW</li> 
 * <li>odinstalowanie</li> 
 * <li>wdro¿enie aplikacji WWW</li> 
 * </ul>
 * <p>
 */

public class TomcatManager implements Serializable {

    /**
     * Message patterns for debug and failure texts; deployingApplication takes the path and the
     * WAR location, the other operation patterns one argument such as the path or the exception
     * message.
     */
    private class Res {

        private String deployingApplication;
        private String deployingApplicationFailed;
        private String readingServerInfo;
        private String readingServerInfoFailed;
        private String restartingApplication;
        private String restartingApplicationFailed;
        private String startingApplication;
        private String startingApplicationFailed;
        private String stopingApplication;
        private String stopingApplicationFailed;
        private String undeployingApplication;
        private String undeployingApplicationFailed;
    }

    private static Logger log = Logger.getLogger(TomcatManager.class);
    private static final long serialVersionUID = -3652286516237425833L;
    /**
     * Created lazily by getEventListeners, so add, remove and fire all read it through that method
     * rather than directly.
     */
    private EventListenerList eventListeners;
    private String password;
    /**
     * One Project per manager, created in init; every task and target of every operation is
     * attached to it, which is how its build listener receives their messages.
     */
    private Project project;
    /**
     * Never assigned in this class; every operation reads it only after ResourceManager.bind in
     * the constructor has run.
     */
    @ResourceContainer
    private Res res;
    private String url;
    private String user;

    /**
     * Tworzy obiekt zapewniaj¹cy obs³ugê tomcat manager-a.
     * 
     * @param user
     * @param password
     * @param url
     */
    public TomcatManager(String user, String password, String url) {

        // Binding comes first so the res patterns are in place before any operation formats a
        // message; it uses the current client's locale.
        ResourceManager.bind(this, ClientLocale.getCurrent());

        this.user = user;
        this.password = password;
        this.url = url;

        // Every operation attaches its task and target to project, so init has to run here before
        // the first call.
        init();
    }

    /**
     * Tworzy obiekt zapewniaj¹cy obs³ugê tomcat manager-a.
     * 
     * @param user
     *            u¿ytkownik manager-a
     * @param url
     */
    public TomcatManager(TomcatUser user, String url) {

        // Only the name and password are copied out of the TomcatUser, so later changes to that
        // object do not reach this manager.
        this(user.getUserName(), user.getPassword(), url);
    }

    /**
     * Rejestruje s³uchacza komunikatÛw z Tomcat-a.
     * 
     * @param listener
     */
    public void addTomcatManagerListener(TomcatManagerListener listener) {

        getEventListeners().add(TomcatManagerListener.class, listener);
    }

    /**
     * Wdra¿a aplikacjê na serwerze Tomcat
     * 
     * @param path
     * @param file
     * @throws MessageException
     */
    public void deploy(String path, File file) throws MessageException {

        // A null file, or one that is not a regular file such as a directory or a path that does
        // not exist, returns quietly without deploying or throwing.
        if (file == null) {
            return;
        }

        if (!file.isFile()) {
            return;
        }

        deploy(path, file.getAbsolutePath());
    }

    /**
     * Wdra¿a aplikacjê na serwerze Tomcat
     * 
     * @param path
     * @param war
     * @throws MessageException
     */
    public void deploy(String path, String war) throws MessageException {

        // The debug line is written before the null checks, so it also appears for calls that then
        // return without deploying.
        log.debug(MessageFormat.format(res.deployingApplication, path, war));

        // A null war or null path returns without running anything and without an error.
        if (war == null) {
            return;
        }

        if (path == null) {
            return;
        }

        DeployTask deployTask = new DeployTask();
        // Failonerror is off on the task; any BuildException that still reaches performTasks is
        // caught below and rethrown as MessageException.
        deployTask.setFailonerror(false);
        deployTask.setProject(project);
        deployTask.setTaskName("deploy");
        deployTask.setAlwaysLog(false);
        deployTask.setUsername(user);
        deployTask.setPassword(password);
        deployTask.setUrl(url);
        // The context path gets a leading slash when it lacks one, e.g. shop becomes /shop while
        // /shop stays as it is.
        deployTask.setPath(path.startsWith("/") ? path : "/" + path);
        deployTask.setWar(war);

        // A fresh Target per call holds just this task; performTasks runs it within the shared
        // project, so what it logs reaches the listener set up in init.
        Target target = new Target();

        target.setProject(project);
        target.setName("deploy");
        target.addTask(deployTask);

        try {

            target.performTasks();

        } catch (BuildException bE) {

            // The failure pattern gets the exception's message as its only argument; the same text
            // is logged, then thrown with the original exception as cause.
            String message = MessageFormat.format(res.deployingApplicationFailed, bE.getMessage());
            log.error(message, bE);
            throw new MessageException(message, bE);
        }
    }

    /**
     * Zwraca has³o dostêpu do Manager-a.
     * 
     * @return password
     */
    public String getPassword() {

        return password;
    }

    /**
     * Zwraca adres URL Manager-a.
     * 
     * @return url
     */
    public String getUrl() {

        return url;
    }

    /**
     * Zwraca nazwê u¿ytkownika dostêpu do tomcat Manager-a.
     * 
     * @return user
     */
    public String getUser() {

        return user;
    }

    /**
     * Przeu³adowuje aplikacjê.
     * 
     * @param path
     * @throws MessageException
     */
    public void reload(String path) throws MessageException {

        log.debug(MessageFormat.format(res.restartingApplication, path));

        ReloadTask reloadTask = new ReloadTask();
        reloadTask.setFailonerror(false);
        reloadTask.setProject(project);
        reloadTask.setTaskName("reload");
        reloadTask.setAlwaysLog(false);
        reloadTask.setUsername(user);
        reloadTask.setPassword(password);
        reloadTask.setUrl(url);
        // path must not be null here: it is dereferenced to add the leading slash, so a null path
        // ends in NullPointerException before the task runs.
        reloadTask.setPath(path.startsWith("/") ? path : "/" + path);

        Target target = new Target();

        target.setProject(project);
        target.setName("reload");
        target.addTask(reloadTask);

        try {

            target.performTasks();

        } catch (BuildException bE) {

            String message = MessageFormat.format(res.restartingApplicationFailed, bE.getMessage());

            log.error(message, bE);
            throw new MessageException(message, bE);
        }
    }

    /**
     * Wyrejestrowuje s³uchacza komunikatÛw z Tomcat-a.
     * 
     * @param listener
     */
    public void removeTomcatManagerListener(TomcatManagerListener listener) {

        getEventListeners().remove(TomcatManagerListener.class, listener);
    }

    /**
     * Czyta informacje o serwerze Tomcat
     * 
     * @throws MessageException
     */
    public void serverInfo() throws MessageException {

        // Server info takes no context path; the task needs only the manager URL and credentials.
        log.debug(res.readingServerInfo);

        ServerinfoTask serverInfoTask = new ServerinfoTask();
        serverInfoTask.setFailonerror(false);
        serverInfoTask.setProject(project);
        serverInfoTask.setTaskName("info");
        serverInfoTask.setAlwaysLog(false);
        serverInfoTask.setUsername(user);
        serverInfoTask.setPassword(password);
        serverInfoTask.setUrl(url);

        Target target = new Target();

        target.setProject(project);
        target.setName("info");
        target.addTask(serverInfoTask);

        try {

            target.performTasks();

        } catch (BuildException bE) {

            String message = MessageFormat.format(res.readingServerInfoFailed, bE.getMessage());
            log.error(message, bE);
            throw new MessageException(message, bE);
        }
    }

    /**
     * Ustawia his³o dostêpu do Manager-a.
     * 
     * @param password
     */
    public void setPassword(String password) {

        this.password = password;
    }

    /**
     * Ustawia adres URL Manager-a.
     * 
     * @param url
     */
    public void setUrl(String url) {

        this.url = url;
    }

    /**
     * Ustawia nazwê u¿ytkownika dostêpu do tomcat Manager-a.
     * 
     * @param user
     */
    public void setUser(String user) {

        this.user = user;
    }

    /**
     * Startuje wdro¿on¹ aplikacjê.
     * 
     * @param path
     * @throws MessageException
     */
    public void start(String path) throws MessageException {

        log.debug(MessageFormat.format(res.startingApplication, path));

        StartTask startTask = new StartTask();
        startTask.setFailonerror(false);
        startTask.setProject(project);
        startTask.setTaskName("start");
        startTask.setAlwaysLog(false);
        startTask.setUsername(user);
        startTask.setPassword(password);
        startTask.setUrl(url);
        startTask.setPath(path.startsWith("/") ? path : "/" + path);

        Target target = new Target();

        target.setProject(project);
        target.setName("start");
        target.addTask(startTask);

        try {

            target.performTasks();

        } catch (BuildException bE) {

            // This failure message is formatted with the application path rather than with the
            // exception's message.
            String message = MessageFormat.format(res.startingApplicationFailed, path);
            log.error(message, bE);
            throw new MessageException(message, bE);
        }
    }

    /**
     * Zatrzymuje wdro¿on¹ aplikacjê.
     * 
     * @param path
     * @throws MessageException
     */
    public void stop(String path) throws MessageException {

        log.debug(MessageFormat.format(res.stopingApplication, path));

        StopTask stopTask = new StopTask();
        stopTask.setFailonerror(false);
        stopTask.setProject(project);
        stopTask.setTaskName("stop");
        stopTask.setAlwaysLog(false);
        stopTask.setUsername(user);
        stopTask.setPassword(password);
        stopTask.setUrl(url);
        stopTask.setPath(path.startsWith("/") ? path : "/" + path);

        Target target = new Target();

        target.setProject(project);
        target.setName("stop");
        target.addTask(stopTask);

        try {

            target.performTasks();

        } catch (BuildException bE) {

            String message = MessageFormat.format(res.stopingApplicationFailed, bE.getMessage());

            log.error(message, bE);
            throw new MessageException(message, bE);
        }
    }

    /**
     * Wyrejestrowuje aplikacjê z Manager-a.
     * 
     * @param path
     * @throws MessageException
     */
    public void undeploy(String path) throws MessageException {

        log.debug(MessageFormat.format(res.undeployingApplication, path));

        UndeployTask undeployTask = new UndeployTask();
        undeployTask.setFailonerror(false);
        undeployTask.setProject(project);
        undeployTask.setTaskName("undeploy");
        undeployTask.setAlwaysLog(false);
        undeployTask.setUsername(user);
        undeployTask.setPassword(password);
        undeployTask.setUrl(url);
        undeployTask.setPath(path.startsWith("/") ? path : "/" + path);

        Target target = new Target();

        target.setProject(project);
        target.setName("undeploy");
        target.addTask(undeployTask);

        try {

            target.performTasks();

        } catch (BuildException bE) {

            String message = MessageFormat.format(res.undeployingApplicationFailed, bE.getMessage());

            throw new MessageException(message, bE);
        }
    }

    /**
     * Called from the build listener in init on the thread running the task; getListeners returns
     * a fresh array, so listeners added or removed during dispatch do not change the current
     * round.
     */
    private void fireTomcatManagerEvent(TomcatManagerEvent event) {

        TomcatManagerListener[] listeners = getEventListeners().getListeners(TomcatManagerListener.class);

        for (TomcatManagerListener listener : listeners) {

            listener.answerMessage(event);
        }
    }

    /**
     * Creates the list on first use; the listener methods and fireTomcatManagerEvent all depend on
     * this.
     */
    private EventListenerList getEventListeners() {

        if (eventListeners == null) {

            eventListeners = new EventListenerList();
        }

        return eventListeners;
    }

    private void init() {

        project = new Project();
        project.setName("esklepupdate");

        // Only messageLogged does any work; the other callbacks are required by BuildListener and
        // left empty.
        project.addBuildListener(new BuildListener() {

            public void buildFinished(BuildEvent event) {

            }

            public void buildStarted(BuildEvent event) {

            }

            public void messageLogged(BuildEvent event) {

                // komunikaty zadan Catalina przekazywane sa do sluchaczy
                if (event.getSource() instanceof AbstractCatalinaTask) {

                    AbstractCatalinaTask tomcatTask = (AbstractCatalinaTask) event.getSource();

                    // Each event carries this manager, the message text, the task that logged it
                    // and the BuildEvent's exception, which may be null for ordinary messages.
                    fireTomcatManagerEvent(new TomcatManagerEvent(TomcatManager.this, event.getMessage(), tomcatTask, event.getException()));
                }
            }

            public void targetFinished(BuildEvent event) {

            }

            public void targetStarted(BuildEvent event) {

            }

            public void taskFinished(BuildEvent event) {

            }

            public void taskStarted(BuildEvent event) {

            }
        });
    }
}
