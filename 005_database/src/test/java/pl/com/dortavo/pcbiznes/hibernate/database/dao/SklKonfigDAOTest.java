/*
 * Integration tests against the Firebird test database through FirebirdTestSupport. One test
 * checks that SklKonfigDAO reads the seeded shop settings without picking up a group-level row
 * stored under the same parameter number. The other checks that DaneFirmyDAO lists company data
 * newest first. Each test inserts its own rows with generator ids, closes its DAO sessions in
 * finally, and then deletes those rows so the seed data is left as it was.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.pcbiznes.hibernate.database.FirebirdTestSupport;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneFirmy;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKonfGrupaOsKtr;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKonfig;

/** Ustawienia sklepu z danych poczatkowych, ustawienia grupy osob, dane firmy. */
public class SklKonfigDAOTest {

	/**
	 * Runs once for the class, before any test, so the support setup comes before every DAO or
	 * helper call below.
	 */
	@BeforeClass
	public static void init() throws Exception {
		FirebirdTestSupport.init();
	}

	@Test
	public void shopSettings() throws Exception {
		// The id comes from the database generator, so it cannot clash with existing groups, and
		// the name "TEST" plus id is unique per run.
		int grupa = FirebirdTestSupport.nextId("GEN_GRUPAOSOBAKTR");
		FirebirdTestSupport.execute("INSERT INTO GRUPAOSOBAKTR (ID_GRUPAOSOBAKTR, NAZWAGRUPY) VALUES (?, ?)", grupa, "TEST" + grupa);
		// The group row reuses the MAIL_HOST parameter number with value 'grupa', so a mix-up
		// would show up as MAIL_HOST reading 'grupa' instead of 'localhost'.
		FirebirdTestSupport.execute("INSERT INTO SKL_KONFGRUPAOSKTR (NUMERPARAM, ID_GRUPAOSOBAKTR, WARTOSC) VALUES (?, ?, 'grupa')",
				SklKonfig.MAIL_HOST, grupa);
		SklKonfigDAO dao = new SklKonfigDAO();
		SklKonfGrupaOsKtrDAO grupaDAO = new SklKonfGrupaOsKtrDAO();
		try {
			Map<Integer, String> values = new HashMap<Integer, String>();
			// ustawienia grupy (ta sama klasa bazowa) nie mieszaja sie z ustawieniami sklepu
			for (SklKonfig k : dao.getList(SklKonfig.MAIL_HOST, SklKonfig.MAIL_SMTP_PORT, SklKonfig.ID_TYPE_MAIL)) {
				// Map.put returns the previous value, so the null check fails if any parameter
				// number comes back twice, for example the shop row plus the group row.
				assertEquals(null, values.put(k.getNumerParam(), k.getWartosc()));
			}
			assertEquals("localhost", values.get(SklKonfig.MAIL_HOST));
			assertEquals("3025", values.get(SklKonfig.MAIL_SMTP_PORT));
			assertEquals("1", values.get(SklKonfig.ID_TYPE_MAIL));
			List<SklKonfGrupaOsKtr> grupy = grupaDAO.getList(grupa);
			assertEquals(1, grupy.size());
			assertEquals("grupa", grupy.get(0).getWartosc());
		} finally {
			// Sessions are closed before the DELETEs, and the child SKL_KONFGRUPAOSKTR rows go
			// before their parent group row.
			dao.closeSession();
			grupaDAO.closeSession();
			FirebirdTestSupport.execute("DELETE FROM SKL_KONFGRUPAOSKTR WHERE ID_GRUPAOSOBAKTR = ?", grupa);
			FirebirdTestSupport.execute("DELETE FROM GRUPAOSOBAKTR WHERE ID_GRUPAOSOBAKTR = ?", grupa);
		}
	}

	@Test
	public void newestCompanyDataFirst() throws Exception {
		int id = FirebirdTestSupport.nextId("GEN_DANEFIRMY");
		// ODDATY is far in the future, so this row must sort ahead of the seeded "eSklep" row,
		// which is then expected second.
		FirebirdTestSupport.execute("INSERT INTO DANEFIRMY (ID_DANEFIRMY, NAZWASKROCONA, ODDATY) VALUES (?, 'Nowa', '2100-01-01')", id);
		DaneFirmyDAO dao = new DaneFirmyDAO();
		try {
			List<DaneFirmy> list = dao.getList();
			assertEquals("Nowa", list.get(0).getNazwaSkrocona());
			assertEquals("eSklep", list.get(1).getNazwaSkrocona());
		} finally {
			dao.closeSession();
			FirebirdTestSupport.execute("DELETE FROM DANEFIRMY WHERE ID_DANEFIRMY = ?", id);
		}
	}
}
