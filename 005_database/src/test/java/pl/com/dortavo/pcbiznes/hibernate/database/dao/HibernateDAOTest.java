package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.FirebirdTestSupport;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kraj;

/** C6: HibernateDAO get/list/save/delete na Firebirdzie i tlumaczenie kodu bledu Firebirda przez DAOException. */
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

	private static Object res(String name) throws Exception {
		Field field = Class.forName(DAOException.class.getName() + "$Res").getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}
}
