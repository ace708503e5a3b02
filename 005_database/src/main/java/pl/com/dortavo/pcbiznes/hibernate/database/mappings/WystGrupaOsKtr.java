/*
 * Pairs idGrupaOsobaKtr with idOsobaKontrah as plain integers. Equality and the hash code come
 * from that pair alone, so the object itself acts as a value key rather than nesting a separate Id
 * class. It is Serializable with a fixed serialVersionUID.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class WystGrupaOsKtr implements Serializable
{

	private static final long	serialVersionUID	= 5079386864340236553L;

	private Integer		idGrupaOsobaKtr;

	private Integer		idOsobaKontrah;

	public WystGrupaOsKtr()
	{
		super();
	}

	/**
	 * @param idGrupaOsobaKtr
	 * @param idOsobaKontrah
	 */
	public WystGrupaOsKtr(Integer idGrupaOsobaKtr, Integer idOsobaKontrah)
	{
		super();
		this.idGrupaOsobaKtr = idGrupaOsobaKtr;
		this.idOsobaKontrah = idOsobaKontrah;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Two instances are equal only when both ids match, with null matching null. Because
		// getClass is compared, a subclass instance never equals an instance of this class.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WystGrupaOsKtr other = (WystGrupaOsKtr) obj;
		if (idGrupaOsobaKtr == null) {
			if (other.idGrupaOsobaKtr != null)
				return false;
		} else if (!idGrupaOsobaKtr.equals(other.idGrupaOsobaKtr))
			return false;
		if (idOsobaKontrah == null) {
			if (other.idOsobaKontrah != null)
				return false;
		} else if (!idOsobaKontrah.equals(other.idOsobaKontrah))
			return false;
		return true;
	}

	public Integer getIdGrupaOsobaKtr()
	{
		return idGrupaOsobaKtr;
	}

	public Integer getIdOsobaKontrah()
	{
		return idOsobaKontrah;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Ids 1 and 1 hash to 31+1=32, then 32*31+1=993; the order of fields matters, since (1,2)
		// and (2,1) give different results.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idGrupaOsobaKtr == null) ? 0 : idGrupaOsobaKtr.hashCode());
		result = prime * result + ((idOsobaKontrah == null) ? 0 : idOsobaKontrah.hashCode());
		return result;
	}

	public void setIdGrupaOsobaKtr(Integer idGrupaOsobaKtr)
	{
		this.idGrupaOsobaKtr = idGrupaOsobaKtr;
	}

	public void setIdOsobaKontrah(Integer idOsobaKontrah)
	{
		this.idOsobaKontrah = idOsobaKontrah;
	}

}// class WystGrupaOsKtr
