package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OddzialKontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

/**
 * DAO dla osób kontaktowych kontrahentów
 *
 */
public class OsobaKontrahDAO extends HibernateDAO<OsobaKontrah> {

	private static final long serialVersionUID = 8079411468453366611L;

	private static Logger log = Logger.getLogger(OsobaKontrahDAO.class);

    static {
        ResourceManager.bind(OsobaKontrahDAO.class);
    }


    /**
     * Tworzy nowy obiekt osoby kontaktowej z aktywnym kontem w systemie eSklep.
     *
     * @param imie
     * @param nazwisko
     * @param login
     * @param haslo
     * @param oddzial
     * @param aktywny
     * @return
     * @throws DAOException
     */
    public OsobaKontrah create(final String imie, final String nazwisko, final String login, final String haslo,
                               final OddzialKontrah oddzial, final boolean aktywny) throws DAOException {
        // This overload always turns the external login on. aktywny sets only the person's own
        // active flag.
        return this.create(imie, nazwisko, login, haslo, oddzial, true, aktywny);
    }


    /**
     * Tworzy nowy obiekt osoby kontaktowej. Przykładowo osoba jest aktywna, a
     * jej konto w systemie eSklep zostało zablokowane.
     *
     * @param imie
     * @param nazwisko
     * @param login
     * @param haslo
     * @param oddzial
     * @param loginZewnetrzny
     * @param aktywny
     * @return
     * @throws DAOException
     */
    public OsobaKontrah create(final String imie, final String nazwisko, final String login, final String haslo,
                               final OddzialKontrah oddzial, final boolean loginZewnetrzny, final boolean aktywny) throws DAOException {
        try {
            log.debug(Res.creatingPerson);
            final OsobaKontrah osoba = new OsobaKontrah();
            // Both flags are stored as 1 or 0, which the queries below compare with eq(1).
            osoba.setAktywny((aktywny) ? 1 : 0);
            osoba.setImie(imie);
            osoba.setNazwisko(nazwisko);
            osoba.setLogZewAktywne((loginZewnetrzny) ? 1 : 0);
            // Login and password are stored upper-cased, so "jan" is saved as "JAN". Lookups
            // compare ignoring case, so input in either case finds the record.
            osoba.setLogZewLogin((null == login) ? null : login.toUpperCase());
            osoba.setLogZewHaslo((null == haslo) ? null : haslo.toUpperCase());
            osoba.setOddzialKontrah(oddzial);
            this.beginTransaction();
            this.getSession().saveOrUpdate(osoba);
            this.commitTransaction();
            return osoba;
        } catch (final HibernateException ex) {
            final String mess = MessageFormat.format(Res.creatingPersonFailed, ex.getMessage());
            OsobaKontrahDAO.log.error(mess, ex);
            this.rollbackTransaction();
            throw new DAOException(mess, ex);
        }
    }


    /**
     * Pobiera obiekt osoby kontaktowej o podanym loginie. Hasło nie jest sprawdzane.
     * Ponadto osoba musi być aktywna, podobnie jej konto zewnętrzne.
     *
     * @param login
     * @param haslo
     * @return
     * @throws DAOException Login nie istnieje lub błąd pobierania danych
     */
    @SuppressWarnings("unchecked")
	public OsobaKontrah get(final String login, String haslo) throws DAOException {

        // A null login returns null, while an unknown login throws DAOException.
        if (null == login) {
            return null;
        }
        try {
            OsobaKontrahDAO.log.debug(MessageFormat.format(Res.gettingPersonForLogin, login));
            this.beginTransaction();
            OsobaKontrah result = null;
            final Criteria crit = this.getSession().createCriteria(OsobaKontrah.class);
            // Upper-casing combined with ignoreCase means the case of the input never affects the
            // match.
            crit.add(Property.forName("logZewLogin").eq(login.toUpperCase()).ignoreCase());
            // Both the person and the external login must have flag 1. A blocked account fails in
            // the same way as an unknown login.
            crit.add(Property.forName("aktywny").eq(1));
            crit.add(Property.forName("logZewAktywne").eq(1));
            final List<OsobaKontrah> list = crit.list();
            this.commitTransaction();
            switch (list.size()) {
                case 0:
                    OsobaKontrahDAO.log.debug(Res.personNotFound);
                    // This DAOException is not a HibernateException, so it is not caught below.
                    // The transaction has already been committed.
                    throw new DAOException(Res.informationTitle, Res.wrongLoginOrPassword);
                case 1:
                    result = list.get(0);
                    break;
                default:
                    // With several matches, the first row is used after a warning. No order is
                    // set, so which row comes first is not fixed.
                    OsobaKontrahDAO.log.warn(MessageFormat.format(Res.tooManyPersonsFound, list.size()));
                    result = list.get(0);
                    break;
            }
            return result;
        } catch (final HibernateException ex) {
            final String mess = MessageFormat.format(Res.gettingPersonFailed, ex.getMessage());
            OsobaKontrahDAO.log.error(mess, ex);
            this.rollbackTransaction();
            throw new DAOException(mess, ex);
        }
    }


