/*
 * Reads contractor (Kontrah) records by NIP through Hibernate, in three getList overloads. Each
 * strips hyphens from the NIP and runs its query between beginTransaction and commitTransaction
 * inherited from HibernateDAO. Results are narrowed by named session filters plus Criteria
 * restrictions on the joined address alias "dane". A HibernateException is logged, rolled back and
 * rethrown as DAOException, using message patterns from the nested Res holder. The overloads
 * differ in their filters and in how they treat null or empty input.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kontrah;

/**
 * DAO kontrahentów.
 *
 */
public class KontrahDAO extends HibernateDAO<Kontrah> {

    private static final long serialVersionUID = 7893612318099446798L;

    private static Logger log = Logger.getLogger(KontrahDAO.class);

    static {
        // Runs once at class load, before any getList call can read a Res field.
        ResourceManager.bind(KontrahDAO.class);
    }

    public KontrahDAO() {

    }


    /**
     * Pobiera listę kontrahentów o podanym numerze NIP.
     *
     * @param nipKontrah NIP kontrahenta/kontrahentów. Myślnik {@linkplain "-"} zostanie usunięty.
     * @return lista lub null, jeżeli nie podano NIP.
     * @throws DAOException
     */
    @SuppressWarnings("unchecked")
	public List<Kontrah> getList(String nipKontrah) throws DAOException {
        // A null NIP returns null at once, so no transaction is opened and no filter is enabled.
        if (nipKontrah == null) {
            return null;
        }

        List<Kontrah> list = null;
        try {
            //Pobieram kontrahenta
            String nip = nipKontrah.replaceAll("-", "");
            // Hyphens are removed before logging and filtering, so "123-456-32-18" becomes
            // "1234563218".
            log.debug(MessageFormat.format(Res.gettingThirdParty, nip));
            beginTransaction();
            getSession().enableFilter("nipKontrahESklep").setParameter("nipKontrah", nip);
            // createAlias makes an inner join, so a contractor without daneKontrah rows is not
            // returned. The list is sorted by nazwa ascending.
            list = (List<Kontrah>) getSession().createCriteria(Kontrah.class).createAlias("daneKontrah", "dane").addOrder(Order.asc("nazwa")).list();
            commitTransaction();

        } catch (HibernateException ex) {
            // Rollback follows logging, and the original exception is kept as the cause of the
            // DAOException.
            String mess = MessageFormat.format(Res.gettingThirdPartyFailed, ex.getMessage());
            log.error(mess, ex);
            rollbackTransaction();
            throw new DAOException(mess, ex);
        }
        return list;
    }


    /**
     * Pobiera wszystkich kontrahentów z filtrem po głównym adresie.
     *
     * @param nipKontrah
     * @param miejsc
     * @param ulica
     * @param nrDomu
     * @return
     * @throws DAOException
     */
    public List<Kontrah> getList(String nipKontrah, String miejsc, String ulica, String nrDomu) throws DAOException {
        List<Kontrah> list;
        try {
            //Pobieram kontrahenta
            String nip = nipKontrah.replaceAll("-", "");
            log.debug(MessageFormat.format(Res.gettingThirdParty, nip));
            beginTransaction();
            // Pobieram dane głównego oddziału
            getSession().enableFilter("oddzialGlownyKontrahESklep");
            getSession().enableFilter("nipKontrahESklep").setParameter("nipKontrah", nip);
            Criteria cr = getSession().createCriteria(Kontrah.class);
            cr.createAlias("daneKontrah", "dane");
            if (miejsc != null && miejsc.length() > 0) {
                // like() adds no wildcards, so the caller supplies % for partial matches. For
                // example, "War%" matches any town starting with those letters, in any case.
                cr.add(Property.forName("dane.miejscowosc").like(miejsc).ignoreCase());
            }
            if (ulica != null && ulica.length() > 0) {
                cr.add(Property.forName("dane.ulica").like(ulica).ignoreCase());
            }
            if (nrDomu != null && nrDomu.length() > 0) {
                // The house number must match exactly and case-sensitively. No sort order is set
                // in this overload.
                cr.add(Property.forName("dane.nrDomu").eq(nrDomu));
            }
            list = (List<Kontrah>) cr.list();
            commitTransaction();

        } catch (HibernateException ex) {
            String mess = MessageFormat.format(Res.gettingThirdPartyFailed, ex.getMessage());
            log.error(mess, ex);
            rollbackTransaction();
            throw new DAOException(mess, ex);
        }
        return list;
    }


