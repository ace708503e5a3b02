/*
 * Exercises the password reminder flow: NipWindow, then CompanyWindow, then
 * OsobaKontrahListWindow, ending in a mail. An eleven-character NIP built from a prefixed newNip
 * value is expected to give the not-found message. The real NIP opens the company table, where the
 * first row is selected and a "double" action simulates a double click. The first person in the
 * resulting list is then selected, and "przypomnijHaslo" sends the reminder that GreenMail
 * receives.
 */
package pl.com.dortavo.pcbiznes.echo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import pl.com.dortavo.echo.lib.component.SortTable;
import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.CompanyWindow;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.LoginWindow;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.NipWindow;
import pl.com.dortavo.pcbiznes.echo.lib.components.windows.OsobaKontrahListWindow;

/** NIP -> firma (dwuklik) -> osoba (przycisk) -> e-mail z loginem i haslem; nieznany NIP. */
public class RemindPasswordTest extends TestSupport {

	@Test
	public void reminderMailArrives() throws Exception {
		String nip = newNip();
		String login = "p" + nip;
		createOsoba(createKontrah(nip, "Przypomnij"), login, SimpleCoder.encode("SEKRET"), login + "@example.com", 1);

		click(window(LoginWindow.class), "forgotPassword");
		fill(window(NipWindow.class), "1" + nip);
		click(window(NipWindow.class), "ok");
		assertTrue(message().contains("Nie znaleziono firmy o podanym NIP."));

		fill(window(NipWindow.class), nip);
		click(window(NipWindow.class), "ok");
		SortTable companies = find(window(CompanyWindow.class), SortTable.class).get(0);
		companies.getSelectionModel().setSelectedIndex(0, true);
		// processInput with "action"/"double" stands in for the client-side double click, which
		// opens the persons window.
		companies.processInput("action", "double");

		OsobaKontrahListWindow persons = window(OsobaKontrahListWindow.class);
		find(persons, SortTable.class).get(0).getSelectionModel().setSelectedIndex(0, true);
		click(persons, "przypomnijHaslo");
		assertTrue(message().contains("Przypomnienie hasła zostało wysłane"));

		MimeMessage[] mails = mails(1);
		assertEquals(login + "@example.com", mails[0].getAllRecipients()[0].toString());
		// The password is stored as encoded "SEKRET", but the mail is expected to show it in lower
		// case.
		assertTrue(body(mails[0]), body(mails[0]).contains(login) && body(mails[0]).contains("sekret"));
	}
}
