/*
 * Tests the basket DAOs end to end. SklKoszykNaglDAO creates basket headers keyed by a session id
 * or a person, and SklKoszykPozDAO adds and changes lines. Totals and line counts are set by
 * database triggers and read back with refreshAfterTriggers. insertRows gives each test a fresh
 * contractor, person, price definition, external device and two priced products, and deleteRows
 * removes them. Every basket uses a session id starting "test-koszyk-", so the LIKE delete catches
 * them all. The one test goes through pricing, merging baskets at login, clearing lines, purging
 * expired baskets and deleting a header, in that order.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.pcbiznes.hibernate.database.FirebirdTestSupport;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kartoteka;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKoszykNagl;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKoszykPoz;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.UrzZew;

/** Koszyk: pozycje, sumy z wyzwalaczy, usuwanie pozycji, czyszczenie starych koszykow, laczenie przy logowaniu. */
public class SklKoszykNaglDAOTest {

	/**
	 * Products get fixed negative ids rather than generator values, so cleanup can find them by
	 * the same values on every run.
	 */
	private static final int KART1 = -501, KART2 = -502;
	/**
	 * JUnit creates a new instance for each test, so these are still 0 when insertRows first calls
	 * deleteRows; they are set to generator values afterwards.
	 */
	private int kontrah, osoba, defCeny, urzZew;

	@BeforeClass
	public static void init() throws Exception {
		FirebirdTestSupport.init();
	}

	@Before
	public void insertRows() throws Exception {
		// Clearing first removes rows left by an earlier aborted run, above all the fixed KART1
		// and KART2 products, before inserting them again.
		deleteRows();
		kontrah = FirebirdTestSupport.nextId("GEN_KONTRAH");
		// NRKONTRAH is the negated id, which makes it distinct per run.
		FirebirdTestSupport.execute("INSERT INTO KONTRAH (ID_KONTRAH, NAZWASKR, NRKONTRAH) VALUES (?, 'TEST KOSZYK', ?)", kontrah, -kontrah);
		int oddzial = FirebirdTestSupport.nextId("GEN_ODDZIALKONTRAH");
		FirebirdTestSupport.execute("INSERT INTO ODDZIALKONTRAH (ID_ODDZIALKONTRAH, ID_KONTRAH, NAZWA) VALUES (?, ?, 'C')", oddzial, kontrah);
		osoba = FirebirdTestSupport.nextId("GEN_OSOBAKONTRAH");
		FirebirdTestSupport.execute("INSERT INTO OSOBAKONTRAH (ID_OSOBAKONTRAH, ID_ODDZIALKONTRAH, NAZWISKO) VALUES (?, ?, 'Kupujacy')", osoba, oddzial);
		defCeny = FirebirdTestSupport.nextId("GEN_DEFCENY");
		FirebirdTestSupport.execute("INSERT INTO DEFCENY (ID_DEFCENY, NAZWACENY) VALUES (?, 'detal')", defCeny);
		urzZew = FirebirdTestSupport.nextId("GEN_URZZEW");
		// The device points at the 'detal' price definition, so lines priced through it use the
		// CENNIK rows below: gross 12.30 for KART1 and 1.23 for KART2.
		FirebirdTestSupport.execute("INSERT INTO URZZEW (ID_URZZEW, ID_DEFCENY, KODURZ) VALUES (?, ?, 'WWW')", urzZew, defCeny);
		FirebirdTestSupport.execute("INSERT INTO KARTOTEKA (ID_KARTOTEKA, NAZWADL) VALUES (?, 'Mlotek')", KART1);
		FirebirdTestSupport.execute("INSERT INTO KARTOTEKA (ID_KARTOTEKA, NAZWADL) VALUES (?, 'Gwozdz')", KART2);
		FirebirdTestSupport.execute("INSERT INTO CENNIK (ID_KARTOTEKA, ID_DEFCENY, CENANETTO, CENABRUTTO) VALUES (?, ?, 10, 12.30)", KART1, defCeny);
		FirebirdTestSupport.execute("INSERT INTO CENNIK (ID_KARTOTEKA, ID_DEFCENY, CENANETTO, CENABRUTTO) VALUES (?, ?, 1, 1.23)", KART2, defCeny);
	}

	@After
	public void deleteRows() throws Exception {
		// Baskets are removed first, then products, device, price definition and contractor, so
		// each row goes before the rows it refers to.
		FirebirdTestSupport.execute("DELETE FROM SKL_KOSZYKNAGL WHERE ID_HTTPSESSION LIKE 'test-koszyk-%'");
		FirebirdTestSupport.execute("DELETE FROM KARTOTEKA WHERE ID_KARTOTEKA IN (?, ?)", KART1, KART2);
		FirebirdTestSupport.execute("DELETE FROM URZZEW WHERE ID_URZZEW = ?", urzZew);
		FirebirdTestSupport.execute("DELETE FROM DEFCENY WHERE ID_DEFCENY = ?", defCeny);
		FirebirdTestSupport.execute("DELETE FROM KONTRAH WHERE ID_KONTRAH = ?", kontrah);
	}