    /**
     * Pobiera kontrahenta o podanym nip z filtrowaniem na grupy i podgrupy kontrahenta
     *
     * @param nipKontrah
     * @return Lista kontrahentów; gdy nic nie znaleziono, rzuca DAOException
     * @throws DAOException
     */
    @SuppressWarnings("unchecked")
	public List<Kontrah> getList(String nipKontrah, String miejsc, String ulica, String nrDomuLok, Integer[] grupy, String podgrupa) throws DAOException {
        List<Kontrah> list;
        try {
            //Pobieram kontrahenta
            String nip = nipKontrah.replaceAll("-", "");
            log.debug(MessageFormat.format(Res.gettingThirdParty, nip));
            beginTransaction();

            // filtruje po głównym oddziale
            getSession().enableFilter("oddzialGlownyKontrahESklep");

            // filtruje po grupach
            if ((grupy != null) && (grupy.length > 0)) {
                // Filters by group kinds only when the array is non-empty. A null or empty array
                // leaves all groups allowed.
                getSession().enableFilter("grupyKontrahESklep").setParameterList("idRodzGrupKtr", grupy);
            }

            // filtruje po podgrupie (prefiks kodu)
            if ((podgrupa != null) && (podgrupa.length() > 0)) {
                // Turns the subgroup into a code prefix, so "AB" becomes the pattern "AB%".
                getSession().enableFilter("kodGrupaKtr").setParameter("kod", podgrupa + "%");
            }

            getSession().enableFilter("nipKontrahESklep").setParameter("nipKontrah", nip);
            Criteria cr = getSession().createCriteria(Kontrah.class);
            cr.createAlias("daneKontrah", "dane");
            // This second inner join means a contractor with no grupyKontrah rows is left out,
            // even when no group filter is enabled.
            cr.createAlias("grupyKontrah", "gr");
            if (miejsc != null && miejsc.length() > 0) {
                cr.add(Property.forName("dane.miejscowosc").like(miejsc).ignoreCase());
            }
            if (ulica != null && ulica.length() > 0) {
                cr.add(Property.forName("dane.ulica").like(ulica).ignoreCase());
            }
            if (nrDomuLok != null && nrDomuLok.length() > 0) {
                cr.add(Property.forName("dane.nrDomu").eq(nrDomuLok));
            }

            list = (List<Kontrah>) cr.list();
            commitTransaction();
            // The result size is checked after the commit, so an empty result does not roll
            // anything back.
            switch (list.size()) {
                case 0:
                    log.debug(MessageFormat.format(Res.thirdPartyNotFound, nip));
                    // This DAOException is not a HibernateException, so it bypasses the catch
                    // block below and reaches the caller unchanged. An empty result therefore
                    // never returns an empty list.
                    throw new DAOException(Res.informationTitle, Res.thirdPartyNotFoundOrHasNoRights);
                case 1:
                    // With exactly one match, the contractor's id is logged instead of the NIP.
                    log.debug(MessageFormat.format(Res.foundOneThirdParty, list.get(0).getId()));
                    break;
                default:
                    // The pattern receives the count as {0} and the NIP as {1}.
                    log.debug(MessageFormat.format(Res.foundManyThirdParties, list.size(), nip));
                    break;
            }
        } catch (HibernateException ex) {
            String mess = MessageFormat.format(Res.gettingThirdPartyFailed, ex.getMessage());
            log.error(mess, ex);
            rollbackTransaction();
            throw new DAOException(mess, ex);
        }
        return list;
    }

    /**
     * Zasoby kontrahenta
     *
     */
    @ResourceContainer
    private static class Res {

        private static String gettingThirdPartyFailed;
        private static String gettingThirdParty;
        private static String foundManyThirdParties;
        private static String foundOneThirdParty;
        private static String informationTitle;
        private static String thirdPartyNotFound;
        private static String thirdPartyNotFoundOrHasNoRights;
    }
}
