package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.hibernate.cfg.Configuration;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.FirebirdTestSupport;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kraj;

/** HibernateDAO get/list/save/delete na Firebirdzie i tlumaczenie kodu bledu Firebirda przez DAOException. */
public class HibernateDAOTest {

	@BeforeClass
	public static void init() throws Exception {
		FirebirdTestSupport.init();
	}

	@Test
	public void getListSaveDelete() throws Exception {
		int id = FirebirdTestSupport.nextId("GEN_KRAJ");
		FirebirdTestSupport.execute("INSERT INTO KRAJ (ID_KRAJ, NAZWAKRAJU) VALUES (?, ?)", id, "Testlandia");
		KrajDAO dao = new KrajDAO();
		try {
			Kraj kraj = dao.get(id);
			assertEquals("Testlandia", kraj.getNazwaKraju());
			assertEquals(1, dao.getList(id).size());
			kraj.setNazwaKraju("Testonia");
			dao.save(kraj);
			assertEquals("Testonia", FirebirdTestSupport.value("SELECT NAZWAKRAJU FROM KRAJ WHERE ID_KRAJ = ?", id));
			dao.delete(kraj);
			assertNull(FirebirdTestSupport.value("SELECT ID_KRAJ FROM KRAJ WHERE ID_KRAJ = ?", id));
		} finally {
			dao.closeSession();
			FirebirdTestSupport.execute("DELETE FROM KRAJ WHERE ID_KRAJ = ?", id);
		}
	}

	@Test
	public void wrongPasswordGivesItsMessage() throws Exception {
		HibernateSessionProvider.registerSessionFactory("wrongPassword",
				FirebirdTestSupport.configuration(FirebirdTestSupport.USER, "wrong-password"), false);
		KrajDAO dao = new KrajDAO();
		dao.setCurrentConnectionName("wrongPassword");
		try {
			dao.get(1);
			fail("DAOException expected");
		} catch (DAOException e) {
			// 335544472: texts of DAOException.Res
			assertNotNull(e.getTitle());
			assertEquals(res("databaseConnectionErrorTitle"), e.getTitle());
			assertEquals(res("wrongLoginOrPassword"), e.getMessage());
		} finally {
			dao.closeSession();
		}
	}

	@Test
	public void firebirdErrorCodesGiveTheirTexts() throws Exception {
		// 335544466: KRAJ uzywany przez DANEKONTRAH; tytul z numerem bledu, tresc od Firebirda
		int kraj = FirebirdTestSupport.nextId("GEN_KRAJ");
		FirebirdTestSupport.execute("INSERT INTO KRAJ (ID_KRAJ, NAZWAKRAJU) VALUES (?, ?)", kraj, "Testlandia");
		int kontrah = FirebirdTestSupport.nextId("GEN_KONTRAH");
		FirebirdTestSupport.execute("INSERT INTO KONTRAH (ID_KONTRAH, NAZWASKR, NRKONTRAH) VALUES (?, 'TEST', ?)", kontrah, -kontrah);
		FirebirdTestSupport.execute("INSERT INTO DANEKONTRAH (ID_DANEKONTRAH, ID_KONTRAH, ID_KRAJ) VALUES (?, ?, ?)",
				FirebirdTestSupport.nextId("GEN_DANEKONTRAH"), kontrah, kraj);
		KrajDAO dao = new KrajDAO();
		try {
			dao.delete(dao.get(kraj));
			fail("DAOException expected");
		} catch (DAOException e) {
			assertEquals("Błąd bazy danych nr 335544466", e.getTitle());
			assertTrue(e.getMessage(), e.getMessage().contains("FOREIGN KEY"));
		} finally {
			dao.closeSession();
			FirebirdTestSupport.execute("DELETE FROM KONTRAH WHERE ID_KONTRAH = ?", kontrah);
			FirebirdTestSupport.execute("DELETE FROM KRAJ WHERE ID_KRAJ = ?", kraj);
		}
		// 335544344: brak pliku bazy
		Configuration cfg = FirebirdTestSupport.configuration(FirebirdTestSupport.USER, FirebirdTestSupport.PASSWORD);
		cfg.setProperty("hibernate.connection.url", "jdbc:firebirdsql://localhost:3050//tmp/no-such-database.fdb");
		HibernateSessionProvider.registerSessionFactory("noFile", cfg, false);
		dao.setCurrentConnectionName("noFile");
		try {
			dao.get(1);
			fail("DAOException expected");
		} catch (DAOException e) {
			assertEquals(res("databaseConnectionErrorTitle"), e.getTitle());
			assertEquals(res("canNotReadDatabaseFile"), e.getMessage());
		} finally {
			dao.closeSession();
		}
	}

	private static Object res(String name) throws Exception {
		Field field = Class.forName(DAOException.class.getName() + "$Res").getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}
}
