package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.FirebirdTestSupport;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OddzialKontrah;

/** Kontrahenci po NIP, po NIP i adresie, po NIP i grupach (filtry), nowy oddzial. */
public class KontrahDAOTest {

	private static final String NIP = "999-000-11-22";
	private int kontrah, other, rodzaj, grupa;
	private final KontrahDAO dao = new KontrahDAO();

	@BeforeClass
	public static void init() throws Exception {
		FirebirdTestSupport.init();
	}

	@Before
	public void insertRows() throws Exception {
		kontrah = insertKontrah(NIP.replace("-", ""), "Testowo", 1);
		other = insertKontrah("9990001199", "Testowo", 1);
		// dawne dane kontrahenta (BAZADANEKONTRAH = 0) z innym adresem
		FirebirdTestSupport.execute("INSERT INTO DANEKONTRAH (ID_DANEKONTRAH, ID_KONTRAH, NIPW, MIEJSCOWOSC, BAZADANEKONTRAH) "
				+ "VALUES (NEXT VALUE FOR GEN_DANEKONTRAH, ?, ?, 'Dawnowo', 0)", kontrah, NIP.replace("-", ""));
		FirebirdTestSupport.execute("INSERT INTO ODDZIALKONTRAH (ID_ODDZIALKONTRAH, ID_KONTRAH, NAZWA, AKTYWNY, ODDZIALGLOWNY) "
				+ "VALUES (NEXT VALUE FOR GEN_ODDZIALKONTRAH, ?, 'Centrala', 1, 1)", kontrah);
		rodzaj = FirebirdTestSupport.nextId("GEN_RODZGRUPKTR");
		FirebirdTestSupport.execute("INSERT INTO RODZGRUPKTR (ID_RODZGRUPKTR, NAZWARODZAJU) VALUES (?, 'Test')", rodzaj);
		grupa = FirebirdTestSupport.nextId("GEN_GRUPAKONTRAH");
		FirebirdTestSupport.execute("INSERT INTO GRUPAKONTRAH (ID_GRUPAKONTRAH, ID_RODZGRUPKTR, KODZLOZONY) VALUES (?, ?, 'ESKLEP.HURT')", grupa, rodzaj);
		FirebirdTestSupport.execute("INSERT INTO WYSTGRKTR (ID_GRUPAKONTRAH, ID_KONTRAH, ID_RODZGRUPKTR) VALUES (?, ?, ?)", grupa, kontrah, rodzaj);
	}

	@After
	public void deleteRows() throws Exception {
		dao.closeSession();
		FirebirdTestSupport.execute("DELETE FROM KONTRAH WHERE ID_KONTRAH IN (?, ?)", kontrah, other);
		FirebirdTestSupport.execute("DELETE FROM GRUPAKONTRAH WHERE ID_GRUPAKONTRAH = ?", grupa);
		FirebirdTestSupport.execute("DELETE FROM RODZGRUPKTR WHERE ID_RODZGRUPKTR = ?", rodzaj);
	}

	@Test
	public void byNipAddressAndGroups() throws Exception {
		List<Kontrah> list = dao.getList(NIP);
		dao.closeSession();
		assertEquals(1, list.size());
		// czytane po zamknieciu sesji
		assertEquals("Testowo", list.get(0).getAktualneDane().getMiejscowosc());
		assertEquals("Centrala", list.get(0).getOddzialGlowny().getNazwa());

		assertEquals(1, dao.getList(NIP, "testowo", null, "1").size());
		assertEquals(0, dao.getList(NIP, "Dawnowo", null, null).size());
		dao.closeSession();

		list = dao.getList(NIP, null, null, null, new Integer[] { rodzaj }, "ESKLEP");
		assertEquals(kontrah, list.get(0).getId().intValue());
		assertEquals(1, list.get(0).getGrupyKontrah().size());
		dao.closeSession();
		try {
			dao.getList(NIP, null, null, null, new Integer[] { rodzaj }, "INNA");
			fail("no contractor in group INNA");
		} catch (DAOException e) {
			assertNotNull(e.getMessage());
		}
	}

	@Test
	public void createBranch() throws Exception {
		OddzialKontrahDAO oddzialDAO = new OddzialKontrahDAO();
		OddzialKontrah oddzial = oddzialDAO.create(dao.get(other), "Magazyn Radom", true, true);
		oddzialDAO.closeSession();
		assertEquals(1, ((Number) FirebirdTestSupport.value(
				"SELECT ODDZIALGLOWNY FROM ODDZIALKONTRAH WHERE ID_ODDZIALKONTRAH = ? AND ID_KONTRAH = ?", oddzial.getId(), other)).intValue());
		assertEquals("Magazyn Radom", FirebirdTestSupport.value(
				"SELECT NAZWA FROM ODDZIALKONTRAH WHERE ID_ODDZIALKONTRAH = ?", oddzial.getId()));
	}

	private static int insertKontrah(String nip, String miejscowosc, int nrDomu) throws Exception {
		int id = FirebirdTestSupport.nextId("GEN_KONTRAH");
		FirebirdTestSupport.execute("INSERT INTO KONTRAH (ID_KONTRAH, NAZWASKR, NRKONTRAH) VALUES (?, ?, ?)", id, "TEST " + id, -id);
		FirebirdTestSupport.execute("INSERT INTO DANEKONTRAH (ID_DANEKONTRAH, ID_KONTRAH, NAZWADL, NIPW, MIEJSCOWOSC, NRDOMU, BAZADANEKONTRAH) "
				+ "VALUES (NEXT VALUE FOR GEN_DANEKONTRAH, ?, 'Test', ?, ?, ?, 1)", id, nip, miejscowosc, String.valueOf(nrDomu));
		return id;
	}
}
