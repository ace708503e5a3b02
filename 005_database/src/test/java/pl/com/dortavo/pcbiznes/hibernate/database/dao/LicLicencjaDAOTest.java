/*
 * Runs LicLicencjaDAO and WersjaDAO against the test database set up by FirebirdTestSupport.init.
 * A licence row is inserted and deleted by the test itself, and lookups are checked before and
 * after the insert. The database version is expected to be 1.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.pcbiznes.hibernate.database.FirebirdTestSupport;

/** Licencja wstawiona przez test (i usunieta po nim) jest znajdowana, bez niej - nie; wersja bazy. */
public class LicLicencjaDAOTest {

	@BeforeClass
	public static void init() throws Exception {
		FirebirdTestSupport.init();
	}

	@Test
	public void licenceFoundOnlyWhenStored() throws Exception {
		LicLicencjaDAO dao = new LicLicencjaDAO();
		// The id is taken before the try so the finally block can delete exactly this row.
		int id = FirebirdTestSupport.nextId("GEN_LIC_LICENCJA");
		try {
			assertNull(dao.get(4711, 1, null));
			FirebirdTestSupport.execute("INSERT INTO LIC_LICENCJA (ID_LIC_LICENCJA, NRLICENCJI, ID_LIC_PROGRAM, ID_DEALER) "
					+ "VALUES (?, 4711, 1, 5)", id);
			// The DAO session is closed after the JDBC insert; the lookups that follow are
			// expected to see the new row.
			dao.closeSession();
			assertNotNull(dao.get(4711, 1, null));
			// With dealer null any dealer matches; dealer 5 matches, while dealer 6 or program 2
			// find nothing.
			assertNotNull(dao.get(4711, 1, 5));
			assertNull(dao.get(4711, 1, 6));
			assertNull(dao.get(4711, 2, null));
			assertEquals(1, dao.getList(4711, Arrays.asList(1, 3)).size());
		} finally {
			dao.closeSession();
			FirebirdTestSupport.execute("DELETE FROM LIC_LICENCJA WHERE ID_LIC_LICENCJA = ?", id);
		}
	}

	@Test
	public void databaseVersion() throws Exception {
		WersjaDAO dao = new WersjaDAO();
		try {
			assertEquals(Integer.valueOf(1), dao.get().getNrWersji());
			assertTrue(dao.isCorrectVersionOfPcBiznes(1));
			assertFalse(dao.isCorrectVersionOfPcBiznes(2));
		} finally {
			dao.closeSession();
		}
	}
}
