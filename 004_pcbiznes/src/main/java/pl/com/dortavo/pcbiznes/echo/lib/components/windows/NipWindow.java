/*
 * Asks for a NIP and looks up the matching companies through KontrahDAO. OK and the NIP text
 * field's action both run showCompanyWindow. If companies are found, it opens a CompanyWindow
 * filled with them and closes this dialog; otherwise it shows an information message and leaves
 * the dialog open for another try. The DAO session is closed after every lookup, whether it
 * succeeded or failed.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.windows;

import java.util.List;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.component.window.DialogWindow;
import pl.com.dortavo.echo.lib.component.window.MessageWindow;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.components.panels.NipPane;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.KontrahDAO;

public class NipWindow extends DialogWindow {

    private class Res {

        private String informationTitle;
        private String wrongNipMessage;
        private String windowTitle;
        private ImageReference windowIcon;
    }
    private static final long serialVersionUID = 2398800158606610452L;
    private static Logger log = Logger.getLogger(NipWindow.class);
    private NipPane nipPane;
    private final KontrahDAO kontrahDAO;
    /**
     * Attached to the NIP text field so that its action (e.g. pressing Enter) behaves like OK.
     */
    private final ActionListener actionProcessor = new ActionListener() {

        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            showCompanyWindow();
        }
    };
    @ResourceContainer
    private Res res;

    public NipWindow() {
        super(ButtonMask.OK_Anuluj, false);

        kontrahDAO = new KontrahDAO();
        initComponents();
        initListeners();
        initResources();
    }

    /**
     * Non-resizable, so it stays 265 wide by 120 high.
     */
    @Override
    public Extent getDefaultHeight() {
        return new Extent(120);
    }

    @Override
    public Extent getDefaultWidth() {
        return new Extent(265);
    }

    private void initComponents() {
        setResizable(false);
        nipPane = new NipPane();
        add(nipPane);
    }

    private void initListeners() {
        nipPane.getNipTextField().addActionListener(actionProcessor);
        addActionListener(new ActionListener() {

            private static final long serialVersionUID = 0L;

            public void actionPerformed(ActionEvent evt) {
                if (ButtonCommand.OK.getActionCommand().equals(evt.getActionCommand())) {
                    showCompanyWindow();
                }
                if (ButtonCommand.ANULUJ.getActionCommand().equals(evt.getActionCommand())) {
                    close();
                }
            }
        });
    }

    private void initResources() {
        setTitle(res.windowTitle);
        setIcon(res.windowIcon);
    }

    private void showCompanyWindow() {
        try {
            String nip = nipPane.getNipTextField().getText();
            // The text is passed as typed, so an empty field is also sent to the DAO.
            List list = kontrahDAO.getList(nip);
            // A null result and an empty one both lead to the message branch.
            if (list != null && list.iterator().hasNext()) {
                CompanyWindow cw = new CompanyWindow();
                cw.setCompanys(list);
                cw.open();
                // This dialog closes only after the company window has opened.
                close();
            } else {
                String title = res.informationTitle;
                String message = res.wrongNipMessage;
                new MessageWindow(title, message).open();
            }
        } catch (DAOException ex) {
            // Database errors are logged and shown, and the dialog stays open.
            log.error(ex.getMessage(), ex);
            new MessageWindow(ex.getTitle(), ex.getMessage()).open();
        } finally {
            // Runs after every lookup, found, not found or failed.
            kontrahDAO.closeSession();
        }

    }
}
