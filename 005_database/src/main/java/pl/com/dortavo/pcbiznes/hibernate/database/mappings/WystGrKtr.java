/*
 * Links a Kontrah to a GrupaKontrah and a RodzGrupKtr by holding object references. A nested Id
 * keeps a pair of integer ids as a key that is compared by value. The references and the Id are
 * set independently. The three-argument constructor fills only the references and leaves id null,
 * so the Id must be supplied through setId. Both classes are Serializable with fixed
 * serialVersionUID values.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class WystGrKtr implements Serializable
{

	private static final long	serialVersionUID	= -4318185068160180531L;

	/**
	 * Key of two nullable integers; equality and the hash code both depend on the pair, so two Id
	 * objects holding the same numbers match in hash-based collections.
	 */
	public static class Id implements Serializable
	{

		private static final long	serialVersionUID	= -2985993821899550635L;

		private Integer		idGrupaKontrah;
		
		private Integer		idKontrah;

		public Id()
		{
		}
		
	
		/**
		 * @param idGrupaKontrah
		 * @param idKontrah
		 */
		public Id(Integer idGrupaKontrah, Integer idKontrah)
		{
			super();
			this.idGrupaKontrah = idGrupaKontrah;
			this.idKontrah = idKontrah;
		}


		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj)
		{
			// Checks identity, then null, then exact class before casting. Because getClass is
			// used rather than instanceof, an instance of a subclass never equals an Id.
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Id other = (Id) obj;
			if (idGrupaKontrah == null) {
				if (other.idGrupaKontrah != null)
					return false;
			} else if (!idGrupaKontrah.equals(other.idGrupaKontrah))
				return false;
			if (idKontrah == null) {
				if (other.idKontrah != null)
					return false;
			} else if (!idKontrah.equals(other.idKontrah))
				return false;
			return true;
		}


		public Integer getIdGrupaKontrah()
		{
			return idGrupaKontrah;
		}


		public Integer getIdKontrah()
		{
			return idKontrah;
		}


		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode()
		{
			// For idGrupaKontrah 3 and idKontrah 7 the hash is 31+3=34, then 34*31+7=1061; a null
			// id adds 0 in its place.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((idGrupaKontrah == null) ? 0 : idGrupaKontrah.hashCode());
			result = prime * result + ((idKontrah == null) ? 0 : idKontrah.hashCode());
			return result;
		}


		public void setIdGrupaKontrah(Integer idGrupaKontrah)
		{
			this.idGrupaKontrah = idGrupaKontrah;
		}


		public void setIdKontrah(Integer idKontrah)
		{
			this.idKontrah = idKontrah;
		}

	}// class Id

	private GrupaKontrah	grupaKonrah;

	private Id				id;

	private Kontrah			kontrah;

	private RodzGrupKtr	rodzGrupKtr;

	/**
	 * Leaves every reference and the id null.
	 */
	public WystGrKtr()
	{
		super();
	}

	/**
	 * @param grupaKonrah
	 * @param kontrah
	 * @param rodzGrupKtr
	 */
	public WystGrKtr(GrupaKontrah grupaKonrah, Kontrah kontrah, RodzGrupKtr rodzGrupKtr)
	{
		super();
		this.grupaKonrah = grupaKonrah;
		this.kontrah = kontrah;
		this.rodzGrupKtr = rodzGrupKtr;
	}

	public GrupaKontrah getGrupaKonrah()
	{
		return grupaKonrah;
	}

	public Id getId()
	{
		return id;
	}

	public Kontrah getKontrah()
	{
		return kontrah;
	}

	public RodzGrupKtr getRodzGrupKtr()
	{
		return rodzGrupKtr;
	}

	public void setGrupaKonrah(GrupaKontrah grupaKonrah)
	{
		this.grupaKonrah = grupaKonrah;
	}

	public void setId(Id id)
	{
		this.id = id;
	}

	public void setKontrah(Kontrah kontrah)
	{
		this.kontrah = kontrah;
	}

	public void setRodzGrupKtr(RodzGrupKtr rodzGrupKtr)
	{
		this.rodzGrupKtr = rodzGrupKtr;
	}

}// class WystGrKtr
