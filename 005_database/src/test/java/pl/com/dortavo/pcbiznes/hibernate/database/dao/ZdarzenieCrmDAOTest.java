/*
 * Takes one CRM event from creation to deletion. Creation through ZdarzenieCrmDAO assigns the
 * executor and the group's members. Companion DAOs then attach and swap the contractor person,
 * record two handovers and a reminder, store trait values and read an assigned resource, each
 * checked against rows built in insertRows. Dictionary rows use negative constants, while the
 * contractor and persons take generator ids. deleteRows removes events by type first, then the
 * dictionaries and the contractor. The test ends by making creation fail and checking the
 * DAOException text.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.FirebirdTestSupport;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZdarzenieCrm;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZdarzenieCrmUzyt;

/** Zdarzenie CRM z procedury ZDARZENIE_CRM_ADD, osoba, uzytkownicy, przekazanie, przypomnienie, cechy, zasoby. */
public class ZdarzenieCrmDAOTest {

	// slowniki bez generatorow: ujemne id testu
	private static final int GRUPA = -301, WYK = -301, CZLONEK = -302, NOWY = -303, TYP = -301, CECHA1 = -301,
			CECHA2 = -302, ZASOB = -301;
	/**
	 * Generator ids filled in insertRows; they are still 0 when insertRows first calls deleteRows
	 * on a new instance.
	 */
	private int kontrah, osoba1, osoba2;

	@BeforeClass
	public static void init() throws Exception {
		FirebirdTestSupport.init();
	}

	@Before
	public void insertRows() throws Exception {
		// Clearing first removes rows with the fixed negative ids left by an aborted run, so the
		// inserts below start clean.
		deleteRows();
		kontrah = FirebirdTestSupport.nextId("GEN_KONTRAH");
		// NRKONTRAH is the negated id, which makes it distinct per run.
		FirebirdTestSupport.execute("INSERT INTO KONTRAH (ID_KONTRAH, NAZWASKR, NRKONTRAH) VALUES (?, 'TEST CRM', ?)", kontrah, -kontrah);
		int oddzial = FirebirdTestSupport.nextId("GEN_ODDZIALKONTRAH");
		FirebirdTestSupport.execute("INSERT INTO ODDZIALKONTRAH (ID_ODDZIALKONTRAH, ID_KONTRAH, NAZWA) VALUES (?, ?, 'C')", oddzial, kontrah);
		osoba1 = FirebirdTestSupport.nextId("GEN_OSOBAKONTRAH");
		osoba2 = FirebirdTestSupport.nextId("GEN_OSOBAKONTRAH");
		// Both persons share one branch; osoba2 only serves as the replacement in
		// changeOsobaKontrah.
		for (int o : new int[] { osoba1, osoba2 }) {
			FirebirdTestSupport.execute("INSERT INTO OSOBAKONTRAH (ID_OSOBAKONTRAH, ID_ODDZIALKONTRAH, NAZWISKO) VALUES (?, ?, 'Testowa')", o, oddzial);
		}
		FirebirdTestSupport.execute("INSERT INTO GRUPAUZYTKOWNIK (ID_GRUPAUZYTKOWNIK, NAZWAGRUPY) VALUES (?, 'Serwis')", GRUPA);
		FirebirdTestSupport.execute("INSERT INTO UZYTKOWNIK (ID_UZYTKOWNIK, NAZWISKOIMIE) VALUES (?, 'Bednarz Jan')", WYK);
		FirebirdTestSupport.execute("INSERT INTO UZYTKOWNIK (ID_UZYTKOWNIK, NAZWISKOIMIE) VALUES (?, 'Adamska Ewa')", CZLONEK);
		FirebirdTestSupport.execute("INSERT INTO UZYTKOWNIK (ID_UZYTKOWNIK, NAZWISKOIMIE) VALUES (?, 'Cichy Piotr')", NOWY);
		// WYK and CZLONEK belong to GRUPA and NOWY does not, so the new event should get exactly
		// those two users.
		FirebirdTestSupport.execute("INSERT INTO WYSTGRUPAUZYT (ID_UZYTKOWNIK, ID_GRUPAUZYTKOWNIK) VALUES (?, ?)", WYK, GRUPA);
		FirebirdTestSupport.execute("INSERT INTO WYSTGRUPAUZYT (ID_UZYTKOWNIK, ID_GRUPAUZYTKOWNIK) VALUES (?, ?)", CZLONEK, GRUPA);
		FirebirdTestSupport.execute("INSERT INTO TYPZDARZCRM (ID_TYPZDARZCRM, NAZWATYPU) VALUES (?, 'Reklamacja')", TYP);
		FirebirdTestSupport.execute("INSERT INTO CECHAZDARZCRM (ID_CECHAZDARZCRM, NAZWACECHY) VALUES (?, 'Priorytet')", CECHA1);
		FirebirdTestSupport.execute("INSERT INTO CECHAZDARZCRM (ID_CECHAZDARZCRM, NAZWACECHY) VALUES (?, 'Kanal')", CECHA2);
		// The value-set row reuses the CECHA1 number as its own id; getList(CECHA1) later expects
		// exactly this one row.
		FirebirdTestSupport.execute("INSERT INTO ZBWARTCECHAZDARZCRM (ID_ZBWARTCECHAZDARZCRM, ID_CECHAZDARZCRM, WARTOSC) VALUES (?, ?, 'wysoki')", CECHA1, CECHA1);
		FirebirdTestSupport.execute("INSERT INTO TYPZASOBUCRM (ID_TYPZASOBUCRM, NAZWATYPU) VALUES (?, 'Sala')", ZASOB);
		FirebirdTestSupport.execute("INSERT INTO ZASOBCRM (ID_ZASOBCRM, ID_TYPZASOBUCRM, NAZWAZASOBU) VALUES (?, ?, 'Sala 1')", ZASOB, ZASOB);
	}

