/*
 * Holds an id, the idKartoteka id, nazwaOpak, an Integer aktywny and two BigDecimal quantities,
 * iloscWOpak and prog, through plain getters and setters. It has no equals, so instances compare
 * by identity.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.math.BigDecimal;

public class DefOpak {

	private Integer aktywny;
	private Integer id;
	private Integer idKartoteka;
	/**
	 * BigDecimal keeps fractional amounts exact; the setter stores whatever scale the caller
	 * passes.
	 */
	private BigDecimal iloscWOpak;
	private String nazwaOpak;
	private BigDecimal prog;

	public Integer getAktywny() {
		return aktywny;
	}

	public Integer getId() {
		return id;
	}

	public Integer getIdKartoteka() {
		return idKartoteka;
	}

	public BigDecimal getIloscWOpak() {
		return iloscWOpak;
	}

	public String getNazwaOpak() {
		return nazwaOpak;
	}

	public BigDecimal getProg() {
		return prog;
	}

	public void setAktywny(Integer aktywny) {
		this.aktywny = aktywny;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIdKartoteka(Integer idKartoteka) {
		this.idKartoteka = idKartoteka;
	}

	public void setIloscWOpak(BigDecimal iloscWOpak) {
		this.iloscWOpak = iloscWOpak;
	}

	public void setNazwaOpak(String nazwaOpak) {
		this.nazwaOpak = nazwaOpak;
	}

	public void setProg(BigDecimal prog) {
		this.prog = prog;
	}

}