    /**
     * Pobiera osobę kontaktową na podstawie imienia, nazwiska i oddziału.
     *
     * @param imie
     * @param nazwisko
     * @param oddzial
     * @return Może być null.
     * @throws DAOException
     */
    @SuppressWarnings("unchecked")
	public OsobaKontrah get(String imie, String nazwisko, OddzialKontrah oddzial) throws DAOException {
        // Any null argument returns null without running a query.
        if (imie == null) {
            return null;
        }
        if (nazwisko == null) {
            return null;
        }
        if (oddzial == null) {
            return null;
        }
        try {
            OsobaKontrahDAO.log.debug(MessageFormat.format(Res.gettingPerson, imie, nazwisko));
            this.beginTransaction();

            OsobaKontrah result = null;

            // Lower-casing combined with ignoreCase makes the name match case-insensitive. The
            // branch must be the same entity as oddzial.
            final List<OsobaKontrah> list = this.getSession().createCriteria(OsobaKontrah.class)
                    .add(Property.forName("imie").eq(imie.toLowerCase()).ignoreCase()).add(Property.forName("nazwisko").eq(nazwisko.toLowerCase()).ignoreCase())
                    .add(Property.forName("oddzialKontrah").eq(oddzial)).list();

            this.commitTransaction();

            // No match returns null here, unlike get(login, haslo), which throws.
            switch (list.size()) {
                case 0:
                    OsobaKontrahDAO.log.debug(Res.personNotFound);
                    break;

                case 1:
                    result = list.get(0);
                    break;

                default:
                    OsobaKontrahDAO.log.warn(MessageFormat.format(Res.tooManyPersonsFound, list.size()));
                    result = list.get(0);
                    break;
            }

            return result;

        } catch (final HibernateException ex) {
            final String mess = MessageFormat.format(Res.gettingPersonFailed, ex.getMessage());
            OsobaKontrahDAO.log.error(mess, ex);
            this.rollbackTransaction();
            throw new DAOException(mess, ex);
        }

    }


    /**
     * Pobiera obiekt osoby po adresie email. Gdy email ma kilka osób, wybiera tę,
     * której kontrahent ma podany NIP.
     *
     * @param email Email którego posiadacz ma być uwierzytelniony
     * @param nip Nip Kontrahenta do którego powinien należeć ten email
     * @return Może być null.
     * @throws DAOException
     */
    @SuppressWarnings("unchecked")
	public OsobaKontrah getByEmail(final String email, final String nip) throws DAOException {
        if (email == null) {
            return null;
        }
        try {
            OsobaKontrahDAO.log.debug(MessageFormat.format(Res.gettingPersonForEmail, email));
            this.beginTransaction();

            OsobaKontrah result = null;

            final Criteria crit = this.getSession().createCriteria(OsobaKontrah.class);
            // This inner join skips persons without e-mail rows. A person holding the same address
            // twice is listed twice.
            crit.createAlias("emailOsobaKtr", "e");
            // The address is compared ignoring case, so the upper-casing does not change which
            // rows match.
            crit.add(Property.forName("e.email").eq(email.toUpperCase()).ignoreCase());

            final List<OsobaKontrah> list = crit.list();
            this.commitTransaction();

            switch (list.size()) {
                case 0:
                    OsobaKontrahDAO.log.debug(Res.personNotFound);
                    break;

                // znalazłem rekord, to pobieram
                case 1:
                    result = list.get(0);
                    break;

                // wiele rekordów: pierwsza osoba z pasującym NIP, bez NIP nic nie zwraca
                default:
                    for (final OsobaKontrah osoba : list) {
                        // Hyphens are removed only from the argument, so a stored value must have
                        // none to match: "123-456-78-90" matches "1234567890". The list has no
                        // order, so with several candidates the first match wins.
                        final String dbNip = osoba.getOddzialKontrah().getKontrah().getAktualneDane().getNipW();
                        if (nip != null && nip.replace("-", "").equals(dbNip)) {
                            result = osoba;
                            break;
                        }
                    }
            }

            return result;

        } catch (final HibernateException e) {
            final String mess = MessageFormat.format(Res.gettingPersonFailed, e.getMessage());
            OsobaKontrahDAO.log.error(mess, e);
            this.rollbackTransaction();
            throw new DAOException(mess, e);
        }

    }


