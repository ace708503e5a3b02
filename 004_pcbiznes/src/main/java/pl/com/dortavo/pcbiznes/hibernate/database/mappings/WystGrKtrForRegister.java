package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

/**
 * Klasa przeznaczona do uzycia w rejestrze przynaleznosci kontrahentow do
 * grup kontrahentow
 * 
 * 
 */
public class WystGrKtrForRegister {

	/**
	 * Zlozony identyfikator (grupa kontrahentow + kontrahent)
	 * 
	 * 
	 */
	public static class Id implements Serializable {

		/**
		 * Wersja serializacji
		 */
		private static final long serialVersionUID = -2985993821899550635L;

		/**
		 * Id grupy kontrahentow
		 */
		private Integer idGrupaKontrah;

		/**
		 * Id kontrahenta
		 */
		private Integer idKontrah;

		/**
		 * Konstruktor bezparametrowy
		 */
		public Id() {
		}

		/**
		 * Konstruktor generyczny
		 * 
		 * @param idGrupaKontrah
		 *            Id grupy kontrahentow
		 * @param idKontrah
		 *            Id kontrahenta
		 */
		public Id(Integer idGrupaKontrah, Integer idKontrah) {
			super();
			this.idGrupaKontrah = idGrupaKontrah;
			this.idKontrah = idKontrah;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			// Uses getClass rather than instanceof, so a subclass instance never equals a plain
			// Id. Two nulls in the same field count as equal.
			if (getClass() != obj.getClass()) {
				return false;
			}
			Id other = (Id) obj;
			if (idGrupaKontrah == null) {
				if (other.idGrupaKontrah != null) {
					return false;
				}
			} else if (!idGrupaKontrah.equals(other.idGrupaKontrah)) {
				return false;
			}
			if (idKontrah == null) {
				if (other.idKontrah != null) {
					return false;
				}
			} else if (!idKontrah.equals(other.idKontrah)) {
				return false;
			}
			return true;
		}

		/**
		 * @return the idGrupaKontrah
		 */
		public Integer getIdGrupaKontrah() {
			return idGrupaKontrah;
		}

		/**
		 * @return the idKontrah
		 */
		public Integer getIdKontrah() {
			return idKontrah;
		}

		@Override
		public int hashCode() {
			// Must use the same two fields as equals. With idGrupaKontrah 2 and idKontrah 3 the
			// result is (31*1 + 2)*31 + 3 = 1026.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((idGrupaKontrah == null) ? 0 : idGrupaKontrah.hashCode());
			result = prime * result + ((idKontrah == null) ? 0 : idKontrah.hashCode());
			return result;
		}

		/**
		 * @param idGrupaKontrah
		 *            the idGrupaKontrah to set
		 */
		public void setIdGrupaKontrah(Integer idGrupaKontrah) {
			// Changing a field changes hashCode. An Id already held in a HashSet or used as a
			// HashMap key can no longer be found after a setter call.
			this.idGrupaKontrah = idGrupaKontrah;
		}

		/**
		 * @param idKontrah
		 *            the idKontrah to set
		 */
		public void setIdKontrah(Integer idKontrah) {
			this.idKontrah = idKontrah;
		}
	}

	/**
	 * Klasa zlozona reprezentujaca id
	 */
	private Id id;

	/**
	 * Id rodzaj grupy kontrahentow
	 */
	private Integer idRodzGrupKtr;

	/**
	 * Konstruktor bezparametrowy
	 */
	public WystGrKtrForRegister() {
	}

	/**
	 * Konstruktor generyczny
	 * 
	 * @param idGrupaKontrah
	 *            Id grupy kontrahentow
	 * @param idKontrah
	 *            Id kontrahenta
	 * @param idRodzGrupKtr
	 *            Id rodzaj grupy kontrahentow
	 */
	public WystGrKtrForRegister(Integer idGrupaKontrah, Integer idKontrah, Integer idRodzGrupKtr) {
		super();
		// Builds a new composite key. The no-argument constructor leaves id null.
		id = new Id(idGrupaKontrah, idKontrah);
		this.idRodzGrupKtr = idRodzGrupKtr;
	}

	/**
	 * @return the id
	 */
	public Id getId() {
		return id;
	}

	/**
	 * @return the idRodzGrupKtr
	 */
	public Integer getIdRodzGrupKtr() {
		return idRodzGrupKtr;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Id id) {
		this.id = id;
	}

	/**
	 * @param idRodzGrupKtr
	 *            the idRodzGrupKtr to set
	 */
	public void setIdRodzGrupKtr(Integer idRodzGrupKtr) {
		this.idRodzGrupKtr = idRodzGrupKtr;
	}

}
