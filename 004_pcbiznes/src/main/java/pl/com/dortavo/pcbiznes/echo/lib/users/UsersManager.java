/*
 * Manages customer-contact accounts: logging in, registering a person under a customer company
 * found by tax number and address, and changing passwords. Each public method works through lazily
 * created DAOs held in fields and closes their sessions in a finally block, so one instance reuses
 * the same DAO objects across calls. Registration outcomes that are not errors go to
 * RegistrationProcessListener objects kept in an EventListenerList. Faults are thrown as
 * MessageException with texts from the Res container, which is bound for the client's locale at
 * construction. Passwords are stored as SimpleCoder encodings of the upper-cased text.
 */
package pl.com.dortavo.pcbiznes.echo.lib.users;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.event.EventListenerList;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.beans.ConfigBean;
import pl.com.dortavo.pcbiznes.echo.lib.config.ConfigFactory;
import pl.com.dortavo.pcbiznes.echo.lib.event.KontrahWithNipNotFoundEvent;
import pl.com.dortavo.pcbiznes.echo.lib.event.RegistrationProcessEvent;
import pl.com.dortavo.pcbiznes.echo.lib.event.RegistrationProcessListener;
import pl.com.dortavo.pcbiznes.echo.lib.mail.DefaultMailManager;
import pl.com.dortavo.pcbiznes.echo.lib.mail.MailManager;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.EmailOsobaKtrDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.KontrahDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.OddzialKontrahDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.OsobaKontrahDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.TypeMailDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.EmailOsobaKtr;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.GrupaKontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OddzialKontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.TypeMail;

public class UsersManager implements Serializable{

	/**
	 * Localised message texts. Shown code never assigns these fields; they are read only after
	 * ResourceManager.bind in the constructor.
	 */
	@ResourceContainer
	private class Res {
		private String wrongWersion;
		private String noLicense;
		private String wrongLoginOrPass;
		private String informationTitle;
		private String noRights;
		private String noEmail;
		private String invalidAdminEmailAdress;
		private String loginUsed;
		private String mainDepartmentNotFound;
		private String defaultTypEmailName;
		private String idTypEmailNotDefined;
		private String kontrahWithGivenNipHasNoRights;
	};

	private static final long serialVersionUID = -4283919576628681119L;
	@ResourceContainer
	private Res res;
	private ConfigBean configBean;
	private final MailManager mailManager;
	private EventListenerList listenerList;
	private OsobaKontrahDAO osobaKontrahDAO;
	private KontrahDAO kontrahDAO;
	private OddzialKontrahDAO oddzialKontrahDAO;
	private TypeMailDAO typeMailDAO;
	private EmailOsobaKtrDAO emailOsobaKtrDAO;

	public UsersManager() {
		super();
		ResourceManager.bind(this, ClientLocale.getCurrent());
		mailManager = new DefaultMailManager();
	}
	public void addRegistrationProcessListener(RegistrationProcessListener listener) {
		getEventListenerList().add(RegistrationProcessListener.class, listener);
	}

	/**
	 * The password is upper-cased before encoding, as in registerUser. Because loginUser compares
	 * case-insensitively, "Abc" and "ABC" both log in afterwards. The session is closed even if
	 * save fails.
	 */
	public void changePassword(OsobaKontrah osobaKontrah, String newPassword) throws DAOException {
		String encoded = SimpleCoder.encode(newPassword.toUpperCase());
		try {
			osobaKontrah.setLogZewHaslo(encoded);
			getOsobaKontrahDAO().save(osobaKontrah);
		} finally {
			getOsobaKontrahDAO().closeSession();
		}
	}
	public OsobaKontrah getUser(String email, String nip) throws DAOException {
		OsobaKontrah osobaKontrah = null;
		try {
			osobaKontrah = getOsobaKontrahDAO().getByEmail(email, nip);
		} finally {
			getOsobaKontrahDAO().closeSession();
		}
		return osobaKontrah;
	}
	/**
	 * Checks run in a fixed order: database version, then licence, then the account. Any failure
	 * throws MessageException with informationTitle. An unknown login and a wrong or missing
	 * password share the same wrongLoginOrPass text.
	 */
	public OsobaKontrah loginUser(String login, String password, String hostAddress) throws DAOException, MessageException {
		ConfigBean configBean = getConfigBean();
		if (!configBean.isCorrectVersionOfPcBiznes(configBean.getRequiredDbVersion())) {
			String mess = MessageFormat.format(res.wrongWersion, configBean.getRequiredDbVersion().toString());
			throw new MessageException(res.informationTitle, mess);
		}
		if(!configBean.continueProcess()){
			throw new MessageException(res.informationTitle, res.noLicense);
		}
		boolean loginOk;
		loginOk = false;
		try {
			OsobaKontrah osobaKontrah = getOsobaKontrahDAO().search(login);
			if (osobaKontrah == null) throw new MessageException(res.informationTitle, res.wrongLoginOrPass);
			// Both the account flag and the external-login flag must equal 1. Otherwise noRights
			// is thrown before the e-mail or password is looked at.
			if (osobaKontrah.getAktywny().equals(1) && osobaKontrah.getLogZewAktywne().equals(1)) {
				String passFromDBDecode;
				if(osobaKontrah.getEmailOsobaKtr()==null){
					String mess = MessageFormat.format(res.noEmail, login.toLowerCase());
					throw new MessageException(res.informationTitle, mess);
				}
				if (osobaKontrah.getLogZewHaslo() == null) {
					throw new MessageException(res.informationTitle, res.wrongLoginOrPass);
				} else {
					passFromDBDecode = SimpleCoder.decode(osobaKontrah.getLogZewHaslo());
					// The stored value is decoded and both sides are lower-cased. For example, a
					// stored encoding of "SECRET" matches the input "secret" or "Secret".
					if (passFromDBDecode.toLowerCase().equals(password.toLowerCase())) loginOk = true;
					else throw new MessageException(res.informationTitle, res.wrongLoginOrPass);
				}
			} else {
				throw new MessageException(res.informationTitle, res.noRights);
			}
			if (loginOk) {
				return osobaKontrah;
			} else {
				return null;
			}
		} finally {
			getOsobaKontrahDAO().closeSession();
		}
	}

