/*
 * Holds a link row between a ZdarzenieCrm and a Uzytkownik, keyed by a composite Id of
 * idUzytkownik and idZdarzenieCrm, plus direct references to both objects and an Integer
 * wykonujacy. The two-argument constructor fills only the Id, and the references and wykonujacy
 * stay null until their setters run. Nothing in the class ties the references to the key values,
 * so callers must keep them consistent.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

/**
 * A class that represents a link between a CRM event and a user.
 */
public class ZdarzenieCrmUzyt {
	/**
     * The composite primary key value.
     */
    private Id id;

    /**
     * Set separately from id. setZdarzenieCrm does not update id.idZdarzenieCrm, and setUzytkownik
     * does not update id.idUzytkownik.
     */
    private ZdarzenieCrm zdarzenieCrm;
    private Uzytkownik uzytkownik; 
    private Integer wykonujacy;
    
    public ZdarzenieCrmUzyt() {
    }

    /**
     * The order is idUzytkownik first and then idZdarzenieCrm, and both are passed unchanged to
     * the Id constructor.
     */
    public ZdarzenieCrmUzyt(Integer idUzytkownik, Integer idZdarzenieCrm) {
        super();
        this.id = new Id(idUzytkownik, idZdarzenieCrm);
    }

    /**
     * Returns the value of the id attribute.
     * @return Id
     */
    public Id getId() {
        return this.id;
    }
    public Uzytkownik getUzytkownik() {
		return uzytkownik;
	}

	public Integer getWykonujacy() {
		return wykonujacy;
	}
	
	public ZdarzenieCrm getZdarzenieCrm() {
		return zdarzenieCrm;
	}
    /**
     * Set the value related to the column: id
     * @param id the id values
     */
    public void setId(Id id) {
        this.id = id;
    }

	public void setUzytkownik(Uzytkownik uzytkownik) {
		this.uzytkownik = uzytkownik;
	}

	public void setWykonujacy(Integer wykonujacy) {
		this.wykonujacy = wykonujacy;
	}

	public void setZdarzenieCrm(ZdarzenieCrm zdarzenieCrm) {
		this.zdarzenieCrm = zdarzenieCrm;
	}

    /**
     * Key equality needs the exact Id class and, for each field, either both values null or
     * Integer.equals true.
     */
    public static class Id implements Serializable {
		private static final long serialVersionUID = -5260618394139360323L;

		private Integer idUzytkownik;

		private Integer idZdarzenieCrm;

        public Id() {
        }
        
        public Id(Integer idUzytkownik, Integer idZdarzenieCrm) {
			super();
			this.idUzytkownik = idUzytkownik;
			this.idZdarzenieCrm = idZdarzenieCrm;
		}

		/**
		 * {@link Object#equals(java.lang.Object)}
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
			Id other = (Id) obj;
			if (idUzytkownik == null) {
				if (other.idUzytkownik != null) {
					return false;
				}
			} else if (!idUzytkownik.equals(other.idUzytkownik)) {
				return false;
			}
			if (idZdarzenieCrm == null) {
				if (other.idZdarzenieCrm != null) {
					return false;
				}
			} else if (!idZdarzenieCrm.equals(other.idZdarzenieCrm)) {
				return false;
			}
			return true;
		}

		public Integer getIdUzytkownik() {
			return idUzytkownik;
		}

		public Integer getIdZdarzenieCrm() {
			return idZdarzenieCrm;
		}
		
		/**
		 * {@link Object#hashCode()}
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// For idUzytkownik 2 and idZdarzenieCrm null, the steps are 31*1+2 = 33, then 33*31+0
			// = 1023.
			result = prime * result + ((idUzytkownik == null) ? 0 : idUzytkownik.hashCode());
			result = prime * result + ((idZdarzenieCrm == null) ? 0 : idZdarzenieCrm.hashCode());
			return result;
		}
	
		/**
		 * Changing a field changes hashCode, so change it only while the key is not held in a
		 * hash-based collection.
		 */
		public void setIdUzytkownik(Integer idUzytkownik) {
			this.idUzytkownik = idUzytkownik;
		}
	
		public void setIdZdarzenieCrm(Integer idZdarzenieCrm) {
			this.idZdarzenieCrm = idZdarzenieCrm;
		}

    }
}
