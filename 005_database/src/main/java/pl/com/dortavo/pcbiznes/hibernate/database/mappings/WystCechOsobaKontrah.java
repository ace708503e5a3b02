/*
 * Holds a string wartosc keyed by a composite Id of idOsobaKontrah and idCecha. Unlike StanMag and
 * WartCechaZdarzCrm, which create their key up front, id here starts null. So setId must run
 * before getId() can be used to read or fill key fields.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class WystCechOsobaKontrah {

  /**
   * Composite key whose equals and hashCode accept null fields and treat two nulls as equal.
   */
  public static class Id implements Serializable {

    private static final long serialVersionUID = -5260618394139360323L;
    private Integer idCecha;
    private Integer idOsobaKontrah;

    public Id() {

      super();

    }

    /**
     * Arguments come in the order idOsobaKontrah, then idCecha, which is the reverse of the field
     * declaration order.
     */
    public Id(final Integer idOsobaKontrah, final Integer idCecha) {

      super();
      this.idOsobaKontrah = idOsobaKontrah;
      this.idCecha = idCecha;

    }

    /**
     * Requires exactly the same class, so a subclass of Id never matches.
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
      final Id other = (Id) obj;
      if (idCecha == null) {
        if (other.idCecha != null) {
          return false;
        }
      } else if (!idCecha.equals(other.idCecha)) {
        return false;
      }
      if (idOsobaKontrah == null) {
        if (other.idOsobaKontrah != null) {
          return false;
        }
      } else if (!idOsobaKontrah.equals(other.idOsobaKontrah)) {
        return false;
      }
      return true;

    }

    public Integer getIdCecha() {

      return idCecha;

    }

    public Integer getIdOsobaKontrah() {

      return idOsobaKontrah;

    }

    /**
     * For idCecha 2 and idOsobaKontrah 5 the result is (31 + 2) * 31 + 5 = 1028. With both fields
     * null it is 961.
     */
    @Override
    public int hashCode() {

      final int prime = 31;
      int result = 1;
      result = prime * result + (idCecha == null ? 0 : idCecha.hashCode());
      result = prime * result + (idOsobaKontrah == null ? 0 : idOsobaKontrah.hashCode());
      return result;

    }

    public void
        setIdCecha(Integer idCecha) {

      this.idCecha = idCecha;

    }

    public void setIdOsobaKontrah(Integer idOsobaKontrah) {

      this.idOsobaKontrah = idOsobaKontrah;

    }

  }

  private Id id;

  private String wartosc;

  public WystCechOsobaKontrah() {

    super();

  }

  public Id getId() {

    return id;

  }

  public String getWartosc() {

    return wartosc;

  }

  public void setId(Id id) {

    this.id = id;

  }

  public void setWartosc(String wartosc) {

    this.wartosc = wartosc;

  }

}
