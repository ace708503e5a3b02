package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.util.HashSet;
import java.util.Set;

/**
 * Kontrahent (tabela KONTRAH).
 */
public class Kontrah {

	private Integer id;

	private String nazwa;

	/**
	 * Dane kontrahenta (aktualne maja BAZA_DANE_KONTRAH = 1)
	 */
	private Set<DaneKontrah> daneKontrah = new HashSet<DaneKontrah>();

	/**
	 * Grupy, do ktorych nalezy kontrahent (przez WYSTGRKTR)
	 */
	private Set<GrupaKontrah> grupyKontrah = new HashSet<GrupaKontrah>();

	private Set<OddzialKontrah> oddzialKontrah = new HashSet<OddzialKontrah>();

	/**
	 * Zwraca aktualne dane kontrahenta (BAZA_DANE_KONTRAH = 1), a gdy takich nie ma, dane o najwyzszym id.
	 *
	 * @return Moze byc null.
	 */
	public DaneKontrah getAktualneDane() {
		DaneKontrah wynik = null;
		for (DaneKontrah dane : daneKontrah) {
			if (Integer.valueOf(1).equals(dane.getBazaDaneKontrah())) {
				return dane;
			}
			if (wynik == null || (dane.getId() != null && wynik.getId() != null && dane.getId() > wynik.getId())) {
				wynik = dane;
			}
		}
		return wynik;
	}

	public Set<DaneKontrah> getDaneKontrah() {
		return daneKontrah;
	}

	public Set<GrupaKontrah> getGrupyKontrah() {
		return grupyKontrah;
	}

	public Integer getId() {
		return id;
	}

	public String getNazwa() {
		return nazwa;
	}

	public Set<OddzialKontrah> getOddzialKontrah() {
		return oddzialKontrah;
	}

	/**
	 * Zwraca oddzial glowny kontrahenta (ODDZIAL_GLOWNY = 1).
	 *
	 * @return Moze byc null.
	 */
	public OddzialKontrah getOddzialGlowny() {
		for (OddzialKontrah oddzial : oddzialKontrah) {
			if (oddzial.getOddzialGlowny() != null && oddzial.getOddzialGlowny().intValue() == 1) {
				return oddzial;
			}
		}
		return null;
	}

	public void setDaneKontrah(Set<DaneKontrah> daneKontrah) {
		this.daneKontrah = daneKontrah;
	}

	public void setGrupyKontrah(Set<GrupaKontrah> grupyKontrah) {
		this.grupyKontrah = grupyKontrah;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNazwa(String nazwa) {
		this.nazwa = nazwa;
	}

	public void setOddzialKontrah(Set<OddzialKontrah> oddzialKontrah) {
		this.oddzialKontrah = oddzialKontrah;
	}
}
