/*
 * Stores a string value, wartCechy, for a CechaZdarzCrm, keyed by a composite Id of idZdarzenieCrm
 * and idCechaZdarzCrm. The three-argument constructor builds the key from the given idZdarzenieCrm
 * and the CechaZdarzCrm's own id. Later setters change only their own field, so a caller that
 * swaps the CechaZdarzCrm also sets a matching Id.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class WartCechaZdarzCrm
    implements Serializable {

  /**
   * Composite key. equals and hashCode dereference both fields directly, so both must be non-null
   * before the key is compared or hashed.
   */
  public static class Id implements Serializable {

    private static final long serialVersionUID = -5260618394139360323L;
    private Integer idCechaZdarzCrm;
    private Integer idZdarzenieCrm;

    public Id() {

      super();

    }

    /**
     * Arguments come in the order idZdarzenieCrm, then idCechaZdarzCrm.
     */
    public Id(Integer idZdarzenieCrm, Integer idCechaZdarzCrm) {

      super();
      this.idZdarzenieCrm = idZdarzenieCrm;
      this.idCechaZdarzCrm = idCechaZdarzCrm;

    }

    @Override
    public boolean equals(Object that) {

      if (that instanceof Id) {
        Id id = (Id) that;
        return id.idZdarzenieCrm.equals(idZdarzenieCrm) && id.idCechaZdarzCrm.equals(idCechaZdarzCrm);
      } else {
        return false;
      }

    }

    public Integer getIdCechaZdarzCrm() {

      return idCechaZdarzCrm;

    }

    public Integer getIdZdarzenieCrm() {

      return idZdarzenieCrm;

    }

    /**
     * The plain sum makes swapped values collide: (4, 9) and (9, 4) both hash to 13, and equals
     * still separates them.
     */
    @Override
    public int hashCode() {

      return (idZdarzenieCrm.hashCode() + idCechaZdarzCrm.hashCode());

    }

    public void setIdCechaZdarzCrm(Integer idCechaZdarzCrm) {

      this.idCechaZdarzCrm = idCechaZdarzCrm;

    }

    public void setIdZdarzenieCrm(Integer idZdarzenieCrm) {

      this.idZdarzenieCrm = idZdarzenieCrm;

    }

  }

  private static final long serialVersionUID = 1653338654370042576L;

  private CechaZdarzCrm cechaZdarzCrm;

  private Id id = new Id();

  private String wartCechy;

  public WartCechaZdarzCrm() {

    super();

  }

  /**
   * cechaZdarzCrm must be non-null, because its getId() supplies the second key part.
   */
  public WartCechaZdarzCrm(Integer idZdarzenieCrm, CechaZdarzCrm cechaZdarzCrm, String wartCechy) {

    this.id = new Id(idZdarzenieCrm, cechaZdarzCrm.getId());
    this.cechaZdarzCrm = cechaZdarzCrm;
    this.wartCechy = wartCechy;

  }

  public CechaZdarzCrm getCechaZdarzCrm() {

    return cechaZdarzCrm;

  }

  public Id getId() {

    return id;

  }

  public String getWartCechy() {

    return wartCechy;

  }

  public void setCechaZdarzCrm(CechaZdarzCrm cechaZdarzCrm) {

    this.cechaZdarzCrm = cechaZdarzCrm;

  }

  public void setId(Id id) {

    this.id = id;

  }

  public void setWartCechy(String wartCechy) {

    this.wartCechy = wartCechy;

  }

  /**
   * Produces "Feature: <name>, Value: <value>", printing null for a missing feature or value.
   */
  @Override
  public String toString() {

    StringBuffer sb = new StringBuffer();
    sb.append("Feature: ").append(cechaZdarzCrm == null ? null : cechaZdarzCrm.getNazwaCechy());
    sb.append(", Value: ").append(wartCechy);
    return sb.toString();

  }

}
