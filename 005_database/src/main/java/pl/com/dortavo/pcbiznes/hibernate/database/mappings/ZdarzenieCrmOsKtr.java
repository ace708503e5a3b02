/*
 * Holds a link row whose only data is a composite Id of two Integers, idOsobaKontrah and
 * idZdarzenieCrm. The two-argument constructor builds that Id at once, while the no-argument
 * constructor leaves id null until setId is called. The nested Id compares and hashes both fields
 * with nulls handled, so rows with the same pair of values have equal keys. isModified meets the
 * Modifiable contract with a constant answer.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

/**
 * A class that represents a link between a CRM event and a contractor's person.
 */
public class ZdarzenieCrmOsKtr implements Modifiable {
    /**
     * Final and initialised to false, so isModified can only ever report false.
     */
    private final boolean modified = false;

    /**
     * The composite primary key value.
     */
    private Id id;

    public ZdarzenieCrmOsKtr() {
    }

    /**
     * Arguments go to the Id constructor in the same order, idOsobaKontrah first and then
     * idZdarzenieCrm.
     */
    public ZdarzenieCrmOsKtr(final Integer idOsobaKontrah, final Integer idZdarzenieCrm) {
        super();
        this.id = new Id(idOsobaKontrah, idZdarzenieCrm);
    }

    /**
     * Returns the value of the id attribute.
     * @return Id
     */
    public Id getId() {
        return this.id;
    }

    /**
     * This record is never reported as modified.
     * @return always false
     */
    public boolean isModified() {
        return this.modified;
    }

    /**
     * Set the value related to the column: id
     * @param id the id value
     */
    public void setId(Id id) {
        this.id = id;
    }

    /**
     * Serializable key whose equals and hashCode use the same two fields, so equal keys always
     * produce the same hash.
     */
    public static class Id implements Serializable {
        private static final long serialVersionUID = -5260618394139360323L;

        private Integer idOsobaKontrah;

        private Integer idZdarzenieCrm;

        public Id() {
        }

        public Id(final Integer idOsobaKontrah, final Integer idZdarzenieCrm) {
            super();
            this.idOsobaKontrah = idOsobaKontrah;
            this.idZdarzenieCrm = idZdarzenieCrm;
        }

        /**
         * {@link Object#equals(java.lang.Object)}
         */
        @Override
        public boolean equals(Object obj) {
            // Equal only when the other object has exactly the Id class and each field pair is
            // either both null or equal by Integer.equals. For example, (5, null) equals (5, null)
            // but not (5, 0).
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
            if (idOsobaKontrah == null) {
                if (other.idOsobaKontrah != null) {
                    return false;
                }
            } else if (!idOsobaKontrah.equals(other.idOsobaKontrah)) {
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

        public Integer getIdOsobaKontrah() {
            return idOsobaKontrah;
        }

        public Integer getIdZdarzenieCrm() {
            return idZdarzenieCrm;
        }

        /**
         * {@link Object#hashCode()}
         */
        @Override
        public int hashCode() {
            // Folds both fields into the hash with multiplier 31, and a null field counts as 0.
            // For (7, 3) the steps are 31*1+7 = 38, then 38*31+3 = 1181.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((idOsobaKontrah == null) ? 0 : idOsobaKontrah.hashCode());
            result = prime * result + ((idZdarzenieCrm == null) ? 0 : idZdarzenieCrm.hashCode());
            return result;
        }

        /**
         * Changing a field changes hashCode, so a key must not be changed while it is held in a
         * hash-based set or map.
         */
        public void setIdOsobaKontrah(Integer idOsobaKontrah) {
            this.idOsobaKontrah = idOsobaKontrah;
        }

        public void setIdZdarzenieCrm(Integer idZdarzenieCrm) {
            this.idZdarzenieCrm = idZdarzenieCrm;
        }
    }
}
