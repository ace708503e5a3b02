/*
 * Builds and sends the HTML mails for account registration, activation and password changes. Each
 * send method formats a title and texts from the locale-bound Res messages and ConfigBean
 * settings, has MailFactory render a body from an HTML template path, and hands the result to
 * sendEmail, which mails it through a MailSender on a new thread. The constructor binds resources
 * and then configures the sender from ConfigBean, so the configuration must load before a manager
 * is created. The site address falls back from company data to the current request URL to a URL
 * set through setCurrentUrl.
 */
package pl.com.dortavo.pcbiznes.echo.lib.mail;

import java.text.MessageFormat;

import nextapp.echo.webcontainer.WebContainerServlet;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.pcbiznes.echo.lib.beans.ConfigBean;
import pl.com.dortavo.pcbiznes.echo.lib.config.ConfigFactory;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneFirmy;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneKontrahForRegister;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.KontrahForRegister;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

public class DefaultMailManager implements MailManager {

	private static final Logger log = Logger.getLogger(DefaultMailManager.class);

	private static final long serialVersionUID = -3015010198541997726L;

	/**
	 * Message texts and patterns read by every send method; bound for ClientLocale.getCurrent() in
	 * the constructor.
	 */
	@ResourceContainer
	private Res res;

	private MailFactory mailFactory;
	private MailSender mailSender;
	private ConfigBean configBean;
	/**
	 * Last-resort site address for getWwwAdress; it stays null until setCurrentUrl is called.
	 */
	private String currentUrl;

	public DefaultMailManager() {
		// Binding comes before init and before any send call, since every method that builds text
		// reads res.
		ResourceManager.bind(this, ClientLocale.getCurrent());
		init();
	}

	/**
	 * Tells the person the account is active. The text is the activation info, a blank line, then
	 * the thanks footer signed by getThanksSignature, rendered with the registration template.
	 */
	public void sendAccountActivated(OsobaKontrah osobaKontrah) throws MessageException {

		StringBuilder title = new StringBuilder();
		title.append(MessageFormat.format(res.activationForUserTitle, getConfigBean()
				.getMailTitlePrefixForUsers()));

		StringBuilder header = new StringBuilder();
		header.append(res.activationForUserHeader);

		StringBuilder footer = new StringBuilder();
		footer.append(MessageFormat.format(res.thanks, getThanksSignature()));

		StringBuilder text = new StringBuilder();
		text.append(res.activationForUserInfo);
		text.append("<br><br>");
		text.append(footer);

		sendEmail(osobaKontrah, title.toString(), getNewOsobaKontrahRegistredBody(osobaKontrah, header.toString(), text.toString()));
	}

	/**
	 * Notyfikacja o zmianie hasla osoby kontaktowej.
	 * 
	 * @param oz
	 * @throws MessageException
	 */
	public void sendChangePassMail(OsobaKontrah oz) throws MessageException {
		// The title pattern gets the users' mail title prefix as its only argument; the body uses
		// the password template with the change header.
		String title = MessageFormat.format(res.notifyChangePasswordTitle, getConfigBean()
				.getMailTitlePrefixForUsers());
		String body = getOsobaKontrahPass(oz, res.notifyChangePasswordHeader);
		sendEmail(oz, title, body);
	}

	/**
	 * Powiadomienie firmy o rejestracji nowego kontrahenta.
	 * 
	 * @param k
	 * @param daneKontrahForRegister
	 * @param nazwaKraju
	 * @throws MessageException
	 */
	public void sendNewKontrahRegistred(KontrahForRegister k, DaneKontrahForRegister daneKontrahForRegister, String nazwaKraju)
			throws MessageException {

		// Title arguments are the site title and the short name of the new kontrah.
		String title = MessageFormat.format(res.registerKontrahForCompanyTitle,
				getConfigBean().getTytulStronyWWW(), k.getNazwaSkr());

		String header = res.registerKontrahForCompanyHeader;

		// A message configured in ConfigBean takes precedence; the resource text is only used when
		// that setting is null.
		String info = getConfigBean().getMailRegisterKontrahForCompanyMessage();

		if (info == null) {
			info = res.registerKontrahForCompanyInfo;
		}

		String body = getNewKontrahRegistredBody(k, daneKontrahForRegister, nazwaKraju, header, info);

		// Sent to the configured mailFrom address, so the company itself receives the notice, not
		// the kontrah.
		sendEmail(getConfigBean().getMailFrom(), title, body);
	}