	@After
	public void deleteRows() throws Exception {
		// Events are deleted first, matched by the test type, because they refer to the type,
		// users and persons removed next.
		FirebirdTestSupport.execute("DELETE FROM ZDARZENIECRM WHERE ID_TYPZDARZCRM = ?", TYP);
		FirebirdTestSupport.execute("DELETE FROM ZASOBCRM WHERE ID_ZASOBCRM = ?", ZASOB);
		FirebirdTestSupport.execute("DELETE FROM TYPZASOBUCRM WHERE ID_TYPZASOBUCRM = ?", ZASOB);
		FirebirdTestSupport.execute("DELETE FROM CECHAZDARZCRM WHERE ID_CECHAZDARZCRM IN (?, ?)", CECHA1, CECHA2);
		FirebirdTestSupport.execute("DELETE FROM TYPZDARZCRM WHERE ID_TYPZDARZCRM = ?", TYP);
		FirebirdTestSupport.execute("DELETE FROM UZYTKOWNIK WHERE ID_UZYTKOWNIK IN (?, ?, ?)", WYK, CZLONEK, NOWY);
		FirebirdTestSupport.execute("DELETE FROM GRUPAUZYTKOWNIK WHERE ID_GRUPAUZYTKOWNIK = ?", GRUPA);
		FirebirdTestSupport.execute("DELETE FROM KONTRAH WHERE ID_KONTRAH = ?", kontrah);
	}

