package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.com.dortavo.pcbiznes.hibernate.database.FirebirdTestSupport;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.GrupaKart;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kartoteka;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.KartotekaLight;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Nagl;

/** Karty artykulow z filtrami opisu, nazwy, ceny, stanu i opakowania; uslugi; grupy; naglowki. */
public class KartotekaDAOTest {

	// id testu (slowniki bez generatorow); magazyny 1 i 2 to slownik PC-Biznes
	private static final int K1 = -701, K2 = -702, USLUGA = -703, OPIS_WWW = -701, OPIS_KROTKI = -702,
			RODZ = -701, GR_NADRZ = -701, GR_POD = -702, OPAK_SZT = -701, OPAK_KARTON = -702, NAGL1 = -701, NAGL2 = -702;
	private int cena1, cena2;

	@BeforeClass
	public static void init() throws Exception {
		FirebirdTestSupport.init();
	}

	@Before
	public void insertRows() throws Exception {
		deleteRows();
		cena1 = FirebirdTestSupport.nextId("GEN_DEFCENY");
		cena2 = FirebirdTestSupport.nextId("GEN_DEFCENY");
		for (int c : new int[] { cena1, cena2 }) {
			FirebirdTestSupport.execute("INSERT INTO DEFCENY (ID_DEFCENY, NAZWACENY) VALUES (?, 'test')", c);
		}
		FirebirdTestSupport.execute("INSERT INTO KARTOTEKA (ID_KARTOTEKA, NAZWADL, AKTYWNY, ID_DEFOPAK_DEF) VALUES (?, 'Wiertarka', 1, ?)", K1, OPAK_KARTON);
		FirebirdTestSupport.execute("INSERT INTO KARTOTEKA (ID_KARTOTEKA, NAZWADL, AKTYWNY) VALUES (?, 'Szlifierka', 1)", K2);
		FirebirdTestSupport.execute("INSERT INTO KARTOTEKA (ID_KARTOTEKA, NAZWADL, ID_RODZAJKART) VALUES (?, 'Montaz', 3)", USLUGA);
		FirebirdTestSupport.execute("INSERT INTO CENNIK (ID_KARTOTEKA, ID_DEFCENY, CENANETTO, CENABRUTTO) VALUES (?, ?, 100, 123)", K1, cena1);
		FirebirdTestSupport.execute("INSERT INTO CENNIK (ID_KARTOTEKA, ID_DEFCENY, CENANETTO, CENABRUTTO) VALUES (?, ?, 90, 110.70)", K1, cena2);
		FirebirdTestSupport.execute("INSERT INTO TYPOPISKART (ID_TYPOPISKART, NAZWATYPU) VALUES (?, 'www')", OPIS_WWW);
		FirebirdTestSupport.execute("INSERT INTO TYPOPISKART (ID_TYPOPISKART, NAZWATYPU) VALUES (?, 'krotki')", OPIS_KROTKI);
		FirebirdTestSupport.execute("INSERT INTO KARTOPISY (ID_KARTOTEKA, ID_TYPOPISKART, OPIS) VALUES (?, ?, 'Opis dla sklepu')", K1, OPIS_WWW);
		FirebirdTestSupport.execute("INSERT INTO KARTOPISY (ID_KARTOTEKA, ID_TYPOPISKART, OPIS) VALUES (?, ?, 'Krotki')", K1, OPIS_KROTKI);
		FirebirdTestSupport.execute("INSERT INTO KARTNAZWY (ID_KARTOTEKA, ID_TYPNAZWAKART, NAZWA) VALUES (?, 1, 'Wiertarka udarowa')", K1);
		FirebirdTestSupport.execute("INSERT INTO KARTNAZWY (ID_KARTOTEKA, ID_TYPNAZWAKART, NAZWA) VALUES (?, 2, 'Drill')", K1);
		FirebirdTestSupport.execute("INSERT INTO STANMAG (ID_KARTOTEKA, ID_MAGAZYN, STANDYSP) VALUES (?, 1, 5)", K1);
		FirebirdTestSupport.execute("INSERT INTO STANMAG (ID_KARTOTEKA, ID_MAGAZYN, STANDYSP) VALUES (?, 2, 7)", K1);
		FirebirdTestSupport.execute("INSERT INTO DEFOPAK (ID_DEFOPAK, ID_KARTOTEKA, NAZWAOPAK, ILOSCWOPAK) VALUES (?, ?, 'szt', 1)", OPAK_SZT, K1);
		FirebirdTestSupport.execute("INSERT INTO DEFOPAK (ID_DEFOPAK, ID_KARTOTEKA, NAZWAOPAK, ILOSCWOPAK) VALUES (?, ?, 'karton', 6)", OPAK_KARTON, K1);
		FirebirdTestSupport.execute("INSERT INTO WYSTOPAK (ID_WYSTOPAK, ID_KARTOTEKA, ID_DEFOPAK, ILOSCWOPAK) VALUES (?, ?, ?, 1)", OPAK_SZT, K1, OPAK_SZT);
		FirebirdTestSupport.execute("INSERT INTO WYSTOPAK (ID_WYSTOPAK, ID_KARTOTEKA, ID_DEFOPAK, ILOSCWOPAK) VALUES (?, ?, ?, 6)", OPAK_KARTON, K1, OPAK_KARTON);
		FirebirdTestSupport.execute("INSERT INTO RODZGRUPKART (ID_RODZGRUPKART, NAZWARODZAJU) VALUES (?, 'Asortyment')", RODZ);
		FirebirdTestSupport.execute("INSERT INTO GRUPAKART (ID_GRUPAKART, ID_RODZGRUPKART, NAZWAGRUPY) VALUES (?, ?, 'Narzedzia')", GR_NADRZ, RODZ);
		FirebirdTestSupport.execute("INSERT INTO GRUPAKART (ID_GRUPAKART, GRU_ID_GRUPAKART, ID_RODZGRUPKART, NAZWAGRUPY) "
				+ "VALUES (?, ?, ?, 'Elektronarzedzia')", GR_POD, GR_NADRZ, RODZ);
		for (int k : new int[] { K1, K2 }) {
			FirebirdTestSupport.execute("INSERT INTO WYSTGRKART (ID_GRUPAKART, ID_KARTOTEKA, ID_RODZGRUPKART) VALUES (?, ?, ?)", GR_POD, k, RODZ);
		}
		FirebirdTestSupport.execute("INSERT INTO NAGL (ID_NAGL) VALUES (?)", NAGL1);
		FirebirdTestSupport.execute("INSERT INTO NAGL (ID_NAGL) VALUES (?)", NAGL2);
	}