	/**
	 * Wysylanie maila podczas rejestracji nowej osoby kontaktowej.
	 * 
	 * @param oz
	 * @throws MessageException
	 */
	public void sendNewOsobaKontrahRegistred(OsobaKontrah oz) throws MessageException {

		StringBuilder footer = new StringBuilder();
		footer.append(MessageFormat.format(res.thanks, getThanksSignature()));
		// One registration produces two mails: one to the person and one to the company's mailFrom
		// address.
		Kontrah k = oz.getOddzialKontrah().getKontrah();

		ConfigBean cb = getConfigBean();

		// Powiadomienie dla osoby z zewnatrz.
		String headerForUser = res.registerOsobaKontrahForUserHeader;
		String titleForUser = MessageFormat.format(res.registerOsobaKontrahForUserTitle, cb
				.getMailTitlePrefixForUsers());

		StringBuilder textForUser = new StringBuilder();
		textForUser.append(MessageFormat.format(res.registerOsobaKontrahForUserInfo, cb
				.getTytulStronyWWW()));
		textForUser.append("<br><br>");
		textForUser.append(footer);

		String bodyForUser = getNewOsobaKontrahRegistredBody(oz, headerForUser, textForUser
				.toString());

		// Powiadomienie dla pracownika firmy.
		String headerForWorker = res.registerOsobaKontrahForCompanyHeader;

		// Title arguments in order: site title, kontrah name, and the person's external login.
		String titleForWorker = MessageFormat.format(res.registerOsobaKontrahForCompanyTitle, cb
				.getTytulStronyWWW(), k.getNazwa(), oz.getLogZewLogin());

		// The links point back at the current request URL; createUrl builds the query they carry.
		String urlActivate = createUrl(getCurrentUrlAdress(), true, oz.getId(),
				res.activateAccound);
		String urlDeactivate = createUrl(getCurrentUrlAdress(), false, oz.getId(),
				res.deactivateAccound);

		String textMsg = MessageFormat.format(res.registerOsobaKontrahForCompanyInfo, urlActivate,
				urlDeactivate);

		// Extra links to the local server address are appended only when that setting is non-null
		// and not blank after trimming.
		if (cb.getLokalnyAdresSerwera() != null && !"".equals(cb.getLokalnyAdresSerwera().trim())) {
			String urlActivateLocal = createUrl(cb.getLokalnyAdresSerwera(), true, oz.getId(),
					res.activateAccoundLocal);
			String urlDeactivateLocal = createUrl(cb.getLokalnyAdresSerwera(), false, oz.getId(),
					res.deactivateAccoundLocal);
			StringBuffer sb = new StringBuffer(textMsg);
			sb.append("<br>");
			String localUrlsMessage = MessageFormat.format(res.activationForCompanyLocalUrls,
					urlActivateLocal, urlDeactivateLocal);
			sb.append(localUrlsMessage);
			textMsg = sb.toString();
		}

		String bodyForWorker = getNewOsobaKontrahRegistredBody(oz, headerForWorker, textMsg);

		// The person's mail goes first; if the person has no email this call throws, and the
		// company mail below is never sent.
		sendEmail(oz, titleForUser, bodyForUser);
		sendEmail(cb.getMailFrom(), titleForWorker, bodyForWorker);

	}