    /**
     * Pobiera listę osób kontaktowych tylko z aktywnym kontem w eSklepie
     *
     * @param kontrah Kontrahent
     * @return
     * @throws DAOException
     */

    public List<OsobaKontrah> getList(final Kontrah kontrah) throws DAOException {
        // By default, only persons with an active external login are returned, unsorted.
        return this.getList(kontrah, true);

    }


    /**
     * Zwraca listę obiektów osób kontaktowych
     *
     * @param kontrah
     * @param getOnlyActive Gdy równe true to zwraca tylko takie osoby kontaktowe, które mają konta aktywne w systemie eSklep
     *                      (LOG_ZEW_AKTYWNE = 1).
     * @return
     * @throws DAOException
     */
    public List<OsobaKontrah> getList(final Kontrah kontrah, boolean getOnlyActive) throws DAOException {
        return this.getList(kontrah, null, getOnlyActive);
    }


    /**
     * Zwraca listę osób kontaktowych na podstawie obiektu {@linkplain Kontrah} i sortuje
     * na podstawie podanych obiektów {@linkplain Order}
     *
     * @param kontrah
     * @param orderList
     * @return
     * @throws DAOException
     */
    public List<OsobaKontrah> getList(final Kontrah kontrah, final List<Order> orderList) throws DAOException {
        return this.getList(kontrah, orderList, true);
    }


    /**
     * Zwraca listę osób kontaktowych na podstawie obiektu {@linkplain Kontrah} i sortuje
     * na podstawie podanych obiektów {@linkplain Order}
     *
     * @param kontrah
     * @param orderList
     * @param getOnlyActive
     * @return
     * @throws DAOException
     */
    @SuppressWarnings("unchecked")
	public List<OsobaKontrah> getList(final Kontrah kontrah, final List<Order> orderList, boolean getOnlyActive) throws DAOException {
        List<OsobaKontrah> result = null;
        try {
            // kontrah must not be null, because its id is read for the log before the query.
            OsobaKontrahDAO.log.debug(MessageFormat.format(Res.gettingPersonListForThirdParty, kontrah.getId()));
            this.beginTransaction();
            final Criteria crit = this.getSession().createCriteria(OsobaKontrah.class);
            // Both aliases are inner joins, so a person is found only through a branch that has a
            // contractor.
            crit.createAlias("oddzialKontrah", "od");
            crit.createAlias("od.kontrah", "k");

            // tylko osoby, które mogą się zalogować
            if(getOnlyActive) {
                // Only logZewAktywne is checked. The person's own aktywny flag is ignored in every
                // case.
                crit.add(Property.forName("logZewAktywne").eq(1));
            }
            crit.add(Property.forName("k.id").eq(kontrah.getId()));

            // Dodaje sortowanie
            if (null != orderList && orderList.size() > 0) {
                // Orders are added in list order, so the first one is the main sort key.
                for (final Order ord : orderList) {
                    crit.addOrder(ord);
                }
            }

            result = (List<OsobaKontrah>) crit.list();
            this.commitTransaction();
        } catch (final HibernateException ex) {
            final String mess = MessageFormat.format(Res.gettingPersonListFailed, ex.getMessage());
            OsobaKontrahDAO.log.error(mess, ex);
            this.rollbackTransaction();
            throw new DAOException(mess, ex);
        }
        return result;
    }


    /**
     * Pobiera listę osób kontaktowych nie biorąc pod uwagę ich aktywności.
     *
     * @param ids
     * @return
     * @throws DAOException
     */

    public List<OsobaKontrah> getList(final List<Integer> ids) throws DAOException {
        // For id lists the default is to include inactive accounts, the opposite of the Kontrah
        // overloads.
        return this.getList(ids, null, false);
    }


    /**
     * Pobiera listę osób kontaktowych nie biorąc pod uwagę ich aktywności
     *
     * @param ids Lista identyfikatorów
     * @param orders Sortowanie
     * @return
     * @throws DAOException
     */

    public List<OsobaKontrah> getList(final List<Integer> ids, final List<Order> orders) throws DAOException {
        return this.getList(ids, orders, false);
    }