	@After
	public void deleteRows() throws Exception {
		FirebirdTestSupport.execute("DELETE FROM KARTOTEKA WHERE ID_KARTOTEKA IN (?, ?, ?)", K1, K2, USLUGA);
		FirebirdTestSupport.execute("DELETE FROM GRUPAKART WHERE ID_GRUPAKART = ?", GR_POD);
		FirebirdTestSupport.execute("DELETE FROM GRUPAKART WHERE ID_GRUPAKART = ?", GR_NADRZ);
		FirebirdTestSupport.execute("DELETE FROM RODZGRUPKART WHERE ID_RODZGRUPKART = ?", RODZ);
		FirebirdTestSupport.execute("DELETE FROM TYPOPISKART WHERE ID_TYPOPISKART IN (?, ?)", OPIS_WWW, OPIS_KROTKI);
		FirebirdTestSupport.execute("DELETE FROM DEFCENY WHERE ID_DEFCENY IN (?, ?)", cena1, cena2);
		FirebirdTestSupport.execute("DELETE FROM NAGL WHERE ID_NAGL IN (?, ?)", NAGL1, NAGL2);
	}

	@Test
	public void cardsGroupsAndHeaders() throws Exception {
		List<Kartoteka> karty = new KartotekaDAO().getList(RODZ, GR_POD, OPIS_WWW, 1, cena2, 1, true);
		assertEquals(2, karty.size());
		Kartoteka k1 = karty.get(1); // wg nazwy typu 1: karta bez nazwy pierwsza
		assertEquals(K1, k1.getId().intValue());
		assertEquals(1, k1.getKartOpisy().size());
		assertEquals("Opis dla sklepu", k1.getKartOpisy().iterator().next().getOpis());
		assertEquals("Wiertarka udarowa", k1.getNazwaDlaTypu(1));
		assertEquals(1, k1.getKartNazwy().size());
		assertEquals(new BigDecimal("110.70"), k1.getCenaBrutto());
		assertEquals(1, k1.getStanMag().size());
		assertEquals(0, new BigDecimal(5).compareTo(k1.getStanMag(1).getStanDysp()));
		assertEquals(1, k1.getWystOpak().size());
		assertEquals("karton", k1.getDefWystOpak().getDefOpak().getNazwaOpak());

		List<Integer> uslugi = new ArrayList<Integer>();
		for (KartotekaLight k : new KartotekaLightDAO().getUslugiList()) {
			uslugi.add(k.getId());
		}
		assertTrue(uslugi.contains(USLUGA));

		// karta grupy podrzednej nalezy tez do nadrzednej; magazyn 3 bez stanow: zadnej grupy
		List<GrupaKart> grupy = new GrupaKartDAO().getFiltredList(RODZ, null, null, 1, true, false);
		assertEquals(2, grupy.size());
		assertEquals("Elektronarzedzia", grupy.get(0).getNazwaGrupy());
		assertEquals(Integer.valueOf(GR_NADRZ), grupy.get(0).getGruIdGrupaKart());
		assertEquals(0, new GrupaKartDAO().getFiltredList(RODZ, null, null, 3, true, false).size());

		List<Nagl> naglowki = new NaglDAO().getList(Arrays.asList(NAGL1, NAGL2));
		assertEquals(Integer.valueOf(NAGL2), naglowki.get(0).getId());
		assertEquals(2, naglowki.size());
	}
}