	/**
	 * Configuration is checked before any database access: the sender address must pass validEmail
	 * and an e-mail type id must be set. Next the login must be unused. Customers are then looked
	 * up by nip and address; if none is found, kontrahWithGivenNipNotFound fires and the method
	 * returns without an error.
	 */
	public void registerUser(String login, String password, String firstName, String lastName, String email, String nip, String city, String street, String houseNo) throws DAOException, MessageException {
		ConfigBean configBean = getConfigBean();
		Integer[] idRodzGrupKtr = configBean.getIdRodzGrupKtr();
		Integer idTypEmail = configBean.getIdTypEmail();
		String kodZlozonyGrupaKtr = configBean.getKodZlozonyGrupaKtr();
		if (!validEmail(configBean.getMailFrom())) throw new MessageException(res.informationTitle, res.invalidAdminEmailAdress);
		if (idTypEmail == null) throw new MessageException(res.informationTitle, res.idTypEmailNotDefined);

		try {
		if (getOsobaKontrahDAO().isLoginUsed(login)){
			String message = MessageFormat.format(res.loginUsed, login);
			throw new MessageException(res.informationTitle, message);
		}

			List<Kontrah> kontrahList = getKontrahDAO().getList(nip, city, street, houseNo);
			Kontrah kontrah = null;
			if (kontrahList.size() == 0) {
				fireKontrahWithGivenNipNotFound(nip);
				return;
			}
			// The filtered list decides the outcome: 0 throws kontrahWithGivenNipHasNoRights,
			// exactly 1 continues registration, and 2 or more fires manyKontrahWithNip and
			// returns. For example, three matches of which one is in an allowed group go to case
			// 1.
			kontrahList = filterKontrahListByGrupaKontrah(kontrahList, idRodzGrupKtr, kodZlozonyGrupaKtr);
			OsobaKontrah osobaKontrah = null;

			switch (kontrahList.size()) {
				case 0 :
					throw new MessageException(res.informationTitle, res.kontrahWithGivenNipHasNoRights);
				case 1 :
					kontrah = kontrahList.get(0);
					// A customer with no departments first gets one named "Firma", created with
					// both boolean flags true, and is saved so that getOddzialGlowny can find a
					// main department. If that still returns null, mainDepartmentNotFound is
					// thrown.
					if (kontrah.getOddzialKontrah().size() == 0) {
						OddzialKontrah oddzialKontrah = getOddzialKontrahDAO().create(kontrah, "Firma", true, true);
						kontrah.getOddzialKontrah().add(oddzialKontrah);
						getKontrahDAO().save(kontrah);
					}
					OddzialKontrah mainOddzialKontrah = kontrah.getOddzialGlowny();
					if (mainOddzialKontrah == null) {
						throw new MessageException(res.informationTitle, res.mainDepartmentNotFound);
					}
					// An existing person with the same names in the main department is reused only
					// if it has no login yet. In that case it gets the login, the encoded
					// password, the names and an active external-login flag. If it already has a
					// login, accountExist fires and the method stops. A new person is created with
					// the last flag false.
					osobaKontrah = getOsobaKontrahDAO().get(firstName, lastName, mainOddzialKontrah);
					boolean osobaCreated = osobaKontrah == null;
					if (osobaKontrah == null) {
						osobaKontrah = getOsobaKontrahDAO().create(firstName, lastName, login, password==null?null:SimpleCoder.encode(password.toUpperCase()), mainOddzialKontrah, false);
					} else {
						if (osobaKontrah.getLogZewLogin() == null || "".equals(osobaKontrah.getLogZewLogin())) {
							osobaKontrah.setLogZewAktywne(1);
							osobaKontrah.setLogZewLogin(login);
							osobaKontrah.setLogZewHaslo(password==null?null:SimpleCoder.encode(password.toUpperCase()));
							osobaKontrah.setImie(firstName);
							osobaKontrah.setNazwisko(lastName);
						} else {
							fireAccountExist(osobaKontrah);
							return;
						}
					}
					try {
						// The e-mail type is looked up by the configured id, then by the default
						// name from Res. It is created with that name only when both lookups
						// return null.
						TypeMail typeMail = getTypeMailDAO().get(idTypEmail);
						if (typeMail == null) {
							typeMail = getTypeMailDAO().get(res.defaultTypEmailName);
							if (typeMail == null) {
								typeMail = getTypeMailDAO().create(res.defaultTypEmailName, true, false);
							}
						}
						EmailOsobaKtr emailOsobaKtr = null;
						// There is one e-mail entry per type and person, so an existing entry is
						// overwritten with the new address instead of adding a second one.
						emailOsobaKtr = getEmailOsobaKtrDAO().get(typeMail, osobaKontrah);
						if (emailOsobaKtr == null) {
							emailOsobaKtr = getEmailOsobaKtrDAO().create(email, typeMail, osobaKontrah);
						} else {
							emailOsobaKtr.setEmail(email);
							getEmailOsobaKtrDAO().save(emailOsobaKtr);
						}
						osobaKontrah.setEmailOsobaKtr(emailOsobaKtr);
						getOsobaKontrahDAO().save(osobaKontrah);
						// The notification mail and the registrationComplited event come after the
						// save, so listeners see a person that is already stored.
						mailManager.sendNewOsobaKontrahRegistred(osobaKontrah);
						fireRegistrationComplited(osobaKontrah);
					} catch (DAOException e) {
						// On a DAO failure, only a person created in this call is deleted; a
						// reused existing person is left as it is. The exception is then rethrown.
						if (osobaCreated) getOsobaKontrahDAO().delete(osobaKontrah);
						osobaKontrah = null;
						throw e;
					}
					break;
				default :
					fireManyKontrahWithTheSameNIP();
					return;
			}
		} finally {
			// All five DAO sessions are closed on every exit, including the early returns after
			// events and thrown messages.
			getOsobaKontrahDAO().closeSession();
			getKontrahDAO().closeSession();
			getOddzialKontrahDAO().closeSession();
			getEmailOsobaKtrDAO().closeSession();
			getTypeMailDAO().closeSession();
		}
	}
	public void removeRegistrationProcessListener(RegistrationProcessListener listener) {
		getEventListenerList().remove(RegistrationProcessListener.class, listener);
	}
	/**
	 * Returns a new list and keeps the input order.
	 */
	private List<Kontrah> filterKontrahListByGrupaKontrah(List<Kontrah> kontrahList, Integer[] idRodzGrupKtr, String kodZlozony) {
		final List<Kontrah> ret = new ArrayList<Kontrah>();
		for (Kontrah k : kontrahList) {
			if (isKontrahCanRegisterUsers(k, idRodzGrupKtr, kodZlozony)) {
				ret.add(k);
			}
		}
		return ret;
	}
	private EmailOsobaKtrDAO getEmailOsobaKtrDAO() {
		if (emailOsobaKtrDAO == null) {
			emailOsobaKtrDAO = new EmailOsobaKtrDAO();
		}
		return emailOsobaKtrDAO;
	}
	private KontrahDAO getKontrahDAO() {
		if (kontrahDAO == null) {
			kontrahDAO = new KontrahDAO();
		}
		return kontrahDAO;
	}
	private OddzialKontrahDAO getOddzialKontrahDAO() {
		if (oddzialKontrahDAO == null) {
			oddzialKontrahDAO = new OddzialKontrahDAO();
		}
		return oddzialKontrahDAO;
	}
	private OsobaKontrahDAO getOsobaKontrahDAO() {
		if (osobaKontrahDAO == null) {
			osobaKontrahDAO = new OsobaKontrahDAO();
		}
		return osobaKontrahDAO;
	}
	private TypeMailDAO getTypeMailDAO() {
		if (typeMailDAO == null) {
			typeMailDAO = new TypeMailDAO();
		}
		return typeMailDAO;
	}
	/**
	 * With no group kinds configured or a blank code, every customer qualifies. Otherwise a
	 * customer qualifies if any of its groups has one of the configured kind ids and a composite
	 * code that starts with the configured code, ignoring case. For example, a configured "ab"
	 * accepts the group code "ABX" but not "XAB".
	 */
	private boolean isKontrahCanRegisterUsers(Kontrah kontrah, Integer[] idRodzGrupKtr, String kodZlozony) {

		if (idRodzGrupKtr == null || idRodzGrupKtr.length == 0 || kodZlozony == null || "".equals(kodZlozony.trim())) {
			return true;
		}
		for (GrupaKontrah grupaKontrah : (Collection<GrupaKontrah>) (Collection) kontrah.getGrupyKontrah()) {
			for (Integer id : idRodzGrupKtr) {
				if (grupaKontrah.getIdRodzGrupKtr().equals(id)) {
					if (grupaKontrah.getKodZlozony().toLowerCase().startsWith(kodZlozony.toLowerCase())) {
						return true;
					}
				}
			}
		}
		return false;
	}
	private boolean validEmail(String email) {
		// Accepts one of two forms, each matching the whole string: a bare address, or a display
		// name followed by the address in angle brackets. The display name may contain word
		// characters, spaces, hyphens and the listed extra letters. The last domain part must be 2
		// to 4 letters, so a domain ending in four letters passes and one ending in six fails.
		Pattern pat = Pattern.compile("(^[a-zA-Z0-9.\\-_]+@[a-zA-Z0-9\\-.]+\\.[a-zA-Z]{2,4}$)|(^[\\w\\s\\-\u0105\u0107\u0119\u0142\u015b\u017a\u017c\u00f3\u0144\u0104\u0106\u0118\u0141\u015a\u0179\u017b\u00d3\u0143]+<[a-zA-Z0-9.\\-_]+@[a-zA-Z0-9\\-.]+\\.[a-zA-Z]{2,4}>$)");
		return pat.matcher(email).matches();
	}