    /**
     * Pobiera listę osób kontaktowych.
     *
     * @param ids Lista identyfikatorów
     * @param orders Sortowanie
     * @param getOnlyActive Gdy równe <em>true</em> to pobierane
     *                      są tylko takie osoby kontaktowe, które mają konta aktywne w systemie eSklep.
     * @return
     * @throws DAOException
     */
    @SuppressWarnings("unchecked")
	public List<OsobaKontrah> getList(final List<Integer> ids, final List<Order> orders, final boolean getOnlyActive) throws DAOException {
        List<OsobaKontrah> result = null;
        try {
            // ids must not be null. An empty list is passed to the IN restriction as is.
            OsobaKontrahDAO.log.debug(MessageFormat.format(Res.gettingPersonList, ids.toArray()));

            this.beginTransaction();

            final Criteria crit = this.getSession().createCriteria(OsobaKontrah.class).add(Property.forName("id").in(ids));
            if(getOnlyActive) {
                crit.add(Property.forName("logZewAktywne").eq(1));
            }

            if (null != orders && orders.size() > 0) {
                for (final Order ord : orders) {
                    crit.addOrder(ord);
                }
            }

            result = (List<OsobaKontrah>) crit.list();
            this.commitTransaction();
        } catch (final HibernateException ex) {
            final String mess = MessageFormat.format(Res.gettingPersonListFailed, ex.getMessage());
            OsobaKontrahDAO.log.error(mess, ex);
            this.rollbackTransaction();
            throw new DAOException(mess, ex);
        }
        return result;
    }


    /**
     * Sprawdza czy podany login jest już używany.
     *
     * @param login
     * @return true lub false
     * @throws DAOException
     */

    public boolean isLoginUsed(String login) throws DAOException {
        // A null login counts as not used.
        if (login == null) {
            return false;
        }
        try {
            OsobaKontrahDAO.log.debug(MessageFormat.format(Res.isLoginUsed, login));
            this.beginTransaction();

            // The comparison ignores case, so "jan" and "JAN" are the same login. Only whether the
            // list is empty matters, and the projected values are never read.
            final List<String> list = this.getSession().createCriteria(OsobaKontrah.class).add(Property.forName("logZewLogin").eq(login.toLowerCase()).ignoreCase())
                    .setProjection(Projections.projectionList().add(Property.forName("logZewLogin"))).list();
            this.commitTransaction();

            if (list.size() > 0) {
                return true;
            }

            return false;
        } catch (final HibernateException ex) {
            final String mess = MessageFormat.format(Res.isLoginUsedFailed, ex.getMessage());
            OsobaKontrahDAO.log.error(mess, ex);
            this.rollbackTransaction();
            throw new DAOException(mess, ex);
        }
    }


    /**
     * Pobiera obiekt osoby kontaktowej o podanym loginie. Metoda ta ze względu na brak parametru hasło
     * powinna być używana do sprawdzenia użytkownika.
     *
     * @param login
     * @return Może być <em>null</em>.
     * @throws DAOException Błąd pobierania danych.
     */
    @SuppressWarnings("unchecked")
	public OsobaKontrah search(final String login) throws DAOException {
        // Unlike get(login, haslo), this ignores both active flags and returns null instead of
        // throwing when nothing matches.
        if (null == login) {
            return null;
        }
        try {
            OsobaKontrahDAO.log.debug(MessageFormat.format(Res.gettingPersonForLogin, login));
            this.beginTransaction();

            OsobaKontrah result = null;

            final List<OsobaKontrah> list = this.getSession().createCriteria(OsobaKontrah.class).add(Property.forName("logZewLogin").eq(login.toUpperCase()).ignoreCase())
                    .list();
            this.commitTransaction();

            switch (list.size()) {
                case 0:
                    OsobaKontrahDAO.log.debug(Res.personNotFound);
                    break;

                case 1:
                    result = list.get(0);
                    break;

                default:
                    // Duplicate logins give only a warning, and the first row returned is used.
                    OsobaKontrahDAO.log.warn(MessageFormat.format(Res.tooManyPersonsFound, list.size()));
                    result = list.get(0);
                    break;
            }

            return result;

        } catch (final HibernateException ex) {
            final String mess = MessageFormat.format(Res.gettingPersonFailed, ex.getMessage());
            OsobaKontrahDAO.log.error(mess, ex);
            this.rollbackTransaction();
            throw new DAOException(mess, ex);
        }
    }


    /**
     * Zasoby osoby kontaktowej.
     *
     */
    @ResourceContainer
    private static class Res {

        private static String creatingPerson;

        private static String creatingPersonFailed;

        private static String informationTitle;

        private static String wrongLoginOrPassword;

        private static String personNotFound;

        private static String gettingPerson;

        private static String gettingPersonFailed;

        private static String tooManyPersonsFound;

        private static String gettingPersonForLogin;

        private static String gettingPersonListForThirdParty;

        private static String gettingPersonListFailed;

        private static String gettingPersonList;

        private static String gettingPersonForEmail;

        private static String isLoginUsed;

        private static String isLoginUsedFailed;
    }
}
