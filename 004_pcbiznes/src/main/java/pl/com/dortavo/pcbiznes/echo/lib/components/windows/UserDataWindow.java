/*
 * Edits the name, surname and e-mail of an existing OsobaKontrah and shows its login and current
 * company data. setOsobaKontrah copies the entity into UserDataPane. Zapisz validates the pane,
 * writes the values back to the entity and saves the e-mail record and then the person through
 * their DAOs. Both DAO sessions are closed after each save attempt, and the window closes only
 * when both saves succeed.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.windows;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.component.window.DialogWindow;
import pl.com.dortavo.echo.lib.component.window.MessageWindow;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.components.panels.UserDataPane;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.EmailOsobaKtrDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.OsobaKontrahDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneKontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.EmailOsobaKtr;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

public class UserDataWindow extends DialogWindow {

    /**
     * Used only to log DAO failures during save.
     */
    private static final Logger log = Logger.getLogger(UserDataWindow.class);
    private static final long serialVersionUID = -6684267625449469293L;
    /**
     * Panel containing user info forms
     */
    private UserDataPane userInfoWindowPane;
    private OsobaKontrah osobaKontrah;
    private OsobaKontrahDAO osobaKontrahDAO;
    private EmailOsobaKtrDAO emailOsobaKtrDAO;
    /**
     * Handles both buttons of the Zapisz_Anuluj mask passed to the constructor.
     */
    private final ActionListener internalActionProcessor = new ActionListener() {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent event) {
            if (ButtonCommand.ZAPISZ.getActionCommand().equals(event.getActionCommand())) {
                // With no person set, a save click changes nothing and the window stays open.
                if (osobaKontrah == null) {
                    return;
                }
                try {
                    // Validation comes before any setter, so a failed check leaves the entity
                    // untouched.
                    userInfoWindowPane.checkForCorrectValues();
                    osobaKontrah.setImie(userInfoWindowPane.getName());
                    osobaKontrah.setNazwisko(userInfoWindowPane.getSurname());

                    EmailOsobaKtr emailOsobaKtr = osobaKontrah.getEmailOsobaKtr();
                    // The e-mail is stored only if the person already has an EmailOsobaKtr record;
                    // otherwise the edited address is not saved.
                    if (emailOsobaKtr != null) {
                        emailOsobaKtr.setEmail(userInfoWindowPane.getEmail());
                        emailOsobaKtrDAO.save(emailOsobaKtr);
                    }
                    osobaKontrahDAO.save(osobaKontrah);
                    // Reached only when both saves succeed.
                    close();
                } catch (MessageException ex) {
                    new MessageWindow(ex.getTitle(), ex.getMessage()).open();
                } catch (DAOException ex) {
                    // DAO errors are logged with their stack trace and shown, and the window stays
                    // open.
                    log.error(ex.getMessage(), ex);
                    new MessageWindow(ex.getTitle(), ex.getMessage()).open();
                } finally {
                    // Runs after success and after either caught exception, closing both DAO
                    // sessions after each save attempt.
                    emailOsobaKtrDAO.closeSession();
                    osobaKontrahDAO.closeSession();
                }

            }
            if (ButtonCommand.ANULUJ.getActionCommand().equals(event.getActionCommand())) {
                close();
            }
        }
    };
    @ResourceContainer
    private Res res;

    public UserDataWindow() {
        super(ButtonMask.Zapisz_Anuluj);
        initComponents();
        initListeners();
        initResources();
    }

    @Override
    protected void initSessionObjects() {
        // Both DAOs are created here next to the superclass's session objects, and the save
        // handler uses them.
        super.initSessionObjects();
        osobaKontrahDAO = new OsobaKontrahDAO();
        emailOsobaKtrDAO = new EmailOsobaKtrDAO();
    }

    @Override
    public Extent getDefaultHeight() {
        return new Extent(391);
    }

    @Override
    public Extent getDefaultMaximumHeight() {
        // Minimum and maximum sizes equal the defaults (391 by 440), which together with
        // setResizable(false) fix the window size.
        return getDefaultHeight();
    }

    @Override
    public Extent getDefaultMaximumWidth() {
        return getDefaultWidth();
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
        return new Extent(440);
    }

    public void setOsobaKontrah(OsobaKontrah osobaKontrah) {
        // Passing null only clears the reference; the pane keeps whatever values it already shows.
        this.osobaKontrah = osobaKontrah;
        if (osobaKontrah != null) {
            userInfoWindowPane.setLogin(osobaKontrah.getLogZewLogin());
            userInfoWindowPane.setName(osobaKontrah.getImie());
            userInfoWindowPane.setSurname(osobaKontrah.getNazwisko());
            // A person without an e-mail record shows a null e-mail.
            userInfoWindowPane.setEmail(osobaKontrah.getEmailOsobaKtr() == null ? null : osobaKontrah.getEmailOsobaKtr().getEmail());
            // Company fields are filled only when the branch has a kontrah with current data;
            // otherwise they keep their previous values.
            if (osobaKontrah.getOddzialKontrah().getKontrah() != null) {
                DaneKontrah aktualneDane = osobaKontrah.getOddzialKontrah().getKontrah().getAktualneDane();
                if (aktualneDane != null) {
                    userInfoWindowPane.setCompanyName(aktualneDane.getNazwaDl());
                    userInfoWindowPane.setNip(aktualneDane.getNip());
                    userInfoWindowPane.setCity(aktualneDane.getMiejscowosc());
                    userInfoWindowPane.setStreet(aktualneDane.getUlica());
                    userInfoWindowPane.setHomeNumber(aktualneDane.getNrDomu());
                }
            }
        }
    }

    private void initComponents() {
        setResizable(false);
        userInfoWindowPane = new UserDataPane();

        add(userInfoWindowPane);
    }

    private void initListeners() {
        addActionListener(internalActionProcessor);
    }

    private void initResources() {
        // Title and icon come from the Res fields.
        setTitle(res.windowTitle);
        setIcon(res.windowIcon);
    }

    private class Res {

        private String windowTitle;
        private ImageReference windowIcon;
    }
}