	@Test
	public void basket() throws Exception {
		Kartoteka mlotek = new KartotekaDAO().get(KART1);
		Kartoteka gwozdz = new KartotekaDAO().get(KART2);
		UrzZew urz = new UrzZewDAO().get(urzZew);
		SklKoszykNaglDAO naglDAO = new SklKoszykNaglDAO();
		SklKoszykPozDAO pozDAO = new SklKoszykPozDAO();

		// koszyk anonimowy: 2 x 12.30 + 1 x 1.23
		SklKoszykNagl anonimowy = naglDAO.create("test-koszyk-anon");
		pozDAO.create(anonimowy, mlotek, urz, new BigDecimal(2));
		// A null quantity counts as 1 here: 2 × 12.30 + 1 × 1.23 = 25.83, in two lines.
		pozDAO.create(anonimowy, gwozdz, urz, null);
		// Sum and line count are written by triggers, so the entity must be refreshed before its
		// getters show them.
		naglDAO.refreshAfterTriggers(anonimowy);
		assertEquals(new BigDecimal("25.83"), anonimowy.getSuma());
		assertEquals(Integer.valueOf(2), anonimowy.getIloscPoz());
		SklKoszykPoz poz = pozDAO.get(anonimowy, KART1, urz);
		// Raising the hammer line to 3 gives 3 × 12.30 + 1.23 = 38.13.
		pozDAO.save(poz, urz, new BigDecimal(3));
		naglDAO.refreshAfterTriggers(anonimowy);
		assertEquals(new BigDecimal("38.13"), anonimowy.getSuma());

		// logowanie: starszy koszyk osoby (1 mlotek) laczy sie z koszykiem sesji
		SklKoszykNagl osoby = naglDAO.create(osoba, "test-koszyk-stary");
		pozDAO.create(osoby, mlotek, urz, BigDecimal.ONE);
		// A new DAO instance plays the login request, reading the session basket afresh instead of
		// through naglDAO.
		SklKoszykNaglDAO logowanieDAO = new SklKoszykNaglDAO();
		SklKoszykNagl sesji = logowanieDAO.get("test-koszyk-anon");
		// reload merges the person's older basket (1 hammer) into the session basket (3 hammers, 1
		// nail): 4 × 12.30 + 1.23 = 50.43, still two lines, hammer quantity 4 at scale 4.
		SklKoszykNagl polaczony = logowanieDAO.reload(sesji, osoba, "test-koszyk-anon");
		assertEquals(new BigDecimal("50.43"), polaczony.getSuma());
		assertEquals(Integer.valueOf(2), polaczony.getIloscPoz());
		assertEquals(new BigDecimal("4.0000"), new SklKoszykPozDAO().get(polaczony, KART1, urz).getIlosc());
		// The older header is deleted by the merge, and a lookup by person now returns the merged
		// basket.
		assertNull(FirebirdTestSupport.value("SELECT ID_SKL_KOSZYKNAGL FROM SKL_KOSZYKNAGL WHERE ID_SKL_KOSZYKNAGL = ?", osoby.getId()));
		assertEquals(polaczony.getId(), new SklKoszykNaglDAO().get(osoba).getId());

		logowanieDAO.deleteAllPoz(polaczony);
		logowanieDAO.refreshAfterTriggers(polaczony);
		assertEquals(Integer.valueOf(0), polaczony.getIloscPoz());
		// compareTo is used because the trigger's zero may have a different scale from
		// BigDecimal.ZERO, which equals would treat as unequal.
		assertEquals(0, BigDecimal.ZERO.compareTo(polaczony.getSuma()));

		// stary koszyk anonimowy znika, koszyk osoby zostaje
		SklKoszykNagl stary = naglDAO.create("test-koszyk-porzucony");
		pozDAO.create(stary, gwozdz, urz, BigDecimal.ONE);
		// DATA is pushed back with raw SQL. The cutoff 2001-01-02 is later than that date, so this
		// basket counts as expired.
		FirebirdTestSupport.execute("UPDATE SKL_KOSZYKNAGL SET DATA = '2001-01-01' WHERE ID_SKL_KOSZYKNAGL = ?", stary.getId());
		naglDAO.deleteAllPrzetermNagl(new SimpleDateFormat("yyyy-MM-dd").parse("2001-01-02"));
		assertNull(FirebirdTestSupport.value("SELECT ID_SKL_KOSZYKNAGL FROM SKL_KOSZYKNAGL WHERE ID_SKL_KOSZYKNAGL = ?", stary.getId()));
		assertNotNull(FirebirdTestSupport.value("SELECT ID_SKL_KOSZYKNAGL FROM SKL_KOSZYKNAGL WHERE ID_SKL_KOSZYKNAGL = ?", polaczony.getId()));

		logowanieDAO.delete(polaczony);
		assertNull(FirebirdTestSupport.value("SELECT ID_SKL_KOSZYKNAGL FROM SKL_KOSZYKNAGL WHERE ID_SKL_KOSZYKNAGL = ?", polaczony.getId()));
	}
}
