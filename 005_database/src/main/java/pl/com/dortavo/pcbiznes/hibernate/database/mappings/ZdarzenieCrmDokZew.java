/*
 * Links a ZdarzenieCrm id with an idDodDokumZew through a nested two-integer Id, which is the
 * outer object's only state. The outer class declares no equals or hashCode, so value comparisons
 * must go through getId(). Only the nested Id implements Serializable.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class ZdarzenieCrmDokZew
{

	public static class Id implements Serializable
	{
		private static final long	serialVersionUID	= -5260618394139360323L;
		private Integer	idDodDokumZew;
		private Integer	idZdarzenieCrm;
		
		public Id()
		{
		}
		
		/**
		 * Takes idZdarzenieCrm first and idDodDokumZew second, the reverse of the order in which
		 * hashCode combines them.
		 */
		public Id(Integer idZdarzenieCrm, Integer idDodDokumZew)
		{
			super();
			this.idZdarzenieCrm = idZdarzenieCrm;
			this.idDodDokumZew = idDodDokumZew;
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
			if (idDodDokumZew == null) {
				if (other.idDodDokumZew != null)
					return false;
			} else if (!idDodDokumZew.equals(other.idDodDokumZew))
				return false;
			if (idZdarzenieCrm == null) {
				if (other.idZdarzenieCrm != null)
					return false;
			} else if (!idZdarzenieCrm.equals(other.idZdarzenieCrm))
				return false;
			return true;
		}
		
		public Integer getIdDodDokumZew()
		{
			return idDodDokumZew;
		}
		public Integer getIdZdarzenieCrm()
		{
			return idZdarzenieCrm;
		}
		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode()
		{
			// For new Id(10, 4) the hash is 31+4=35, then 35*31+10=1095, because idDodDokumZew is
			// mixed in first; two null fields give 961.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((idDodDokumZew == null) ? 0 : idDodDokumZew.hashCode());
			result = prime * result + ((idZdarzenieCrm == null) ? 0 : idZdarzenieCrm.hashCode());
			return result;
		}
		public void setIdDodDokumZew(Integer idDodDokumZew)
		{
			this.idDodDokumZew = idDodDokumZew;
		}
		public void setIdZdarzenieCrm(Integer idZdarzenieCrm)
		{
			this.idZdarzenieCrm = idZdarzenieCrm;
		}
		
		
	}// class Id
	
	private Id	id;

	/**
	 * Leaves id null until setId is called.
	 */
	public ZdarzenieCrmDokZew()
	{
	}

	public ZdarzenieCrmDokZew(Id id)
	{
		super();
		this.id = id;
	}

	public Id getId()
	{
		return id;
	}

	public void setId(Id id)
	{
		this.id = id;
	}

}
