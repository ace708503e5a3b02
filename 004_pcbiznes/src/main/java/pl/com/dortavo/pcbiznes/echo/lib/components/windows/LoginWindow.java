/*
 * Shows a fixed-size login dialog around a LoginPane and turns a login request into a LoginEvent
 * for the registered LoginListener objects; the window itself does no authentication. A request
 * comes either from the pane's own LoginListener or from the dialog's Zaloguj button, and both
 * paths read the login, password and save-password flag from the pane. The public setters only
 * forward values and button visibility to the pane. The register button's starting visibility
 * comes from the default ConfigBean.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.windows;

import java.util.EventListener;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.DialogWindow;
import pl.com.dortavo.echo.lib.event.LoginEvent;
import pl.com.dortavo.echo.lib.event.LoginListener;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.pcbiznes.echo.lib.beans.ConfigBean;
import pl.com.dortavo.pcbiznes.echo.lib.components.panels.LoginPane;
import pl.com.dortavo.pcbiznes.echo.lib.config.ConfigFactory;

public class LoginWindow extends DialogWindow {

    private class Res {

        private String windowTitle;
        private ImageReference windowIcon;
    }
    private static final long serialVersionUID = 4860338494337411688L;
    private LoginPane loginPane;
    /**
     * Read once when the window is constructed; later configuration changes do not affect an open
     * window.
     */
    private final ConfigBean configBean = ConfigFactory.getDefault();
    @ResourceContainer
    private Res res;

    /**
     * Modal unless the other constructor is used.
     */
    public LoginWindow() {
        this(true);
    }

    /**
     * setRegisterButtonVisible calls into loginPane, so it must come after initComponents.
     */
    public LoginWindow(boolean modal) {
        super(ButtonMask.Zaloguj, modal);

        initComponents();
        initListeners();
        initResources();
        setRegisterButtonVisible(configBean.isRegisterNewOsobaKontrah());
    }

    public void addLoginListener(LoginListener l) {
        getEventListenerList().addListener(LoginListener.class, l);
    }

    /**
     * The window is made non-resizable in initComponents, so it keeps this 330 by 220 size.
     */
    @Override
    public Extent getDefaultHeight() {
        return new Extent(220);
    }

    @Override
    public Extent getDefaultWidth() {
        return new Extent(330);
    }

    public void removeLoginListener(LoginListener l) {
        getEventListenerList().removeListener(LoginListener.class, l);
    }

    public void setForgotButtonVisible(boolean forgotButtonVisible) {
        loginPane.setForgotButtonVisible(forgotButtonVisible);
    }

    /**
     * A null login is forwarded to the pane as null.
     */
    public void setLogin(String login) {
        loginPane.setLogin(login != null ? login : null);
    }

    public void setPassword(String password) {
        loginPane.setPassword(password != null ? password : null);
    }

    public void setRegisterButtonVisible(boolean registerButtonVisible) {
        loginPane.setRegisterButtonVisible(registerButtonVisible);
    }

    public void setSavePassword(boolean savePassword) {
        loginPane.setSavePassword(savePassword);
    }

    public void setSavePasswordButtonVisible(boolean savePasswordButtonVisible) {
        loginPane.setSavePasswordButtonVisible(savePasswordButtonVisible);
    }

    /**
     * Calls each LoginListener synchronously with the same event; with no listeners registered, a
     * login request does nothing.
     */
    private void fireLoginPerformed(String login, String password, boolean savePasswd) {
        EventListener[] eventListeners = getEventListenerList().getListeners(LoginListener.class);
        LoginEvent le = new LoginEvent(this, login, password, savePasswd);

        for (EventListener l : eventListeners) {
            ((LoginListener) l).loginPerformed(le);
        }
    }

    private void initComponents() {
        setResizable(false);

        loginPane = new LoginPane();
        add(loginPane);
    }

    private void initListeners() {
        // The pane's own event is not passed on; processLogin rereads the fields, so both request
        // paths build the event the same way.
        loginPane.addLoginListener(new LoginListener() {

            private static final long serialVersionUID = 1L;

            public void loginPerformed(LoginEvent event) {
                processLogin();
            }
        });
        addActionListener(new ActionListener() {

            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                if (ButtonCommand.ZALOGUJ.getActionCommand().equals(e.getActionCommand())) {
                    processLogin();
                }
                if (ButtonCommand.ANULUJ.getActionCommand().equals(e.getActionCommand())) {
                    close();
                }
            }
        });
    }

    private void initResources() {
        setTitle(res.windowTitle);
        setIcon(res.windowIcon);
    }

    /**
     * Takes the values from the pane at the moment of the request.
     */
    private void processLogin() {
        fireLoginPerformed(loginPane.getLogin(), loginPane.getPassword(), loginPane.isSavePasswd());
    }
}
