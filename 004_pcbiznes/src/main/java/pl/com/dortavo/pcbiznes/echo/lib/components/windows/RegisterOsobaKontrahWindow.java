/*
 * Collects the data for a new OsobaKontrah, checks it in RegisterOsobaKontrahPane and sends it as
 * one RegisterOsobaKontahEvent to every listener in the window's event listener list. The internal
 * processor added at construction passes the data to UsersManager.registerUser. For each save
 * click it attaches a new RegistrationProcessListener before that call and removes it afterwards,
 * so outcome callbacks reach only that attempt. Those callbacks do one of several things: they
 * confirm success, show the company fields when several kontrah share a NIP, or offer a login for
 * an existing account that leads to UserDataWindow. When no kontrah has the NIP, they either show
 * a message or offer RegisterKontrahWindow, depending on the config.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.windows;

import java.util.EventListener;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.DialogWindow;
import pl.com.dortavo.echo.lib.component.window.MessageWindow;
import pl.com.dortavo.echo.lib.event.LoginEvent;
import pl.com.dortavo.echo.lib.event.LoginListener;
import pl.com.dortavo.echo.lib.event.RegisterOsobaKontahEvent;
import pl.com.dortavo.echo.lib.event.RegisterOsobaKontrahListener;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.beans.ConfigBean;
import pl.com.dortavo.pcbiznes.echo.lib.components.panels.RegisterOsobaKontrahPane;
import pl.com.dortavo.pcbiznes.echo.lib.config.ConfigFactory;
import pl.com.dortavo.pcbiznes.echo.lib.event.KontrahWithNipNotFoundEvent;
import pl.com.dortavo.pcbiznes.echo.lib.event.RegistrationProcessEvent;
import pl.com.dortavo.pcbiznes.echo.lib.event.RegistrationProcessListener;
import pl.com.dortavo.pcbiznes.echo.lib.users.UsersManager;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

/**
 * Registration form for a new {@link OsobaKontrah}.
 *
 */
public class RegisterOsobaKontrahWindow extends DialogWindow {

    private static final long serialVersionUID = 1207550494395260858L;
    /**
     * Read once per window from the default config; only its isRegisterNewKontrah flag is used,
     * and it picks the branch taken when no kontrah has the given NIP.
     */
    private final ConfigBean configBean = ConfigFactory.getDefault();
    private RegisterOsobaKontrahPane registerOsobaKontrahPane;
    /**
     * Holds the title, icon and message texts read in initResources and in the registration
     * callbacks.
     */
    @ResourceContainer private Res res;
    /**
     * Performs the registration of {@link OsobaKontrah} users.
     */
    private final UsersManager usersManager;

    /**
     * Default CTOR
     */
    public RegisterOsobaKontrahWindow() {
        // Zapisz_Anuluj supplies the save and cancel buttons whose commands are handled in
        // initListeners.
        super(ButtonMask.Zapisz_Anuluj);
        // Must run first, because initListeners' save path and setCompanyDetailsVisible both use
        // the pane it creates.
        initComponents();
        initListeners();
        initResources();
        // The window starts with the company fields hidden and a height of 370; they are shown
        // only when manyKontrahWithNip reports an ambiguous NIP.
        setCompanyDetailsVisible(false);

        // Assigned after initListeners, which is fine because the internal processor reads
        // usersManager only when an event fires, not during construction.
        usersManager = new UsersManager();
    }

    /**
     *
     * @param listener to be added.
     */
    public void addRegisterOsobaKontrahListener(RegisterOsobaKontrahListener listener) {
        // Listeners are keyed by the RegisterOsobaKontrahListener class, which is how
        // fireRegisterPerformed finds both the internal processor and any external ones.
        getEventListenerList().addListener(RegisterOsobaKontrahListener.class, listener);
    }

    @Override
    public Extent getDefaultHeight() {
        // 463 is the height used while the company fields are visible;
        // setCompanyDetailsVisible(true) applies it.
        return new Extent(463);
    }

