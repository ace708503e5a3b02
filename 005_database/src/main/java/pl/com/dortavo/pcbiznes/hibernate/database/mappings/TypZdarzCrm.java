/*
 * Plain bean holding an id, a type name and a reference to a RodzZdarzCrm, with no equality or
 * text form of its own.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class TypZdarzCrm {

  private Integer id;

  private String nazwaTypu = null;

  private RodzZdarzCrm rodzZdarzCrm = null;

  public TypZdarzCrm() {

    super();

  }

  /**
   * Both branches return the stored value, so a null id comes back as null; getNazwaTypu behaves
   * the same way.
   */
  public Integer getId() {

    if (id == null) {
      return null;
    } else {
      return id;
    }

  }

  public String getNazwaTypu() {

    if (nazwaTypu == null) {
      return null;
    } else {
      return nazwaTypu;
    }

  }

  public RodzZdarzCrm getRodzZdarzCrm() {

    return rodzZdarzCrm;

  }

  public void setId(Integer id) {

    this.id = id;

  }

  public void setNazwaTypu(String nazwaTypu) {

    this.nazwaTypu = nazwaTypu;

  }

  public void setRodzZdarzCrm(RodzZdarzCrm rodzZdarzCrm) {

    this.rodzZdarzCrm = rodzZdarzCrm;

  }

}