	/**
	 * Same flow as sendChangePassMail, with the remind-password title and header.
	 */
	public void sendRemindPassMail(OsobaKontrah oz) throws MessageException {
		String title = MessageFormat.format(res.notifyRemindPasswordTitle, getConfigBean()
				.getMailTitlePrefixForUsers());
		String body = getOsobaKontrahPass(oz, res.notifyRemindPasswordHeader);
		sendEmail(oz, title, body);
	}

	public void setCurrentUrl(String url) {
		currentUrl = url;
	}

	/**
	 * Messages used with MessageFormat get their arguments from the send methods, e.g. thanks
	 * receives the signature and personHasNoEmail the person's name.
	 */
	@ResourceContainer
	private class Res {

		private String activationForUserHeader;
		private String activationForUserTitle;
		private String activationForUserInfo;
		private String thanks;
		private String notifyChangePasswordTitle;
		private String notifyChangePasswordHeader;
		private String registerOsobaKontrahForCompanyHeader;
		private String registerOsobaKontrahForCompanyTitle;
		private String registerOsobaKontrahForCompanyInfo;
		private String activateAccound;
		private String deactivateAccound;
		private String registerOsobaKontrahForUserTitle;
		private String registerOsobaKontrahForUserHeader;
		private String registerOsobaKontrahForUserInfo;
		private String activateAccoundLocal;
		private String deactivateAccoundLocal;
		private String activationForCompanyLocalUrls;
		private String registerKontrahForCompanyTitle;
		private String registerKontrahForCompanyHeader;
		private String registerKontrahForCompanyInfo;
		private String notifyRemindPasswordTitle;
		private String notifyRemindPasswordHeader;
		private String errorWhileSendingEmail;
		private String personHasNoEmail;
		private String informationTitle;
	}

	/**
	 * Returns an HTML anchor whose query names service activOsKtr, activate 1 or 0, and uid as the
	 * id passed through SimpleCoder.encode. For path /app, activate true, id 5 and info Activate,
	 * the result is <a href='/app?strServiceId=activOsKtr&activate=1&uid=E'>Activate</a>, where E
	 * is the encoded "5".
	 */
	private String createUrl(String path, boolean activate, Integer id, String info) {
		StringBuffer sb = new StringBuffer();
		sb.append("<a href='").append(path);

		sb.append("?").append("strServiceId").append("=").append("activOsKtr");

		sb.append("&").append("activate").append("=").append(activate ? "1" : "0");
		sb.append("&").append("uid").append("=").append(
				SimpleCoder.encode(Integer.toString(id)));

		sb.append("'>" + info + "</a>");
		return sb.toString();
	}

	/**
	 * Renders the company-side kontrah registration mail from the rejestracja_kontrah.html
	 * template, with the short company name and site address.
	 */
	private String getNewKontrahRegistredBody(KontrahForRegister k, DaneKontrahForRegister daneKontrahForRegister,
			String nazwaKraju, String header, String info) throws MessageException {
		String path = "/resource/html/rejestracja_kontrah.html";
		String companyName = getCompanyName();
		String wwwAdress = getWwwAdress();
		return mailFactory.createNewKontrahBody(k, daneKontrahForRegister, nazwaKraju, header, info, companyName, wwwAdress, path);
	}

	/**
	 * Shared by the activation and both registration mails; only header and text differ between
	 * them.
	 */
	private String getNewOsobaKontrahRegistredBody(OsobaKontrah oz, String header, String text)
			throws MessageException {
		String path = "/resource/html/rejestracja_osobakontrah.html";
		String companyName = getCompanyName();
		String wwwAdress = getWwwAdress();
		return mailFactory.createNewOsobaKontrahBody(oz, header, text, companyName, wwwAdress, path);
	}

