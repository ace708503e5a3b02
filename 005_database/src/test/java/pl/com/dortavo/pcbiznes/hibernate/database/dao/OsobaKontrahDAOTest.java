/*
 * Tests OsobaKontrahDAO and related DAOs on a fresh contractor that insertRows creates with JDBC
 * before each test. Each contractor gets a main branch named "Centrala", and the login and e-mail
 * type name are derived from the contractor id. After each test all DAO sessions are closed and
 * the contractor and e-mail type rows are deleted. The three tests cover saving and finding a
 * person with e-mail, a feature value, and group errors.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.FirebirdTestSupport;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.EmailOsobaKtr;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.GrupaOsobaKtr;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.TypeMail;

/** Osoba kontaktowa z loginem i e-mailem: zapis, wyszukanie, lista osob kontrahenta. */
public class OsobaKontrahDAOTest {

	private int kontrah, oddzial;
	private String login, typ;
	private final OsobaKontrahDAO osobaDAO = new OsobaKontrahDAO();
	private final TypeMailDAO typeMailDAO = new TypeMailDAO();
	private final EmailOsobaKtrDAO emailDAO = new EmailOsobaKtrDAO();

	@BeforeClass
	public static void init() throws Exception {
		FirebirdTestSupport.init();
	}

	@Before
	public void insertRows() throws Exception {
		kontrah = FirebirdTestSupport.nextId("GEN_KONTRAH");
		// NRKONTRAH is set to the negated id.
		FirebirdTestSupport.execute("INSERT INTO KONTRAH (ID_KONTRAH, NAZWASKR, NRKONTRAH) VALUES (?, 'TEST', ?)", kontrah, -kontrah);
		oddzial = FirebirdTestSupport.nextId("GEN_ODDZIALKONTRAH");
		FirebirdTestSupport.execute("INSERT INTO ODDZIALKONTRAH (ID_ODDZIALKONTRAH, ID_KONTRAH, NAZWA, AKTYWNY, ODDZIALGLOWNY) "
				+ "VALUES (?, ?, 'Centrala', 1, 1)", oddzial, kontrah);
		login = "test" + kontrah;
		typ = "TEST" + kontrah;
	}

	@After
	public void deleteRows() throws Exception {
		// Sessions are closed before the JDBC deletes run.
		osobaDAO.closeSession();
		typeMailDAO.closeSession();
		emailDAO.closeSession();
		FirebirdTestSupport.execute("DELETE FROM KONTRAH WHERE ID_KONTRAH = ?", kontrah);
		// TYPEMAIL is not reached through KONTRAH, so its row is deleted separately by name.
		FirebirdTestSupport.execute("DELETE FROM TYPEMAIL WHERE NAZWATYPU = ?", typ);
	}

	@Test
	public void registerPersonWithEmail() throws Exception {
		// Passing false as the last argument is expected to store the person inactive (AKTYWNY 0).
		// isLoginUsed finds the uppercased login but not an extended one.
		OsobaKontrah osoba = osobaDAO.create("Jan", "Testowy", login, "HASLO", new OddzialKontrahDAO().get(oddzial), false);
		assertTrue(osobaDAO.isLoginUsed(login.toUpperCase()));
		assertFalse(osobaDAO.isLoginUsed(login + "x"));
		assertEquals(Integer.valueOf(0), osobaDAO.search(login).getAktywny());

		TypeMail typeMail = typeMailDAO.create(typ, true, false);
		// Lookup by the lowercased type name must return the same row.
		assertEquals(typeMail.getId(), typeMailDAO.get(typ.toLowerCase()).getId());
		EmailOsobaKtr email = emailDAO.create("jan@example.com", typeMail, osoba);
		assertEquals(email.getId(), emailDAO.get(typeMail, osoba).getId());
		osoba.setEmailOsobaKtr(email);
		osobaDAO.save(osoba);
		// The email link is saved and the session closed, so the contractor and its persons are
		// read fresh.
		osobaDAO.closeSession();

		// osoby kontrahenta; tylko aktywne konta eSklepu (LOG_ZEW_AKTYWNE = 1) i wszystkie
		Kontrah k = new KontrahDAO().get(kontrah);
		assertEquals(1, osobaDAO.getList(k).size());
		OsobaKontrah found = osobaDAO.getList(k, false).get(0);
		osobaDAO.closeSession();
		assertEquals("jan@example.com", found.getEmailOsobaKtr().getEmail());
		assertEquals("Centrala", found.getOddzialKontrah().getKontrah().getOddzialGlowny().getNazwa());
		// The uppercased local part still finds the person, and the stored login comes back in
		// upper case.
		assertEquals(login.toUpperCase(), osobaDAO.getByEmail("JAN@example.com", null).getLogZewLogin());
	}

