/*
 * Login panel with user and password fields, a save-password box and two link buttons, which turns
 * a login attempt into a LoginEvent for registered LoginListener objects. One shared
 * ActionListener routes actions. An action from either text field fires the event with the current
 * login, password and checkbox state. The forgot-password link opens a NipWindow and the register
 * link opens a RegisterOsobaKontrahWindow. Callers can prefill the fields and hide the save box or
 * either link.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.panels;

import java.util.EventListener;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.Column;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Label;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.GridLayoutData;
import nextapp.echo.app.layout.SplitPaneLayoutData;

import pl.com.dortavo.echo.lib.component.Panel;
import pl.com.dortavo.echo.lib.component.StrButton;
import pl.com.dortavo.echo.lib.component.StrCheckBox;
import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.component.StrPasswordField;
import pl.com.dortavo.echo.lib.component.StrTextField;
import pl.com.dortavo.echo.lib.event.LoginEvent;
import pl.com.dortavo.echo.lib.event.LoginListener;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.NipWindow;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.RegisterOsobaKontrahWindow;

public class LoginPane extends Panel {

    /**
     * Localized texts and icons applied by initResources.
     */
    private class Res {

        private String forgotPasswordButtonText;

        private String loginLabelText;

        private ImageReference loginLabelIcon;

        private ImageReference passwordLabelIcon;

        private String passwordLabelText;

        private String registerPasswordButtonText;

        private String savePasswordCheckBoxText;

    }

    private static final long serialVersionUID = 8293477537546074793L;

    @ResourceContainer
    private Res res;

    private StrLabelMedium loginLabel;

    private StrTextField loginTextField;

    private StrLabelMedium passwordLabel;

    private StrPasswordField passwordField;

    private StrCheckBox savePasswordCheckBox;

    private StrButton forgotPasswdButton;

    private StrButton registerButton;

    private Label userIcon;

    private Label keysIcon;

    /**
     * Shared by both text fields and both link buttons. The checks are independent, so one event
     * could match more than one branch; the buttons are told apart by action command and the
     * fields by event source.
     */
    private final ActionListener actionProcessor = new ActionListener() {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            // The event source is compared because the text fields are given no action command.
            if (e.getSource().equals(passwordField) || e.getSource().equals(loginTextField)) {
                processLogin();
            }

            if ("forgotPassword".equals(e.getActionCommand())) {
                new NipWindow().open();
            }

            if ("register".equals(e.getActionCommand())) {
                new RegisterOsobaKontrahWindow().open();
            }

        }
    };

    /**
     * Components are built first, then texts and icons are applied to them, then listeners are
     * attached.
     */
    public LoginPane() {
        initComponents();
        initResources();
        initListeners();

        forceFocusOnFirstComponent();
    }

    /**
     * Listeners are kept in the component's event listener list under the LoginListener type,
     * which is where fireLoginPerformed reads them.
     */
    public void addLoginListener(LoginListener listener) {
        getEventListenerList().addListener(LoginListener.class, listener);
    }

    public String getLogin() {
        return loginTextField.getText();
    }

    public String getPassword() {
        return passwordField.getText();
    }

    public boolean isSavePasswd() {
        return savePasswordCheckBox.isSelected();
    }

    public void removeLoginListener(LoginListener listener) {
        getEventListenerList().removeListener(LoginListener.class, listener);
    }

    /**
     * All three visibility setters act on components the constructor has already built.
     */
    public void setForgotButtonVisible(boolean forgotButtonVisible) {
        forgotPasswdButton.setVisible(forgotButtonVisible);
    }

    public void setLogin(String login) {
        loginTextField.setText((login == null) ? null : login);
    }

    public void setPassword(String password) {
        passwordField.setText((password == null) ? null : password);
    }

    public void setRegisterButtonVisible(boolean registerButtonVisible) {
        registerButton.setVisible(registerButtonVisible);
    }

    public void setSavePassword(boolean value) {
        savePasswordCheckBox.setSelected(value);
    }

    public void setSavePasswordButtonVisible(boolean savePasswordButtonVisible) {
        savePasswordCheckBox.setVisible(savePasswordButtonVisible);
    }

    /**
     * Takes a snapshot of the listeners, then builds one LoginEvent and passes that same object to
     * each of them in order; with no listeners nothing happens.
     */
    private void fireLoginPerformed(String login, String password, boolean isSavePasswd) {

        // Send event to all registered listeners
        EventListener[] listeners = getEventListenerList().getListeners(LoginListener.class);
        LoginEvent e = new LoginEvent(this, login, password, isSavePasswd);

        for (EventListener listener : listeners) {
            ((LoginListener) listener).loginPerformed(e);
        }
    }

    private void initComponents() {
        Column mainColumn = new Column();

        add(mainColumn);

        Grid grid = new Grid();
        grid.setInsets(new Insets(new Extent(2, Extent.PX)));
        // Three columns: the icon column spans five rows on the left, and the labels and fields
        // take the other two. Worked out: the login row, the password row, then the checkbox,
        // forgot link and register link each spanning two columns make five rows, matching the row
        // span of 5.
        grid.setSize(3);
        SplitPaneLayoutData gridLayoutData = new SplitPaneLayoutData();
        gridLayoutData.setInsets(new Insets(new Extent(10, Extent.PX)));
        grid.setLayoutData(gridLayoutData);

        mainColumn.add(grid);

        Column column = new Column();
        column.setCellSpacing(new Extent(30, Extent.PX));
        GridLayoutData columnLayoutData = new GridLayoutData();
        columnLayoutData.setAlignment(new Alignment(Alignment.DEFAULT, Alignment.TOP));
        columnLayoutData.setInsets(new Insets(new Extent(10, Extent.PX), new Extent(2, Extent.PX), new Extent(15, Extent.PX), new Extent(0, Extent.PX)));
        columnLayoutData.setRowSpan(5);
        column.setLayoutData(columnLayoutData);

        grid.add(column);

        userIcon = new Label();
        // Hidden, so only the keys icon shows, although initResources still sets its icon.
        userIcon.setVisible(false);
        column.add(userIcon);

        keysIcon = new Label();
        column.add(keysIcon);

        loginLabel = new StrLabelMedium();
        // Placeholder texts here and below are replaced in initResources.
        loginLabel.setText("login");
        GridLayoutData loginLabelLayoutData = new GridLayoutData();
        loginLabelLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));

        loginLabel.setLayoutData(loginLabelLayoutData);

        grid.add(loginLabel);

        loginTextField = new StrTextField();
        loginTextField.setWidth(new Extent(155, Extent.PX));
        grid.add(loginTextField);

        passwordLabel = new StrLabelMedium();
        passwordLabel.setText("password");
        GridLayoutData passwordLabelLayoutData = new GridLayoutData();
        passwordLabelLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));

        passwordLabel.setLayoutData(passwordLabelLayoutData);

        grid.add(passwordLabel);

        passwordField = new StrPasswordField();
        passwordField.setWidth(new Extent(155, Extent.PX));

        grid.add(passwordField);

        savePasswordCheckBox = new StrCheckBox();
        savePasswordCheckBox.setText("savePassword");
        GridLayoutData savePasswordCheckBoxLayoutData = new GridLayoutData();
        savePasswordCheckBoxLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        // Spanning two columns fills the rest of the row beside the icon column.
        savePasswordCheckBoxLayoutData.setColumnSpan(2);
        savePasswordCheckBox.setLayoutData(savePasswordCheckBoxLayoutData);

        grid.add(savePasswordCheckBox);

        forgotPasswdButton = new StrButton();
        forgotPasswdButton.setStyleName("LinkButtonStyle");
        forgotPasswdButton.setText("forgotPassword");
        // actionProcessor checks this command to open the NipWindow, so both places must change
        // together.
        forgotPasswdButton.setActionCommand("forgotPassword");
        GridLayoutData forgotPasswdButtonLayoutData = new GridLayoutData();
        forgotPasswdButtonLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        forgotPasswdButtonLayoutData.setColumnSpan(2);

        forgotPasswdButton.setLayoutData(forgotPasswdButtonLayoutData);

        grid.add(forgotPasswdButton);

        registerButton = new StrButton();
        registerButton.setStyleName("LinkButtonStyle");
        registerButton.setText("register");
        // actionProcessor checks this command to open the RegisterOsobaKontrahWindow, so both
        // places must change together.
        registerButton.setActionCommand("register");

        GridLayoutData registerButtonLayoutData = new GridLayoutData();
        registerButtonLayoutData.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        registerButtonLayoutData.setColumnSpan(2);

        registerButton.setLayoutData(registerButtonLayoutData);

        grid.add(registerButton);

    }

    /**
     * Field actions and link clicks reach actionProcessor only after this call.
     */
    private void initListeners() {
        loginTextField.addActionListener(actionProcessor);
        passwordField.addActionListener(actionProcessor);

        forgotPasswdButton.addActionListener(actionProcessor);
        registerButton.addActionListener(actionProcessor);
    }

    private void initResources() {
        loginLabel.setText(res.loginLabelText);
        userIcon.setIcon(res.loginLabelIcon);
        passwordLabel.setText(res.passwordLabelText);
        keysIcon.setIcon(res.passwordLabelIcon);

        savePasswordCheckBox.setText(res.savePasswordCheckBoxText);
        forgotPasswdButton.setText(res.forgotPasswordButtonText);
        registerButton.setText(res.registerPasswordButtonText);
    }

    /**
     * Reads the values at the moment of the action, so the event carries what is on screen at that
     * time.
     */
    private void processLogin() {
        fireLoginPerformed(getLogin(), getPassword(), isSavePasswd());
    }

}
