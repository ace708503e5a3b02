/*
 * Holds one record's data as a plain bean: a timestamp, two text fields, a position number, a raw
 * Integer link idZdarzenieCrm and two Uzytkownik objects held by reference. Getters and setters
 * only read or assign, with no checks, so any field may be null. toString builds a multi-line text
 * dump of most fields.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.util.Date;

public class PrzenZdarzenieCrm {

	/**
	 * Date is mutable and is stored and returned by reference, so later changes to a Date passed
	 * to setDataCzas show up here too.
	 */
	private Date dataCzas;

	private Integer id;
	private Integer idZdarzenieCrm;

	private Integer lp;

	private String opis;
	private String uwagi;

	private Uzytkownik uzytkownik;
	private Uzytkownik uzytkownikWyk;

	public Date getDataCzas() {
		return dataCzas;
	}

	public Integer getId() {
		return id;
	}

	public Integer getIdZdarzenieCrm() {
		return idZdarzenieCrm;
	}

	public Integer getLp() {
		return lp;
	}

	public String getOpis() {
		return opis;
	}

	public String getUwagi() {
		return uwagi;
	}

	public Uzytkownik getUzytkownik() {
		return uzytkownik;
	}

	public Uzytkownik getUzytkownikWyk() {
		return uzytkownikWyk;
	}

	public void setDataCzas(Date dataCzas) {
		this.dataCzas = dataCzas;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIdZdarzenieCrm(Integer idZdarzenieCrm) {
		this.idZdarzenieCrm = idZdarzenieCrm;
	}

	public void setLp(Integer lp) {
		this.lp = lp;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	public void setUwagi(String uwagi) {
		this.uwagi = uwagi;
	}

	public void setUzytkownik(Uzytkownik uzytkownik) {
		this.uzytkownik = uzytkownik;
	}

	public void setUzytkownikWyk(Uzytkownik uzytkownikWyk) {
		this.uzytkownikWyk = uzytkownikWyk;
	}

	@Override
	public String toString() {
		// A null field is appended as the text "null". The two Uzytkownik lines use that type's
		// own toString, and no newline is added after them.
		StringBuffer buffer = new StringBuffer();

		buffer.append("PrzenZdarzenieCrm:\n");
		buffer.append("Id: ").append(this.id).append("\n");
		buffer.append("Uzytkownik:\n").append(this.uzytkownik);
		buffer.append("UzytkownikWyk:\n").append(this.uzytkownikWyk);
		buffer.append("Data: ").append(this.dataCzas).append("\n");
		buffer.append("Opis: ").append(this.opis).append("\n");
		buffer.append("Uwagi: ").append(this.uwagi).append("\n");
		buffer.append("Lp: ").append(this.lp).append("\n");

		return buffer.toString();
	}

	/**
	 * Nested enum whose two constants match the opis and uwagi fields by name.
	 */
	public static enum RodzajPrzeniesieniaCrm{opis,uwagi}
}
