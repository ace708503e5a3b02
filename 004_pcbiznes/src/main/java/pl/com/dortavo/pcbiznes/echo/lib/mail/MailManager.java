package pl.com.dortavo.pcbiznes.echo.lib.mail;

import java.io.Serializable;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneKontrahForRegister;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.KontrahForRegister;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

/**
 * Wysylanie powiadomien e-mail do osob kontaktowych i do firmy.
 */
public interface MailManager extends Serializable {

	/**
	 * Notyfikacja o zmianie hasla osoby kontaktowej.
	 */
	public void sendChangePassMail(OsobaKontrah oz) throws MessageException;

	/**
	 * Powiadomienie firmy o rejestracji nowego kontrahenta.
	 */
	public void sendNewKontrahRegistred(KontrahForRegister k, DaneKontrahForRegister daneKontrahForRegister, String nazwaKraju)
			throws MessageException;

	/**
	 * Powiadomienia (dla osoby i dla firmy) o rejestracji nowej osoby kontaktowej.
	 */
	public void sendNewOsobaKontrahRegistred(OsobaKontrah oz) throws MessageException;

	/**
	 * Przypomnienie loginu i hasla osoby kontaktowej.
	 */
	public void sendRemindPassMail(OsobaKontrah oz) throws MessageException;
}
