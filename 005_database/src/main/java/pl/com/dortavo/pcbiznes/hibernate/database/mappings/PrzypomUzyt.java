/*
 * Carries one row of data as a plain bean of seventeen fields: five Dates, one String and eleven
 * Integers. Accessors only read and assign, with no checks and no links between fields, so any mix
 * of values, including all nulls, can be stored. Related records are named by raw Integer ids
 * (idUzytkownik, idUzytkownikOd, idZdarzenieCrm) rather than by object, so loading those objects
 * is left to callers.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.util.Date;

public class PrzypomUzyt {

	/**
	 * The Date fields are stored and returned by reference and never copied, so mutating a Date
	 * taken from a getter also changes this object's state.
	 */
	private Date dataPrzypom;
	private Date dataPrzypomOrg;
	private Date dataPrzypomStart;

	/**
	 * These two fields are typed as Date like the others, not as numbers, so callers read and set
	 * them as Date values.
	 */
	private Date deltaPrzypom;
	private Date deltaPrzypomOrg;

	private Integer dzienTygodnia;

	private Integer id;

	private Integer idUzytkownik;
	private Integer idUzytkownikOd;

	private Integer idZdarzenieCrm;
	/**
	 * Coded values are held as boxed Integers, and this class gives them no meaning or range.
	 * Callers should compare them with equals or check for null first, because unboxing a null
	 * Integer throws NullPointerException.
	 */
	private Integer rodzajPrzypom;
	private Integer rodzOkres;

	/**
	 * status and statusW are independent: setting one never changes the other.
	 */
	private Integer status;
	private Integer statusW;

	private String trescPrzypom;

	private Integer typKiedyPrzypom;
	private Integer typPrzypom;

	public Date getDataPrzypom() {
		return dataPrzypom;
	}

	public Date getDataPrzypomOrg() {
		return dataPrzypomOrg;
	}

	public Date getDataPrzypomStart() {
		return dataPrzypomStart;
	}

	public Date getDeltaPrzypom() {
		return deltaPrzypom;
	}

	public Date getDeltaPrzypomOrg() {
		return deltaPrzypomOrg;
	}

	public Integer getDzienTygodnia() {
		return dzienTygodnia;
	}

	public Integer getId() {
		return id;
	}

	public Integer getIdUzytkownik() {
		return idUzytkownik;
	}

	public Integer getIdUzytkownikOd() {
		return idUzytkownikOd;
	}

	public Integer getIdZdarzenieCrm() {
		return idZdarzenieCrm;
	}

	public Integer getRodzajPrzypom() {
		return rodzajPrzypom;
	}

	public Integer getRodzOkres() {
		return rodzOkres;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getStatusW() {
		return statusW;
	}

	public String getTrescPrzypom() {
		return trescPrzypom;
	}

	public Integer getTypKiedyPrzypom() {
		return typKiedyPrzypom;
	}

	public Integer getTypPrzypom() {
		return typPrzypom;
	}

	public void setDataPrzypom(Date dataPrzypom) {
		this.dataPrzypom = dataPrzypom;
	}

	public void setDataPrzypomOrg(Date dataPrzypomOrg) {
		this.dataPrzypomOrg = dataPrzypomOrg;
	}

	public void setDataPrzypomStart(Date dataPrzypomStart) {
		this.dataPrzypomStart = dataPrzypomStart;
	}

	public void setDeltaPrzypom(Date deltaPrzypom) {
		this.deltaPrzypom = deltaPrzypom;
	}

	public void setDeltaPrzypomOrg(Date deltaPrzypomOrg) {
		this.deltaPrzypomOrg = deltaPrzypomOrg;
	}

	public void setDzienTygodnia(Integer dzienTygodnia) {
		this.dzienTygodnia = dzienTygodnia;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIdUzytkownik(Integer idUzytkownik) {
		this.idUzytkownik = idUzytkownik;
	}

	public void setIdUzytkownikOd(Integer idUzytkownikOd) {
		this.idUzytkownikOd = idUzytkownikOd;
	}

	public void setIdZdarzenieCrm(Integer idZdarzenieCrm) {
		this.idZdarzenieCrm = idZdarzenieCrm;
	}

	public void setRodzajPrzypom(Integer rodzajPrzypom) {
		this.rodzajPrzypom = rodzajPrzypom;
	}

	public void setRodzOkres(Integer rodzOkres) {
		this.rodzOkres = rodzOkres;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStatusW(Integer statusW) {
		this.statusW = statusW;
	}

	public void setTrescPrzypom(String trescPrzypom) {
		this.trescPrzypom = trescPrzypom;
	}

	public void setTypKiedyPrzypom(Integer typKiedyPrzypom) {
		this.typKiedyPrzypom = typKiedyPrzypom;
	}

	public void setTypPrzypom(Integer typPrzypom) {
		this.typPrzypom = typPrzypom;
	}
}
