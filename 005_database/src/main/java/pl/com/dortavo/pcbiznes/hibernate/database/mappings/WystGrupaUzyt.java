/*
 * Stores two integer ids, idGrupaUzytkownik and idUzytkownik, together with a GrupaUzytkownik
 * reference. Equality and the hash code use only the two ids, so setting or replacing the
 * reference never changes how instances compare or where they land in a hash set. It is
 * Serializable with a fixed serialVersionUID.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class WystGrupaUzyt implements Serializable
{

	private static final long	serialVersionUID	= -2817425362972317746L;

	/**
	 * Not read by equals or hashCode, and no setter keeps it in step with idGrupaUzytkownik.
	 */
	private GrupaUzytkownik	grupaUzytkownik;

	/**
	 * No constructor is declared, so both ids start null and a fresh instance hashes to 31*31=961.
	 */
	private Integer			idGrupaUzytkownik;

	private Integer			idUzytkownik;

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
		WystGrupaUzyt other = (WystGrupaUzyt) obj;
		if (idGrupaUzytkownik == null) {
			if (other.idGrupaUzytkownik != null)
				return false;
		} else if (!idGrupaUzytkownik.equals(other.idGrupaUzytkownik))
			return false;
		if (idUzytkownik == null) {
			if (other.idUzytkownik != null)
				return false;
		} else if (!idUzytkownik.equals(other.idUzytkownik))
			return false;
		return true;
	}

	public GrupaUzytkownik getGrupaUzytkownik()
	{
		return grupaUzytkownik;
	}

	public Integer getIdGrupaUzytkownik()
	{
		return idGrupaUzytkownik;
	}

	public Integer getIdUzytkownik()
	{
		return idUzytkownik;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// For idGrupaUzytkownik 4 and idUzytkownik 9 the hash is 31+4=35, then 35*31+9=1094.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idGrupaUzytkownik == null) ? 0 : idGrupaUzytkownik.hashCode());
		result = prime * result + ((idUzytkownik == null) ? 0 : idUzytkownik.hashCode());
		return result;
	}

	public void setGrupaUzytkownik(GrupaUzytkownik grupaUzytkownik)
	{
		this.grupaUzytkownik = grupaUzytkownik;
	}

	public void setIdGrupaUzytkownik(Integer idGrupaUzytkownik)
	{
		this.idGrupaUzytkownik = idGrupaUzytkownik;
	}

	public void setIdUzytkownik(Integer idUzytkownik)
	{
		this.idUzytkownik = idUzytkownik;
	}
}
