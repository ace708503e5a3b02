/*
 * Holds an id, nazwaCeny, the Integer values aktywny and odNetto and a linked Waluta. It defines
 * value equality and a hash over all five fields.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class DefCeny {

	private Integer aktywny;
	private Integer id;
	private String nazwaCeny;
	private Integer odNetto;
	private Waluta waluta;

	/**
	 * Requires the same runtime class, then compares every field null-safely. waluta is compared
	 * through Waluta.equals, so the result for that field follows whatever rule Waluta defines.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DefCeny other = (DefCeny) obj;
		if (aktywny == null) {
			if (other.aktywny != null) {
				return false;
			}
		} else if (!aktywny.equals(other.aktywny)) {
			return false;
		}
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		if (nazwaCeny == null) {
			if (other.nazwaCeny != null) {
				return false;
			}
		} else if (!nazwaCeny.equals(other.nazwaCeny)) {
			return false;
		}
		if (odNetto == null) {
			if (other.odNetto != null) {
				return false;
			}
		} else if (!odNetto.equals(other.odNetto)) {
			return false;
		}
		if (waluta == null) {
			if (other.waluta != null) {
				return false;
			}
		} else if (!waluta.equals(other.waluta)) {
			return false;
		}
		return true;
	}

	public Integer getAktywny() {
		return aktywny;
	}

	public Integer getId() {
		return id;
	}

	public String getNazwaCeny() {
		return nazwaCeny;
	}

	public Integer getOdNetto() {
		return odNetto;
	}

	public Waluta getWaluta() {
		return waluta;
	}

	/**
	 * Combines the same five fields as equals with multiplier 31, counting null as 0, so it relies
	 * on Waluta.hashCode agreeing with Waluta.equals; with all fields null the hash is 28629151
	 * (31 to the fifth power).
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((aktywny == null) ? 0 : aktywny.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result
				+ ((nazwaCeny == null) ? 0 : nazwaCeny.hashCode());
		result = prime * result + ((odNetto == null) ? 0 : odNetto.hashCode());
		result = prime * result + ((waluta == null) ? 0 : waluta.hashCode());
		return result;
	}

	public void setAktywny(Integer aktywny) {
		this.aktywny = aktywny;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNazwaCeny(String nazwaCeny) {
		this.nazwaCeny = nazwaCeny;
	}

	public void setOdNetto(Integer odNetto) {
		this.odNetto = odNetto;
	}

	public void setWaluta(Waluta waluta) {
		this.waluta = waluta;
	}

}
