/*
 * Reads the country list and registers a new firm. Each database step runs in a transaction on the
 * session inherited from HibernateSessionProvider, and that session is closed in a finally block.
 * registerKontrah refuses a NIP already stored, numbers the new record one past the current
 * maximum, writes the main and detail rows, and optionally links the group named by ConfigBean. It
 * retries the whole transaction up to ten times on one JDBC error code, and sends a notification
 * mail through MailManager only after a commit. Texts come from Res, bound to the client locale.
 */
package pl.com.dortavo.pcbiznes.echo.lib.beans;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.exception.GenericJDBCException;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.config.ConfigFactory;
import pl.com.dortavo.pcbiznes.echo.lib.mail.DefaultMailManager;
import pl.com.dortavo.pcbiznes.echo.lib.mail.MailManager;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneKontrahForRegister;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.GrupaKontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.KontrahForRegister;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kraj;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.WystGrKtrForRegister;

public class KontrahBean extends HibernateSessionProvider {

    /**
     * Message patterns filled by ResourceManager.bind; those passed to MessageFormat take one
     * argument, such as the attempt number or an exception message.
     */
    @ResourceContainer
    private class Res {

        private String attemptToRegisterKontrah;

        private String attemptToRegisterKontrahFailed;

        private String cannotGetCountryList;

        private String errorWhileRegisterKontrah;

        private String gettingCountryList;

        private String informationTitle;

        private String kontrahWithNipExists;

        private String newKontrahCreated;
    }

    private static final Logger log = Logger.getLogger(KontrahBean.class);

    private static final long serialVersionUID = 6455509831472146123L;

    /**
     * Read once per bean; only the group code is used here.
     */
    private final ConfigBean configBean = ConfigFactory.getDefault();

    private final MailManager mailManager;

    @ResourceContainer
    private Res res;

    /**
     * Binding must come first because every method reads its texts from res; each bean gets its
     * own DefaultMailManager.
     */
    public KontrahBean() {
        ResourceManager.bind(this, ClientLocale.getCurrent());
        mailManager = new DefaultMailManager();
    }

    /**
     * Returns every Kraj row unfiltered; on a HibernateException it rolls back and rethrows as
     * DAOException carrying the localized message.
     */
    @SuppressWarnings("unchecked")
    public List<Kraj> getCountryList() throws DAOException {
        try {
            log.debug(res.gettingCountryList);

            beginTransaction();

            List<Kraj> l = getSession().createCriteria(Kraj.class).list();

            commitTransaction();

            return l;
        } catch (HibernateException he) {
            String msg = MessageFormat.format(res.cannotGetCountryList, he.getMessage());

            log.error(msg, he);

            rollbackTransaction();

            throw new DAOException(msg, he);
        } finally {
            closeSession();
        }
    }