	/**
	 * The footer is the same thanks text with signature that the other mails use.
	 */
	private String getOsobaKontrahPass(OsobaKontrah k, String actionName) throws MessageException {
		String path = "/resource/html/osobakontrah_pass.html";
		String companyName = getCompanyName();
		String wwwAdress = getWwwAdress();
		StringBuilder footer = new StringBuilder();
		footer.append(MessageFormat.format(res.thanks, getThanksSignature()));
		return mailFactory.createOsobaKontrahPassBody(k, actionName, footer.toString(),
				companyName, wwwAdress, path);
	}

	/**
	 * Reads host, port, credentials, sender address and both SMTP timeouts from ConfigBean and
	 * passes them to MailSender in one configure call. It reads the bean directly, so it needs
	 * ConfigFactory to return a bean.
	 */
	private void init() {
		mailFactory = new MailFactory();
		mailSender = new MailSender();

		ConfigBean cb = getConfigBean();
		String mailHost = cb.getMailHost();
		String mailUserName = cb.getMailUserName();
		String mailPassword = cb.getMailPassword();
		String mailFrom = cb.getMailFrom();
		String mailSmtpConnectionTimeout = cb.getMailSmtpConnectionTimeout();
		String mailSmtpTimeout = cb.getMailSmtpTimeout();
		Integer mailSmtpPort = cb.getMailSmtpPort();

		mailSender.configure(mailHost, mailSmtpPort, mailUserName, mailPassword, mailFrom,
				mailSmtpConnectionTimeout, mailSmtpTimeout);
	}

	protected String getCompanyName() {
		return getConfigBean().getDaneFirmy().getNazwaSkrocona();
	}

	protected ConfigBean getConfigBean() {
		// Cached per instance after the first call; ConfigFactory.dispose does not reset this
		// copy.
		if (configBean == null) {
			configBean = ConfigFactory.getDefault();
		}
		return configBean;
	}

	protected String getCurrentUrlAdress() {
		// Returns the full request URL of the active Echo connection, or null when there is no
		// active connection.
		if (WebContainerServlet.getActiveConnection() != null) {
			return WebContainerServlet.getActiveConnection().getRequest().getRequestURL()
					.toString();
		}
		return null;
	}

	protected String getThanksSignature() {
		String retVal = getConfigBean().getMailThanksSignature();
		// Without a configured signature, the short company name signs the mails.
		if (retVal == null) {
			retVal = getCompanyName();
		}
		return retVal;
	}

	protected String getWwwAdress() {
		String retVal = null;
		DaneFirmy df = getConfigBean().getDaneFirmy();
		// Fallback order: the company's non-empty WWW address, then the current request URL, then
		// currentUrl. Only the WWW value is checked for empty; a request URL is used whenever it
		// is non-null.
		if (df.getWww() != null && !"".equals(df.getWww())) {
			retVal = df.getWww();
		} else {
			retVal = getCurrentUrlAdress();
		}
		if (retVal == null) {
			retVal = currentUrl;
		}
		return retVal;
	}

	protected void sendEmail(OsobaKontrah oz, String title, String text) throws MessageException {
		// A person without an email record makes this throw MessageException naming the person by
		// surname and first name; nothing is sent.
		if (oz.getEmailOsobaKtr() != null) {
			sendEmail(oz.getEmailOsobaKtr().getEmail(), title, text);
		} else {
			String personName = oz.getNazwisko() + " " + oz.getImie();
			String msg = MessageFormat.format(res.personHasNoEmail, personName);
			throw new MessageException(res.informationTitle, msg);
		}
	}

	protected void sendEmail(final String email, final String title, final String text) throws MessageException {
		// Returns as soon as the thread starts, so send failures never reach the caller: they are
		// only logged with the errorWhileSendingEmail message, and this method never throws
		// MessageException itself.
		Thread mailThread = new Thread(new Runnable() {
			public void run() {
				try {
					mailSender.sendHtmlMail(title, text, email);
				} catch (Exception e) {
					String msg = MessageFormat.format(res.errorWhileSendingEmail, e.getMessage());
					log.error(msg, e);
				}
			}
		});
		mailThread.start();
	}
}
