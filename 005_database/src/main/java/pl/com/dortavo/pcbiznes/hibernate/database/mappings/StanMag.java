/*
 * Holds a BigDecimal amount, stanDysp, keyed by a composite Id of idKartoteka and idMagazyn. The
 * Id is created together with the entity, so callers can fill its fields through getId() without
 * calling setId first. setId replaces the whole key object.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;
import java.math.BigDecimal;

public class StanMag {

  /**
   * Composite key. equals and hashCode read both fields without null checks, so both must be set
   * before the key is compared or hashed.
   */
  public static class Id implements Serializable {

    private static final long serialVersionUID = -5260618394139360323L;
    private Integer idKartoteka;
    private Integer idMagazyn;

    public Id() {

      super();

    }

    /**
     * Arguments come in the order idKartoteka, then idMagazyn.
     */
    public Id(final Integer idKartoteka, final Integer idMagazyn) {

      super();
      this.idKartoteka = idKartoteka;
      this.idMagazyn = idMagazyn;

    }

    @Override
    public boolean equals(Object that) {

      if (that instanceof Id) {
        Id id = (Id) that;
        return id.idMagazyn.equals(idMagazyn) && id.idKartoteka.equals(idKartoteka);
      } else {
        return false;
      }

    }

    public Integer getIdKartoteka() {

      return idKartoteka;

    }

    public Integer getIdMagazyn() {

      return idMagazyn;

    }

    /**
     * Adds the two hashes together, so (1, 2) and (2, 1) both hash to 3; equals still tells them
     * apart.
     */
    @Override
    public int hashCode() {

      return (idMagazyn.hashCode() + idKartoteka.hashCode());

    }

    public void setIdKartoteka(Integer idKartoteka) {

      this.idKartoteka = idKartoteka;

    }

    public void setIdMagazyn(Integer idMagazyn) {

      this.idMagazyn = idMagazyn;

    }

  }

  private Id id = new Id();

  private BigDecimal stanDysp;

  public StanMag() {

    super();

  }

  public Id getId() {

    return id;

  }

  public BigDecimal getStanDysp() {

    return stanDysp;

  }

  public void setId(Id id) {

    this.id = id;

  }

  public void setStanDysp(BigDecimal stanDysp) {

    this.stanDysp = stanDysp;

  }

}