    /**
     * Inputs are stored as given except nip, which also gets a copy with its dashes removed; kraj
     * must be non-null because its id and name are read.
     */
    @SuppressWarnings("unchecked")
    public void registerKontrah(String nazwaFirmy, String nip, String telefon, String fax, String miejscowosc, String ulica, String kodPocztowy,
            String poczta, String nrDomu, String nrLokalu, Kraj kraj) throws DAOException, MessageException {

        boolean registred = false;

        int counter = 1;

        // Example: "123-456-78-90" becomes "1234567890"; duplicates are matched on this form,
        // while the raw nip is saved as well.
        String nipW = nip.replaceAll("-", "");

        KontrahForRegister nowyKontrahForRegister = null;

        DaneKontrahForRegister nowyDaneKontrahForRegister = null;

        // At most ten attempts; registred ends the loop after a commit, and any thrown exception
        // leaves it early.
        while ((counter <= 10) && !registred) {

            log.debug(MessageFormat.format(res.attemptToRegisterKontrah, Integer.toString(counter)));

            try {

                beginTransaction();

                // Counts stored detail rows with the same stripped NIP; zero means the number is
                // free.
                int size = getSession().createCriteria(DaneKontrahForRegister.class).add(Property.forName("nipW").eq(nipW))
                        .setProjection(Projections.property("nipW")).list().size();

                // if kontrah with nip number doesn't exist
                if (size <= 0) {
                    Integer maxNr = (Integer) getSession().createCriteria(KontrahForRegister.class).setProjection(Projections.max("nrKontrah"))
                            .uniqueResult();
                    // Example: an existing maximum of 41 gives 42; an empty table yields null,
                    // which gives 1.
                    int maxNrKontrah = (maxNr == null ? 0 : maxNr) + 1;

                    nowyKontrahForRegister = new KontrahForRegister(nip, maxNrKontrah, telefon, fax, 0, 1, 0, 0, 1, 0, 1);

                    // add new Kontrah
                    getSession().saveOrUpdate(nowyKontrahForRegister);
                    // The id is read after the first save, so the second save stores the record
                    // pointing at its own id.
                    nowyKontrahForRegister.setNieHandlowyW(nowyKontrahForRegister.getId());

                    getSession().saveOrUpdate(nowyKontrahForRegister);

                    nowyDaneKontrahForRegister = new DaneKontrahForRegister(nowyKontrahForRegister.getId(), kraj.getId(), 2, nazwaFirmy, nipW, nip,
                            miejscowosc, kodPocztowy, poczta, ulica, nrDomu, nrLokalu, new Date(), "nowy", 1, 1);

                    // add new DaneKontrah
                    getSession().saveOrUpdate(nowyDaneKontrahForRegister);

                    String kodZlozonyGrupaKtr = configBean.getKodZlozonyGrupaKtr();

                    // The group link is optional: null or whitespace-only codes skip it.
                    if ((kodZlozonyGrupaKtr != null) && !"".equals(kodZlozonyGrupaKtr.trim())) {
                        List<GrupaKontrah> list = getSession().createCriteria(GrupaKontrah.class).add(Property.forName("kodZlozony").eq(kodZlozonyGrupaKtr))
                                .list();

                        if (list.size() > 0) {
                            // Only the first matching group is used; no match leaves the firm
                            // without a group.
                            GrupaKontrah grupaKontrah = list.get(0);

                            Integer idGrupaKontrah = grupaKontrah.getId();
                            Integer idRodzGrupaKontrah = grupaKontrah.getIdRodzGrupKtr();

                            WystGrKtrForRegister wystGrKtr = new WystGrKtrForRegister(idGrupaKontrah, nowyKontrahForRegister.getId(), idRodzGrupaKontrah);
                            getSession().saveOrUpdate(wystGrKtr);

                        }
                    }
                } else {
                    // MessageException is not caught below, so it leaves the loop at once; finally
                    // still closes the session.
                    throw new MessageException(res.informationTitle, res.kontrahWithNipExists);
                }

                commitTransaction();

                registred = true;
            } catch (HibernateException he) {
                String msg = MessageFormat.format(res.errorWhileRegisterKontrah, he.getMessage());

                log.error(msg, he);

                rollbackTransaction();

                // Only a GenericJDBCException with this one error code is retried, after a 100 ms
                // pause; any other code or exception type ends the call with DAOException.
                if (he instanceof GenericJDBCException) {

                    int errorCode = ((GenericJDBCException) he).getErrorCode();

                    switch (errorCode) {

                        case 335544349:
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException ie) {
                            }

                            break;

                        default:
                            throw new DAOException(msg, he);

                    }
                } else {
                    throw new DAOException(msg, he);
                }

                // Reached only for the retried error code, since the other branches throw.
                ++counter;
            } finally {
                closeSession();
            }
        }

        // Reached after ten consecutive retried errors.
        if (registred == false) {
            throw new MessageException(res.informationTitle, res.attemptToRegisterKontrahFailed);
        }

        // Mail is sent after the transaction has committed, so a mail failure cannot undo the
        // saved rows.
        if ((nowyKontrahForRegister != null) && (nowyDaneKontrahForRegister != null)) {
            log.debug(MessageFormat.format(res.newKontrahCreated, nowyDaneKontrahForRegister.getNazwaDl()));

            // create mail
            mailManager.sendNewKontrahRegistred(nowyKontrahForRegister, nowyDaneKontrahForRegister, kraj.getNazwaKraju());
        }
    }
}