	/**
	 * Each fire method builds one event and calls the matching listener method on every registered
	 * RegistrationProcessListener, in the order returned by getListeners.
	 */
	protected void fireAccountExist(final OsobaKontrah osobaKontrah) {
		Object[] listeners = getEventListenerList().getListeners(RegistrationProcessListener.class);
		RegistrationProcessEvent event = new RegistrationProcessEvent(this, osobaKontrah);
		for (Object l : listeners) {
			((RegistrationProcessListener) l).accountExist(event);
		}
	}
	protected void fireKontrahWithGivenNipNotFound(final String nip) {
		Object[] listeners = getEventListenerList().getListeners(RegistrationProcessListener.class);
		KontrahWithNipNotFoundEvent event = new KontrahWithNipNotFoundEvent(this, nip);
		for (Object l : listeners) {
			((RegistrationProcessListener) l).kontrahWithGivenNipNotFound(event);
		}
	}

	protected void fireManyKontrahWithTheSameNIP() {
		Object[] listeners = getEventListenerList().getListeners(RegistrationProcessListener.class);
		// No person is attached to this event, so listeners receive null.
		RegistrationProcessEvent event = new RegistrationProcessEvent(this, null);
		for (Object l : listeners) {
			((RegistrationProcessListener) l).manyKontrahWithNip(event);
		}
	}
	protected void fireRegistrationComplited(final OsobaKontrah osobaKontrah) {
		Object[] listeners = getEventListenerList().getListeners(RegistrationProcessListener.class);
		RegistrationProcessEvent event = new RegistrationProcessEvent(this, osobaKontrah);
		for (Object l : listeners) {
			((RegistrationProcessListener) l).registrationComplited(event);
		}
	}

	protected void fireRegistrationFailed(final OsobaKontrah osobaKontrah) {
		Object[] listeners = getEventListenerList().getListeners(RegistrationProcessListener.class);
		RegistrationProcessEvent event = new RegistrationProcessEvent(this, osobaKontrah);
		for (Object l : listeners) {
			((RegistrationProcessListener) l).registrationFailed(event);
		}
	}
	/**
	 * The configuration is fetched once from ConfigFactory.getDefault and cached in the field for
	 * later calls.
	 */
	protected ConfigBean getConfigBean() {
		if (configBean == null) {
			configBean = ConfigFactory.getDefault();
		}
		return configBean;
	}
	/**
	 * The list is created on first use, so firing before any listener is added works on an empty
	 * list.
	 */
	protected EventListenerList getEventListenerList() {
		if (listenerList == null) {
			listenerList = new EventListenerList();
		}
		return listenerList;
	}
}