    @Override
    public Extent getDefaultWidth() {
        return new Extent(452);
    }

    /**
     * 
     * @param listener to remove.
     */
    public void removeRegisterOsobaKontrahListener(RegisterOsobaKontrahListener listener) {
        getEventListenerList().removeListener(RegisterOsobaKontrahListener.class, listener);
    }

    /**
     * 
     * @param login to check
     * @param password
     * @param confirmedPassword
     * @param name
     * @param surname
     * @param email
     * @param nip 
     * @param city
     * @param street
     * @param homeNumber 
     */
    private void fireRegisterPerformed(String login, String password,
            String confirmedPassword, String name, String surname,
            String email, String nip, String city, String street,
            String homeNumber) {
        // One event is built and handed to each listener in list order; the confirmed password
        // travels in the event, but the internal processor does not pass it to registerUser.
        EventListener[] listeners = getEventListenerList().getListeners(RegisterOsobaKontrahListener.class);
        RegisterOsobaKontahEvent event = new RegisterOsobaKontahEvent(this, login, password, confirmedPassword, name, surname, email, nip, city, street, homeNumber);

        for (EventListener listener : listeners) {
            RegisterOsobaKontrahListener registerButtonActionListener = (RegisterOsobaKontrahListener) listener;
            registerButtonActionListener.registerPerformed(event);
        }
    }

    /**
     * Init components
     */
    private void initComponents() {
        setResizable(false);
        registerOsobaKontrahPane = new RegisterOsobaKontrahPane();

        add(registerOsobaKontrahPane);
    }

    /**
     * Init listeners
     */
    private void initListeners() {
        // Only the ZAPISZ and ANULUJ commands are acted on; any other command is ignored.
        this.addActionListener(new ActionListener() {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent event) {
                if (ButtonCommand.ZAPISZ.getActionCommand().equals(event.getActionCommand())) {
                    processRegisterPerformed();
                }

                if (ButtonCommand.ANULUJ.getActionCommand().equals(event.getActionCommand())) {
                    close();
                }
            }
        });