	@Test
	public void eventLifecycle() throws Exception {
		ZdarzenieCrmDAO zdarzenieDAO = new ZdarzenieCrmDAO();
		// Arguments are type, title, description, contractor person, executor and user group; the
		// new event id comes back.
		Integer id = zdarzenieDAO.create(TYP, "Reklamacja 1", "Uszkodzona dostawa", osoba1, WYK, GRUPA);
		assertNotNull(id);

		// wykonawca i zespol
		ZdarzenieCrmUzytDAO uzytDAO = new ZdarzenieCrmUzytDAO();
		List<ZdarzenieCrmUzyt> uzytkownicy = uzytDAO.getList(id);
		// The two users are the executor and the other group member. Adamska Ewa comes before
		// Bednarz Jan, which matches ordering by name.
		assertEquals(2, uzytkownicy.size());
		assertEquals("Adamska Ewa", uzytkownicy.get(0).getUzytkownik().getNazwiskoImie());
		assertEquals(Integer.valueOf(1), uzytDAO.get(id, WYK).getWykonujacy());

		// osoba kontrahenta: dopisanie i zamiana
		ZdarzenieCrmOsKtrDAO osKtrDAO = new ZdarzenieCrmOsKtrDAO();
		osKtrDAO.create(osoba1, id);
		assertNotNull(osKtrDAO.get(id, osoba1));
		// changeOsobaKontrah returns the updated link whose key now holds osoba2; a fresh DAO then
		// confirms the row on reread.
		assertEquals(osoba2, osKtrDAO.changeOsobaKontrah(id, osoba2).getId().getIdOsobaKontrah().intValue());
		assertNotNull(new ZdarzenieCrmOsKtrDAO().get(id, osoba2));

		// przekazanie (lp kolejno) i przypomnienie
		PrzenZdarzenieCrmDAO przenDAO = new PrzenZdarzenieCrmDAO();
		przenDAO.create(id, new UzytkownikDAO().get(WYK), new UzytkownikDAO().get(NOWY), "do Piotra");
		przenDAO.create(id, new UzytkownikDAO().get(NOWY), new UzytkownikDAO().get(WYK), "z powrotem");
		// Handovers are numbered in creation order, so get(id) returning lp 1 is the first one,
		// whose executor is Bednarz Jan.
		assertEquals(Integer.valueOf(1), przenDAO.get(id).getLp());
		assertEquals("Bednarz Jan", przenDAO.get(id).getUzytkownikWyk().getNazwiskoImie());
		assertNotNull(new PrzypomUzytDAO().create(id, NOWY, new Date(), "Zadzwonic").getId());

		// wartosci cech, odczyt zawezony filtrem "cechy"
		WartCechaZdarzCrmDAO wartDAO = new WartCechaZdarzCrmDAO();
		wartDAO.create(CECHA1, id, "wysoki");
		wartDAO.create(CECHA2, id, "telefon");
		// The array limits which trait values are loaded: two are stored, only CECHA1 comes back,
		// and the CECHA2 lookup gives null.
		ZdarzenieCrm zdarzenie = new ZdarzenieCrmDAO().get(id, new Integer[] { CECHA1 });
		assertEquals(1, zdarzenie.getWartCechaZdarzCrm().size());
		assertEquals("wysoki", zdarzenie.getWartCechaCrmForIdCechaCrm(CECHA1).getWartCechy());
		assertNull(zdarzenie.getWartCechaCrmForIdCechaCrm(CECHA2));
		// The event keeps osoba1 from creation; changeOsobaKontrah changed only the link row.
		assertEquals(osoba1, zdarzenie.getOsobaKontrah().getId().intValue());
		assertEquals("Bednarz Jan", zdarzenie.getUzytkownikWyk().getNazwiskoImie());
		assertEquals("Uszkodzona dostawa", zdarzenie.getOpis());
		assertEquals(1, new ZbWartCechaZdarzCrmDAO().getList(CECHA1).size());

		// zasob przydzielony do zdarzenia
		FirebirdTestSupport.execute("INSERT INTO WYSTZASOBCRM (ID_WYSTZASOBCRM, ID_ZDARZENIECRM, ID_ZASOBCRM, ID_TYPZASOBUCRM) "
				+ "VALUES (?, ?, ?, ?)", ZASOB, id, ZASOB, ZASOB);
		// The assignment is inserted with raw SQL, and reading it through WystZasobCrmDAO must
		// resolve the resource's name.
		assertEquals("Sala 1", new WystZasobCrmDAO().getList(id).get(0).getZasobCrm().getNazwaZasobu());

		zdarzenieDAO.delete(id);
		assertNull(FirebirdTestSupport.value("SELECT ID_ZDARZENIECRM FROM ZDARZENIECRM WHERE ID_ZDARZENIECRM = ?", id));

		// kod bledu procedury (nieznany typ zdarzenia) daje swoj komunikat
		try {
			// -TYP is 301, a type id with no row, so the procedure returns error code 1, which the
			// DAO turns into the message checked below.
			zdarzenieDAO.create(-TYP, "Reklamacja 2", "", osoba1, WYK, GRUPA);
			fail("DAOException expected");
		} catch (DAOException e) {
			assertEquals("Informacja", e.getTitle());
			assertEquals("Nie udało się utworzyć zdarzenia CRM (kod błędu 1).", e.getMessage());
		}
	}
}
