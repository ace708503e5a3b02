package pl.com.dortavo.pcbiznes.echo.lib.beans;

/**
 * Konfiguracja testow: ustawienia z bazy, licencja pominieta (testy krokow za nia),
 * port SMTP serwera GreenMail testu.
 */
public class TestConfigBean extends DefaultConfigBean {

	private static final long serialVersionUID = 1L;

	public static Integer smtpPort;

	@Override
	public boolean continueProcess() {
		return true;
	}

	@Override
	public Integer getMailSmtpPort() {
		return smtpPort != null ? smtpPort : super.getMailSmtpPort();
	}
}
