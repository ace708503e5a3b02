package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.math.BigDecimal;

/**
 * One basket line. Its identity is the product alone.
 */
public class SklKoszykPoz {

	private Integer id;

	private SklKoszykNagl sklKoszykNagl;

	private Kartoteka kartoteka;

	private UrzZew urzZew;

	private BigDecimal ilosc;

	/**
	 * Only the product id counts. id, quantity and urzZew are ignored, so two lines for the same
	 * product are equal; addPozycje merges on this. A non-null product must have a non-null id.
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
		SklKoszykPoz other = (SklKoszykPoz) obj;
		if (kartoteka == null) {

			if (other.kartoteka != null) {

				return false;
			}
		} else if (other.kartoteka == null || !kartoteka.getId().equals(other.kartoteka.getId())) {

			return false;
		}
		return true;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {

		return id;
	}

	/**
	 * @return the ilosc
	 */
	public BigDecimal getIlosc() {

		return ilosc;
	}

	/**
	 * @return the kartoteka
	 */
	public Kartoteka getKartoteka() {

		return kartoteka;
	}

	/**
	 * @return the sklKoszykNagl
	 */
	public SklKoszykNagl getSklKoszykNagl() {

		return sklKoszykNagl;
	}

	/**
	 * SUMA NETTO KGO * (1 + STAWKA VAT KARTOTEKI KGO)
	 * 
	 * @return the sumaBruttoKGO
	 */
	public BigDecimal getSumaBruttoKGO() {

		// The VAT rate is a fraction: net 100 with rate 0.23 gives 100 × 1.23 = 123. Null when
		// there is no KGO net sum.
		BigDecimal ret = null;
		final BigDecimal sumaNettoKGO = getSumaNettoKGO();

		if (sumaNettoKGO != null) {

			final BigDecimal vat = kartoteka.getKartKGO().getKartotekaKGO().getStawkaVat().getWartosc();
			ret = sumaNettoKGO.multiply(BigDecimal.ONE.add(vat));
		}

		return ret;
	}

	/**
	 * OBLICZONA NA BAZIE PRZELICZNIKA KARTOTEKA KGO CENA NETTO KGO * ILOSC
	 * DANEJ POZYCJI
	 * 
	 * @return the sumaNettoKGO
	 */
	public BigDecimal getSumaNettoKGO() {

		// Null when the product has no KGO data. kartoteka and ilosc must not be null. For example
		// 12.50 × 4 = 50.00.
		BigDecimal ret = null;
		final KartKGO kartKGO = kartoteka.getKartKGO();

		if (kartKGO != null) {

			ret = kartKGO.getCenaNettoKGO().multiply(ilosc);
		}

		return ret;
	}

	/**
	 * @return the urzZew
	 */
	public UrzZew getUrzZew() {

		return urzZew;
	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		// Hashes only the product id, matching equals.
		result = prime * result + (kartoteka == null ? 0 : kartoteka.getId().hashCode());
		return result;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {

		this.id = id;
	}

	/**
	 * @param ilosc
	 *            the ilosc to set
	 */
	public void setIlosc(BigDecimal ilosc) {

		this.ilosc = ilosc;
	}

	/**
	 * @param kartoteka
	 *            the kartoteka to set
	 */
	public void setKartoteka(Kartoteka kartoteka) {

		this.kartoteka = kartoteka;
	}

	/**
	 * @param sklKoszykNagl
	 *            the sklKoszykNagl to set
	 */
	public void setSklKoszykNagl(SklKoszykNagl sklKoszykNagl) {

		this.sklKoszykNagl = sklKoszykNagl;
	}

	/**
	 * @param urzZew
	 *            the urzZew to set
	 */
	public void setUrzZew(UrzZew urzZew) {

		this.urzZew = urzZew;
	}

	@Override
	public String toString() {

		final StringBuffer ret = new StringBuffer();
		ret.append("id: ").append(this.id).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
		// The cast gives both branches of the conditional one type for append.
		ret.append("id_sklkoszyknagl: ").append(//$NON-NLS-1$
				this.sklKoszykNagl == null ? "null" : (Object) this.sklKoszykNagl.getId()).append(", "); //$NON-NLS-1$

		if (getKartoteka() != null) {

			ret.append("id_kartoteka: ").append(//$NON-NLS-1$
					this.kartoteka == null ? null : this.kartoteka.getId()).append(", "); //$NON-NLS-1$
		}

		ret.append("urzzew: ").append(this.urzZew).append(", "); //$NON-NLS-1$ //$NON-NLS-2$
		ret.append("ilosc: ").append(this.ilosc); //$NON-NLS-1$
		return ret.toString();
	}
}
