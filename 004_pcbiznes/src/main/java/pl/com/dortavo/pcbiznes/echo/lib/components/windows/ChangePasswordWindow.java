/*
 * Shows a fixed-size Save/Cancel dialog around a ChangePasswordPane and changes the stored
 * password of an OsobaKontrah. Save runs the pane's checks. If they pass, it fires a
 * ChangePasswordEvent to every registered ChangePasswordListener. The constructor registers one
 * such listener itself, and that listener does the actual change through UsersManager. When the
 * person has an e-mail record, a Yes/No question first decides whether a notification mail is also
 * sent through MailManager; otherwise the change happens at once. setOsobaKontrah must be called
 * before Save, or the built-in listener returns without changing anything.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.windows;

import java.text.MessageFormat;
import java.util.EventListener;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.component.window.DialogWindow;
import pl.com.dortavo.echo.lib.component.window.MessageWindow;
import pl.com.dortavo.echo.lib.event.ChangePasswordEvent;
import pl.com.dortavo.echo.lib.event.ChangePasswordListener;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.components.panels.ChangePasswordPane;
import pl.com.dortavo.pcbiznes.echo.lib.mail.DefaultMailManager;
import pl.com.dortavo.pcbiznes.echo.lib.mail.MailManager;
import pl.com.dortavo.pcbiznes.echo.lib.users.UsersManager;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

public class ChangePasswordWindow extends DialogWindow {

    /**
     * Texts and icon read from the res field: the title and icon in initResources, and the
     * question and result messages in the built-in change-password listener.
     */
    private class Res {

        private String sendEmailWithNewPassword;
        private String passwordChanged;
        /**
         * Used as a MessageFormat pattern, formatted with the person's e-mail address as argument
         * 0.
         */
        private String passwordChangedEmailHasBeenSent;
        private String windowTitle;
        private String questionTitle;
        private ImageReference windowIcon;
    }
    private static final long serialVersionUID = 4110665652007880781L;
    private static Logger log = Logger.getLogger(ChangePasswordWindow.class);
    private ChangePasswordPane changePassPane;
    /**
     * Person whose password is changed; while it is null, Save still validates the pane but the
     * built-in listener does nothing.
     */
    private OsobaKontrah osobaKontrah;
    private final MailManager mailManager;
    private final UsersManager usersManager;
    @ResourceContainer
    private Res res;

    /**
     * Listeners are registered before mailManager and usersManager are assigned. This works
     * because those fields are read only when an event fires, after construction has finished.
     */
    public ChangePasswordWindow() {
        super(ButtonMask.Zapisz_Anuluj);
        initComponents();
        initListeners();
        initResources();

        mailManager = new DefaultMailManager();
        usersManager = new UsersManager();
    }

    public void addChangePasswordListener(ChangePasswordListener l) {
        getEventListenerList().addListener(ChangePasswordListener.class, l);
    }

    /**
     * Minimum height and width return these same values, so the non-resizable window stays 328
     * wide by 180 high.
     */
    @Override
    public Extent getDefaultHeight() {
        return new Extent(180);
    }

    @Override
    public Extent getDefaultMinimumHeight() {
        return getDefaultHeight();
    }

    @Override
    public Extent getDefaultMinimumWidth() {
        return getDefaultWidth();
    }

    @Override
    public Extent getDefaultWidth() {
        return new Extent(328);
    }

    public void removeChangePasswordListener(ChangePasswordListener l) {
        getEventListenerList().removeListener(ChangePasswordListener.class, l);
    }

    /**
     * Also gives the pane the current password to compare against: the stored LogZewHaslo passed
     * through SimpleCoder.decode, or the empty string when none is stored. The argument must not
     * be null, since its getter is called unconditionally.
     */
    public void setOsobaKontrah(OsobaKontrah osobaKontrah) {
        this.osobaKontrah = osobaKontrah;
        setCurrentOrginalPassword(osobaKontrah.getLogZewHaslo() != null ? SimpleCoder.decode(osobaKontrah.getLogZewHaslo()) : "");
    }

    /**
     * Builds one event from the three pane values and calls each listener synchronously in the
     * order the list returns them; the built-in listener from initListeners is among them.
     */
    private void fireChangePasswordPerformed(String current, String password, String confirmed) {
        EventListener[] eventListeners = getEventListenerList().getListeners(ChangePasswordListener.class);
        ChangePasswordEvent rpe = new ChangePasswordEvent(this, current, password, confirmed);

        for (EventListener l : eventListeners) {
            ((ChangePasswordListener) l).changePasswordPerformed(rpe);
        }
    }

    private void initComponents() {
        setResizable(false);

        changePassPane = new ChangePasswordPane();
        add(changePassPane);
    }

    private void initListeners() {
        addActionListener(new ActionListener() {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                // The two checks are independent, and any other command is ignored.
                if (ButtonCommand.ZAPISZ.getActionCommand().equals(e.getActionCommand())) {
                    processSavingPassword();
                }
                if (ButtonCommand.ANULUJ.getActionCommand().equals(e.getActionCommand())) {
                    close();
                }
            }
        });
        addChangePasswordListener(new ChangePasswordListener() {

            private static final long serialVersionUID = 1L;

            @Override
            public void changePasswordPerformed(final ChangePasswordEvent event) {
                // No person set: return silently, so nothing is changed and the window stays open.
                if (osobaKontrah == null) {
                    return;
                }
                // With an e-mail record the change waits for the Yes/No answer; without one it
                // runs immediately in the else branch.
                if (osobaKontrah.getEmailOsobaKtr() != null) {
                    final MessageWindow dialog = new MessageWindow(res.questionTitle, res.sendEmailWithNewPassword, ButtonMask.Tak_Nie);
                    dialog.open();

                    dialog.addActionListener(new ActionListener() {

                        private static final long serialVersionUID = 1L;

                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // The password is changed before the answer is examined, so it is
                            // changed whether Tak or Nie was pressed; only the mail and the final
                            // message differ.
                            try {
                                usersManager.changePassword(osobaKontrah, event.getNewPassword());
                                if (ButtonCommand.Tak.getActionCommand().equals(e.getActionCommand())) {
                                    dialog.close();
                                    // The mail is sent only after the change is stored. If sending
                                    // throws, the catch below reports it and close() is skipped,
                                    // so this window stays open.
                                    mailManager.sendChangePassMail(osobaKontrah);
                                    String message = MessageFormat.format(res.passwordChangedEmailHasBeenSent, osobaKontrah.getEmailOsobaKtr().getEmail());
                                    new MessageWindow(message).open();
                                } else if (ButtonCommand.Nie.getActionCommand().equals(e.getActionCommand())) {
                                    dialog.close();
                                    new MessageWindow(res.passwordChanged).open();
                                }
                                // Closes the change-password window itself; the question dialog
                                // was already closed in the matching branch.
                                close();
                            } catch (Exception ex) {
                                MessageException me = new MessageException(ex);
                                log.error(me.getMessage(), me);
                                new MessageWindow(me.getTitle(), me.getMessage()).open();
                            }
                        }
                    });
                } else {
                    // Only DAOException is caught here. On failure the window is not closed, so
                    // the user can try again.
                    try {
                        usersManager.changePassword(osobaKontrah, event.getNewPassword());
                        close();
                        new MessageWindow(res.passwordChanged).open();
                    } catch (DAOException e) {
                        new MessageWindow(e.getTitle(), e.getMessage()).open();
                    }

                }
            }
        });
    }

    /**
     * Reads res, so it must run after the resource fields are available.
     */
    private void initResources() {
        setTitle(res.windowTitle);
        setIcon(res.windowIcon);
    }

    /**
     * checkForCorrectValues throws MessageException when the pane's values fail its checks, so
     * listeners only receive values that passed them.
     */
    private void processSavingPassword() {
        try {
            changePassPane.checkForCorrectValues();
            fireChangePasswordPerformed(changePassPane.getCurrentPassword(), changePassPane.getNewPassword(), changePassPane.getConfirmedPassword());
        } catch (MessageException e) {
            new MessageWindow(e.getTitle(), e.getMessage()).open();
        }
    }

    /**
     * Forwards to the pane, which keeps the value the current-password field is checked against.
     */
    private void setCurrentOrginalPassword(String password) {
        changePassPane.setCurrentOrginalPassword(password);
    }
}
