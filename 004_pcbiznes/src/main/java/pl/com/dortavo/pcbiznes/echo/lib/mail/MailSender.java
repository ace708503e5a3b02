package pl.com.dortavo.pcbiznes.echo.lib.mail;

import java.io.Serializable;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.apache.log4j.Logger;

/**
 * Wysylanie wiadomosci HTML przez serwer SMTP (commons-email).
 */
public class MailSender implements Serializable {

	private static final long serialVersionUID = 2270512815389531934L;

	private static final Logger log = Logger.getLogger(MailSender.class);

	private static final String CHARSET = "UTF-8";

	private String host;
	private Integer port;
	private String user;
	private String password;
	private String from;
	private String connectionTimeout;
	private String timeout;

	/**
	 * Ustawia parametry serwera SMTP.
	 * 
	 * @param host adres serwera
	 * @param port port serwera (null - domyslny)
	 * @param user uzytkownik (pusty - bez uwierzytelniania)
	 * @param pass haslo
	 * @param from nadawca, "adres" albo "Nazwa &lt;adres&gt;"
	 * @param connTimeout czas na polaczenie w milisekundach
	 * @param timeout czas na operacje w milisekundach
	 */
	public void configure(String host, Integer port, String user, String pass, String from, String connTimeout,
			String timeout) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = pass;
		this.from = from;
		this.connectionTimeout = connTimeout;
		this.timeout = timeout;
	}

	/**
	 * Wysyla wiadomosc HTML.
	 * 
	 * @param subject temat
	 * @param html tresc
	 * @param to adres odbiorcy
	 * @throws EmailException gdy wyslanie sie nie powiodlo
	 */
	public void sendHtmlMail(String subject, String html, String to) throws EmailException {
		HtmlEmail email = new HtmlEmail();
		email.setCharset(CHARSET);
		email.setHostName(host);
		if (port != null) {
			email.setSmtpPort(port);
		}
		if (user != null && !"".equals(user.trim())) {
			email.setAuthentication(user, password);
		}
		if (connectionTimeout != null && !"".equals(connectionTimeout.trim())) {
			email.setSocketConnectionTimeout(Integer.parseInt(connectionTimeout.trim()));
		}
		if (timeout != null && !"".equals(timeout.trim())) {
			email.setSocketTimeout(Integer.parseInt(timeout.trim()));
		}
		email.setFrom(from);
		email.addTo(to);
		email.setSubject(subject);
		email.setHtmlMsg(html);
		log.debug("SMTP " + host + ":" + port + " -> " + to + ": " + subject);
		email.send();
	}
}
