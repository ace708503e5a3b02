/*
 * Checks that DefaultConfigBean reads the mail, page and version settings seeded into the test
 * database, and that ConfigFactory hands out the TestConfigBean.
 */
package pl.com.dortavo.pcbiznes.echo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.com.dortavo.pcbiznes.echo.lib.beans.DefaultConfigBean;
import pl.com.dortavo.pcbiznes.echo.lib.beans.TestConfigBean;
import pl.com.dortavo.pcbiznes.echo.lib.config.ConfigFactory;

/** Konfiguracja z bazy (wiersze poczatkowe SKL_KONFIG, DANEFIRMY, WERSJA); licencji brak. */
public class ConfigBeanTest extends TestSupport {

	@Test
	public void beanReturnsSeedSettings() {
		assertTrue(ConfigFactory.getDefault() instanceof TestConfigBean);
		DefaultConfigBean bean = new DefaultConfigBean();
		assertEquals("localhost", bean.getMailHost());
		assertEquals(Integer.valueOf(3025), bean.getMailSmtpPort());
		assertEquals("esklep@example.com", bean.getMailFrom());
		// An empty user name makes MailSender skip SMTP authentication; the timeout stays a string
		// and is parsed when a mail is sent.
		assertEquals("", bean.getMailUserName());
		assertEquals("30000", bean.getMailSmtpTimeout());
		assertEquals("eSklep PC-Biznes", bean.getTytulStronyWWW());
		assertEquals(Integer.valueOf(1), bean.getIdTypEmail());
		assertEquals(0, bean.getIdRodzGrupKtr().length);
		assertTrue(bean.isRegisterNewKontrah());
		assertEquals("eSklep", bean.getDaneFirmy().getNazwaSkrocona());
		// The version check accepts the required database version and rejects the next one up.
		assertTrue(bean.isCorrectVersionOfPcBiznes(bean.getRequiredDbVersion()));
		assertFalse(bean.isCorrectVersionOfPcBiznes(bean.getRequiredDbVersion() + 1));
		assertFalse(bean.continueProcess());
	}
}
