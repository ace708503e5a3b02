/*
 * Holds a record that links a group id to a Kartoteka, plus a nested Id that pairs a group id with
 * a Kartoteka id. The outer object and its Id are filled separately, through setters or
 * constructors. Nothing copies idGrupaKart from one to the other, so code that needs the two to
 * agree must set both. Both classes are Serializable with fixed serialVersionUID values, so
 * changing a value breaks reading instances serialized under the old one.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class WystGrKart implements Serializable
{

	private static final long	serialVersionUID	= -4318185068160180531L;

	/**
	 * Key made of two integers and compared by value: equals and hashCode use both fields, and
	 * either may be null, so two Id objects with the same numbers match in hash sets and maps.
	 */
	public static class Id implements Serializable
	{

		private static final long	serialVersionUID	= -2985993821899550635L;

		private Integer		idGrupaKart;
		
		private Integer		idKartoteka;

		/**
		 * Leaves both ids null; the setters fill them in afterwards.
		 */
		public Id()
		{
		}
		
	
		/**
		 * @param idGrupaKart
		 * @param idKartoteka
		 */
		public Id(Integer idGrupaKart, Integer idKartoteka)
		{
			super();
			this.idGrupaKart = idGrupaKart;
			this.idKartoteka = idKartoteka;
		}


		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Id other = (Id) obj;
			if (idGrupaKart == null) {
				if (other.idGrupaKart != null)
					return false;
			} else if (!idGrupaKart.equals(other.idGrupaKart))
				return false;
			if (idKartoteka == null) {
				if (other.idKartoteka != null)
					return false;
			} else if (!idKartoteka.equals(other.idKartoteka))
				return false;
			return true;
		}


		public Integer getIdGrupaKart()
		{
			return idGrupaKart;
		}


		public Integer getIdKartoteka()
		{
			return idKartoteka;
		}


		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode()
		{
			// Mixes the ids in field order with 31. For idGrupaKart 2 and idKartoteka 5 it gives
			// 31+2=33, then 33*31+5=1028. Swapping them gives 1118, and two nulls give 961.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((idGrupaKart == null) ? 0 : idGrupaKart.hashCode());
			result = prime * result + ((idKartoteka == null) ? 0 : idKartoteka.hashCode());
			return result;
		}


		public void setIdGrupaKart(Integer idGrupaKart)
		{
			this.idGrupaKart = idGrupaKart;
		}


		public void setIdKartoteka(Integer idKartoteka)
		{
			this.idKartoteka = idKartoteka;
		}

	}// class Id

	/**
	 * The id key and the plain idGrupaKart are independent fields; setting one does not change the
	 * other.
	 */
	private Id			id;

	private Integer		idGrupaKart;

	public Integer getIdRodzGrupKart()
	{
		return idRodzGrupKart;
	}

	public void setIdRodzGrupKart(Integer idRodzGrupKart)
	{
		this.idRodzGrupKart = idRodzGrupKart;
	}

	private Integer		idRodzGrupKart;

	private Kartoteka	kartoteka;

	public WystGrKart()
	{
		super();
	}

	/**
	 * @param idGrupaKart
	 * @param kartoteka
	 * @param idRodzGrupKart
	 */
	public WystGrKart(Integer idGrupaKart, Kartoteka kartoteka, Integer idRodzGrupKart)
	{
		// Sets the three plain fields only; id stays null until setId is called.
		super();
		this.idGrupaKart = idGrupaKart;
		this.kartoteka = kartoteka;
		this.idRodzGrupKart = idRodzGrupKart;
	}

	public Id getId()
	{
		return id;
	}

	public Integer getIdGrupaKart()
	{
		return idGrupaKart;
	}

	public Kartoteka getKartoteka()
	{
		return kartoteka;
	}

	public void setId(Id id)
	{
		this.id = id;
	}

	public void setIdGrupaKart(Integer idGrupaKart)
	{
		this.idGrupaKart = idGrupaKart;
	}

	public void setKartoteka(Kartoteka kartoteka)
	{
		this.kartoteka = kartoteka;
	}

}// class WystGrKart
