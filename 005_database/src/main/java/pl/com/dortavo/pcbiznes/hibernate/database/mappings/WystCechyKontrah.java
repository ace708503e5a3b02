/*
 * Holds a string wartosc for a pair of a Cecha and a Kontrah, keeping both object references plus
 * a separate composite Id of idCecha and idKontrah. Nothing here links the references to the key.
 * The two-argument constructor stores the references but leaves id null, so the caller supplies a
 * matching Id through setId.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;

public class WystCechyKontrah
    implements Serializable {

  private static final long serialVersionUID = -1650533163683746881L;

  /**
   * equals and hashCode dereference both fields, so both must be set first. equals uses
   * instanceof, so an instance of a subclass of Id can compare equal.
   */
  public static class Id implements Serializable {

    private static final long serialVersionUID = -5260618394139360323L;
    private Integer idCecha;
    private Integer idKontrah;

    public Id() {

      super();

    }

    /**
     * Arguments come in the order idCecha, then idKontrah, the opposite of the Id in
     * WystCechOsobaKontrah.
     */
    public Id(Integer idCecha, Integer idKontrah) {

      super();
      this.idCecha = idCecha;
      this.idKontrah = idKontrah;

    }

    @Override
    public boolean equals(Object that) {

      if (that instanceof Id) {
        Id id = (Id) that;
        return id.idCecha.equals(idCecha) && id.idKontrah.equals(idKontrah);
      } else {
        return false;
      }

    }

    public Integer getIdCecha() {

      return idCecha;

    }

    public Integer getIdKontrah() {

      return idKontrah;

    }

    /**
     * Adds the two hashes together; for example, idCecha 3 and idKontrah 8 give 11.
     */
    @Override
    public int hashCode() {

      return (idCecha.hashCode() + idKontrah.hashCode());

    }

    public void setIdCecha(final Integer idCecha) {

      this.idCecha = idCecha;

    }

    public void setIdKontrah(final Integer idKontrah) {

      this.idKontrah = idKontrah;

    }

  }

  private Cecha cecha;
  private Id id;
  private Kontrah kontrah;
  private String wartosc;

  public WystCechyKontrah() {

    super();

  }

  public WystCechyKontrah(Cecha cecha, Kontrah kontrah) {

    super();
    this.cecha = cecha;
    this.kontrah = kontrah;

  }

  public Cecha getCecha() {

    return cecha;

  }

  public Id getId() {

    return id;

  }

  public Kontrah getKontrah() {

    return kontrah;

  }

  public String getWartosc() {

    return wartosc;

  }

  public void setCecha(final Cecha cecha) {

    this.cecha = cecha;

  }

  public void setId(final Id id) {

    this.id = id;

  }

  public void setKontrah(final Kontrah kontrah) {

    this.kontrah = kontrah;

  }

  public void
      setWartosc(final String wartosc) {

    this.wartosc = wartosc;

  }

}