        // This listener is what actually registers the user; without it a save click would only
        // validate the pane and fire an event nobody handles.
        addRegisterOsobaKontrahListener(new InterlalRegisterOsobaKontrahProcessor());
    }

    /**
     * Init resources
     */
    private void initResources() {
        setTitle(res.windowTitle);
        setIcon(res.windowIcon);
    }

    /**
     * Resources used by
     * {@link RegisterOsobaKontrahWindow}
     */
    private class Res {
        /**
         * Each field fills a title, message or icon for this window or for the message and login
         * windows opened by the callbacks.
         */
        private String manyKontrahWithIdenticalNip;
        private String questionTitle;
        private String kontrahWithGivenNipNotFound;
        private String registerKontrahQuestion;
        private String windowTitle;
        private String registrationComplited;
        private String accountExistsMessageForEnabledPerson;
        private String accountExistsMessageForDisabledPerson;
        private String loginTitle;
        private ImageReference windowIcon;
        private String wrongLoginOrPass;
    }
    
    /**
     * This listener is internal processor
     * for {@link RegisterOsobaKontrahListener}<br />
     *
     */
    private class InterlalRegisterOsobaKontrahProcessor implements RegisterOsobaKontrahListener {

        private static final long serialVersionUID = -4573411079994525685L;

        @Override
        public void registerPerformed(RegisterOsobaKontahEvent event) {
            // A new processor per event lets the removal after registerUser detach exactly the
            // listener of this attempt.
            InternalRegistrationProcessProcessor processor = new InternalRegistrationProcessProcessor();
            try {
                // It has to be attached before registerUser so that callbacks fired during that
                // call reach it.
                usersManager.addRegistrationProcessListener(processor);
                usersManager.registerUser(event.getLogin(), event.getPassword(),
                        event.getName(), event.getSurname(), event.getEmail(), event.getNip(),
                        event.getCity(), event.getStreet(), event.getHomeNumber());
            } catch (DAOException ex) {
                // Either caught exception is shown with its own title and message, and the
                // registration window stays open for correction.
                new MessageWindow(ex.getTitle(), ex.getMessage()).open();
            } catch (MessageException ex) {
                new MessageWindow(ex.getTitle(), ex.getMessage()).open();
            }
            // Runs after success and after either caught exception, so the next save click does
            // not find this processor still attached.
            usersManager.removeRegistrationProcessListener(processor);
        }
    }

    /**
     * This listener is internal listener processor.
     * It works in pair with
     * {@link InterlalRegisterOsobaKontrahProcessor#registerPerformed(pl.com.dortavo.echo.lib.event.RegisterOsobaKontahEvent) } to make registration process work.
     *
     */
    private class InternalRegistrationProcessProcessor implements RegistrationProcessListener {

        @Override
        public void registrationComplited(RegistrationProcessEvent event) {
            // The registration window closes before the confirmation message opens.
            close();
            String message = res.registrationComplited;
            new MessageWindow(message).open();
        }

        @Override
        public void accountExist(final RegistrationProcessEvent event) {
            final OsobaKontrah osobaKontrah = event.getOsobaKontrah();

            // Without a stored person there is nothing to log in to, so no question is asked.
            if (osobaKontrah == null) {
                return;
            }

            Object message = null;
            // A value equal to 1 picks the enabled-account text; any other value, such as 0, picks
            // the disabled-account text.
            if (osobaKontrah.getAktywny().equals(1)) {
                message = res.accountExistsMessageForEnabledPerson;
            } else {
                message = res.accountExistsMessageForDisabledPerson;
            }
            MessageWindow window = new MessageWindow(res.questionTitle, message.toString(), ButtonMask.Tak_Nie);
            window.open();

            // Only the Tak command acts here: the question closes and a reduced login window opens
            // for the existing account.
            window.addActionListener(new ActionListener() {

                private static final long serialVersionUID = 1L;

                @Override
                public void actionPerformed(ActionEvent event) {
                    DialogWindow source = (DialogWindow) event.getSource();
                    if (ButtonCommand.Tak.getActionCommand().equals(event.getActionCommand())) {
                        source.close();
                        LoginWindow loginWindow = new LoginWindow();
                        // The login window is 150 high, shows only the Zaloguj and Anuluj buttons,
                        // and hides the save-password, register and forgot buttons.
                        loginWindow.setHeight(new Extent(150));
                        loginWindow.setButtonMask(ButtonMask.Zaloguj_Anuluj);
                        loginWindow.setTitle(res.loginTitle);
                        loginWindow.setSavePasswordButtonVisible(false);
                        loginWindow.setRegisterButtonVisible(false);
                        loginWindow.setForgotButtonVisible(false);
                        loginWindow.open();

                        loginWindow.addLoginListener(new LoginListener() {

                            private static final long serialVersionUID = 1L;

                            @Override
                            public void loginPerformed(LoginEvent event) {
                                DialogWindow source = (DialogWindow) event.getSource();

                                // Both sides are lowercased, so the match ignores case; for
                                // example, an entered "Jan" matches a stored login "jan", and the
                                // decoded password is compared the same way.
                                String dblogin = osobaKontrah.getLogZewLogin().toLowerCase();
                                String dbpass = SimpleCoder.decode(osobaKontrah.getLogZewHaslo());
                                // If decoding yields null, no entered password can match, and the
                                // wrong-login message is shown.
                                if (dbpass != null) {
                                    dbpass = dbpass.toLowerCase();
                                }

                                if (dblogin.equals(event.getLogin().toLowerCase())) {
                                    if (dbpass != null && event.getPasswd().toLowerCase().equals(dbpass)) {
                                        // On a match both the login window and this registration
                                        // window close, and the existing account opens in
                                        // UserDataWindow for editing.
                                        source.close();
                                        RegisterOsobaKontrahWindow.this.close();

                                        UserDataWindow userDataWindow = new UserDataWindow();
                                        userDataWindow.setOsobaKontrah(osobaKontrah);
                                        userDataWindow.open();
                                        return;
                                    }
                                }

                                // Reached on any login or password mismatch; the login window
                                // stays open so the user can try again.
                                String loginError = res.wrongLoginOrPass;
                                (new MessageWindow(loginError)).open();
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void manyKontrahWithNip(RegistrationProcessEvent event) {
            // Shows the company fields and grows the window to 463 so the user can add details
            // that tell apart the kontrah sharing the NIP.
            setCompanyDetailsVisible(true);
            String message = res.manyKontrahWithIdenticalNip;
            new MessageWindow(message).open();
        }

        @Override
        public void registrationFailed(RegistrationProcessEvent event) {
        }

        @Override
        public void kontrahWithGivenNipNotFound(final KontrahWithNipNotFoundEvent regEvt) {
            // With the flag off the user only gets an information message; with it on, a Yes/No
            // question offers to register a new kontrah for that NIP.
            if (configBean.isRegisterNewKontrah() == false) {
                new MessageWindow(res.questionTitle, res.kontrahWithGivenNipNotFound).open();
            } else {
                MessageWindow window = new MessageWindow(res.questionTitle, res.registerKontrahQuestion);
                window.setButtonMask(ButtonMask.Tak_Nie);
                window.addActionListener(new ActionListener() {

                    private static final long serialVersionUID = 1L;

                    @Override
                    public void actionPerformed(ActionEvent event) {
                        MessageWindow source = (MessageWindow) event.getSource();
                        if (ButtonCommand.Tak.getActionCommand().equals(event.getActionCommand())) {
                            // regEvt is final so that the NIP reported as not found is the one
                            // passed on to the new window.
                            showRegisterKontrahWindow(regEvt.getNip());
                            source.close();
                        }
                    }
                });
                window.open();
            }
        }

        /**
         * Shows Register Kontrah Window
         *
         * @param nip the nip number passed to the window.
         */
        private void showRegisterKontrahWindow(String nip) {
            RegisterKontrahWindow window = new RegisterKontrahWindow();
            // The new window opens with function key F5 set and the NIP prefilled.
            window.setKlawiszFunkcyjny(KlawiszFunkcyjny.F5);
            window.setNip(nip);
            window.open();
        }
    }

    /**
     * Process register action.
     */
    private void processRegisterPerformed() {
        try {
            // If validation throws a MessageException, no event is fired and the error's title and
            // message are shown instead.
            registerOsobaKontrahPane.checkForCorrectValues();
            fireRegisterPerformed(registerOsobaKontrahPane.getLogin(),
                    registerOsobaKontrahPane.getPassword(),
                    registerOsobaKontrahPane.getConfirmedPassword(),
                    registerOsobaKontrahPane.getName(),
                    registerOsobaKontrahPane.getSurname(),
                    registerOsobaKontrahPane.getEmail(),
                    registerOsobaKontrahPane.getNip(),
                    registerOsobaKontrahPane.getCity(),
                    registerOsobaKontrahPane.getStreet(),
                    registerOsobaKontrahPane.getHomeNumber());
        } catch (MessageException ex) {
            new MessageWindow(ex.getTitle(), ex.getMessage()).open();
        }
    }

    /**
     * Set the visibility of fields connected with company details.
     * @param visible 
     */
    private void setCompanyDetailsVisible(boolean visible) {
        registerOsobaKontrahPane.setCompanyDetailsVisible(visible);
        // true gives the default height of 463, and false gives 370; the pane's fields are toggled
        // first.
        if (visible) {
            setHeight(getDefaultHeight());
        } else {
            setHeight(new Extent(370));
        }
    }
}