	@Test
	public void featureValueOfPerson() throws Exception {
		OsobaKontrah osoba = osobaDAO.create("Anna", "Testowa", login, "HASLO", new OddzialKontrahDAO().get(oddzial), false);
		// The negated contractor id serves as the feature id, and the same number drives the
		// cleanup below.
		FirebirdTestSupport.execute("INSERT INTO CECHA (ID_CECHA, NAZWA) VALUES (?, 'TEST')", -kontrah);
		try {
			WystCechOsobaKontrahDAO cechyDAO = new WystCechOsobaKontrahDAO();
			// Arguments are the feature id, the person id and the value; get and getList must then
			// find exactly this value.
			cechyDAO.create(-kontrah, osoba.getId(), "TAK");
			assertEquals("TAK", cechyDAO.get(-kontrah, osoba.getId()).getWartosc());
			assertEquals(1, cechyDAO.getList(-kontrah, "TAK").size());
			cechyDAO.closeSession();
		} finally {
			FirebirdTestSupport.execute("DELETE FROM WYSTCECHOSOBAKONTRAH WHERE ID_CECHA = ?", -kontrah);
			FirebirdTestSupport.execute("DELETE FROM CECHA WHERE ID_CECHA = ?", -kontrah);
		}
	}

	/** Kody bledow Firebirda w GrupaOsobaKtrDAO: powtorzona nazwa grupy (335544349) i grupa z osobami (335544466). */
	@Test
	public void groupNameIsUniqueAndGroupWithPersonsStays() throws Exception {
		OsobaKontrah osoba = osobaDAO.create("Ewa", "Testowa", login, "HASLO", new OddzialKontrahDAO().get(oddzial), false);
		GrupaOsobaKtrDAO grupaDAO = new GrupaOsobaKtrDAO();
		try {
			// The first group with one member is created. A second group with the same name and a
			// delete of the group that has a member must both raise DAOException with title
			// "Informacja" and the messages below.
			GrupaOsobaKtr grupa = grupaDAO.create(group(), Collections.singletonList(osoba.getId()));
			grupaDAO.closeSession();
			try {
				grupaDAO.create(group(), Collections.<Integer>emptyList());
				fail("DAOException expected");
			} catch (DAOException e) {
				assertEquals("Informacja", e.getTitle());
				assertEquals("Grupa o takiej nazwie już istnieje.", e.getMessage());
			}
			grupaDAO.closeSession();
			try {
				grupaDAO.delete(grupa.getId());
				fail("DAOException expected");
			} catch (DAOException e) {
				assertEquals("Informacja", e.getTitle());
				assertEquals("Nie można usunąć grupy, ponieważ jest powiązana z innymi danymi.", e.getMessage());
			}
		} finally {
			grupaDAO.closeSession();
			// Membership rows go before the group row that they reference.
			FirebirdTestSupport.execute("DELETE FROM WYSTGRUPAOSKTR WHERE ID_OSOBAKONTRAH = ?", osoba.getId());
			FirebirdTestSupport.execute("DELETE FROM GRUPAOSOBAKTR WHERE NAZWAGRUPY = ?", typ);
		}
	}

	/**
	 * Each call builds a new group with the shared name typ and active 1, which is how the
	 * duplicate name arises.
	 */
	private GrupaOsobaKtr group() {
		GrupaOsobaKtr grupa = new GrupaOsobaKtr();
		grupa.setNazwaGrupy(typ);
		grupa.setAktywny(1);
		return grupa;
	}
}
