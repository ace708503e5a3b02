package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.FirebirdTestSupport;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DodDokumZew;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZdarzenieCrmDokument;

/** Zalacznik zdarzenia CRM: plik do DODDOKUMZEW, zdarzenie-dokument z procedury, powiazanie, usuniecie. */
public class DodDokumZdarzenieCrmDAOTest {

	private static final int UZYT = -401, SPRAWA = -401, DOKUMENT = -402;
	private int kontrah, sprawa;
	private File plik;

	@BeforeClass
	public static void init() throws Exception {
		FirebirdTestSupport.init();
	}

	@Before
	public void insertRows() throws Exception {
		deleteRows();
		kontrah = FirebirdTestSupport.nextId("GEN_KONTRAH");
		FirebirdTestSupport.execute("INSERT INTO KONTRAH (ID_KONTRAH, NAZWASKR, NRKONTRAH) VALUES (?, 'TEST DOK', ?)", kontrah, -kontrah);
		FirebirdTestSupport.execute("INSERT INTO UZYTKOWNIK (ID_UZYTKOWNIK, NAZWISKOIMIE) VALUES (?, 'Nowak Jan')", UZYT);
		FirebirdTestSupport.execute("INSERT INTO TYPZDARZCRM (ID_TYPZDARZCRM, NAZWATYPU) VALUES (?, 'Sprawa')", SPRAWA);
		FirebirdTestSupport.execute("INSERT INTO TYPZDARZCRM (ID_TYPZDARZCRM, NAZWATYPU) VALUES (?, 'Dokument')", DOKUMENT);
		sprawa = FirebirdTestSupport.nextId("GEN_ZDARZENIECRM");
		FirebirdTestSupport.execute("INSERT INTO ZDARZENIECRM (ID_ZDARZENIECRM, ID_TYPZDARZCRM, ID_KONTRAH, ID_UZYTKOWNIK_WYK, "
				+ "NAZWAZDARZ, PRAWAOSZNAD, PRAWAALL) VALUES (?, ?, ?, ?, 'Sprawa', 1, 2)", sprawa, SPRAWA, kontrah, UZYT);
		plik = File.createTempFile("umowa", ".txt");
		Files.write(plik.toPath(), "Umowa nr 1: zażółć".getBytes(StandardCharsets.UTF_8));
	}

	@After
	public void deleteRows() throws Exception {
		FirebirdTestSupport.execute("DELETE FROM ZDARZENIECRM_DOKZEW WHERE ID_ZDARZENIECRM IN "
				+ "(SELECT ID_ZDARZENIECRM FROM ZDARZENIECRM WHERE ID_TYPZDARZCRM = ?)", DOKUMENT);
		FirebirdTestSupport.execute("DELETE FROM ZDARZENIECRM WHERE ID_TYPZDARZCRM = ?", DOKUMENT);
		FirebirdTestSupport.execute("DELETE FROM ZDARZENIECRM WHERE ID_TYPZDARZCRM = ?", SPRAWA);
		FirebirdTestSupport.execute("DELETE FROM TYPZDARZCRM WHERE ID_TYPZDARZCRM IN (?, ?)", SPRAWA, DOKUMENT);
		FirebirdTestSupport.execute("DELETE FROM UZYTKOWNIK WHERE ID_UZYTKOWNIK = ?", UZYT);
		FirebirdTestSupport.execute("DELETE FROM KONTRAH WHERE ID_KONTRAH = ?", kontrah);
		if (plik != null) {
			FirebirdTestSupport.execute("DELETE FROM DODDOKUMZEW WHERE NAZWAPLIKU = ?", plik.getName());
			plik.delete();
		}
	}

	@Test
	public void addAndDeleteAttachment() throws Exception {
		DodDokumZew dokument = new DodDokumZewDAO(FirebirdTestSupport.CONNECTION_NAME).create(plik);
		char[] dlugi = new char[600];
		Arrays.fill(dlugi, 'x');
		String opis = new String(dlugi); // dluzszy niz 500 znakow: zapis w encji, nie w procedurze

		DodDokumZdarzenieCrmDAO dao = new DodDokumZdarzenieCrmDAO();
		Integer idZal = dao.addZalacznik(new ZdarzenieCrmDAO().get(sprawa), DOKUMENT, dokument, opis);

		List<ZdarzenieCrmDokument> dokumenty = new ZdarzenieCrmDAO().getDokumentList(sprawa, DOKUMENT);
		assertEquals(1, dokumenty.size());
		assertEquals(idZal, dokumenty.get(0).getId());
		assertEquals(opis, dokumenty.get(0).getOpis());
		assertEquals(dokument.getId(), dokumenty.get(0).getDokument().getId());
		assertEquals(plik.getName(), dokumenty.get(0).getDokument().getNazwaPliku());
		// wykonawca i kontrahent zdarzenia nadrzednego przechodza na zalacznik
		assertEquals(UZYT, FirebirdTestSupport.value("SELECT ID_UZYTKOWNIK_WYK FROM ZDARZENIECRM WHERE ID_ZDARZENIECRM = ?", idZal));
		assertEquals(kontrah, FirebirdTestSupport.value("SELECT ID_KONTRAH FROM ZDARZENIECRM WHERE ID_ZDARZENIECRM = ?", idZal));
		assertArrayEquals(Files.readAllBytes(plik.toPath()),
				(byte[]) FirebirdTestSupport.value("SELECT DOKUMENT FROM DODDOKUMZEW WHERE ID_DODDOKUMZEW = ?", dokument.getId()));

		try {
			dao.deleteZalacznik(sprawa, null); // sprawa ma zalacznik
			fail();
		} catch (DAOException expected) {
		}
		dao.deleteZalacznik(idZal, dokument.getId());
		assertNull(FirebirdTestSupport.value("SELECT ID_ZDARZENIECRM FROM ZDARZENIECRM WHERE ID_ZDARZENIECRM = ?", idZal));
		assertNull(FirebirdTestSupport.value("SELECT ID_DODDOKUMZEW FROM DODDOKUMZEW WHERE ID_DODDOKUMZEW = ?", dokument.getId()));
	}
}
