/*
 * Plain bean with two Integer fields, id and aktywny, and two strings, nazwaTypu and opisTypu. All
 * four start null, and the accessors only copy them in and out. No equals, hashCode or toString is
 * overridden, so instances compare by identity.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class TypZasobuCrm {

  private Integer aktywny;
  private Integer id;
  private String nazwaTypu;

  private String opisTypu;

  public TypZasobuCrm() {

    super();

  }

  public Integer getAktywny() {

    return aktywny;

  }

  public Integer getId() {

    return id;

  }

  public String getNazwaTypu() {

    return nazwaTypu;

  }

  public String getOpisTypu() {

    return opisTypu;

  }

  public void setAktywny(Integer aktywny) {

    this.aktywny = aktywny;

  }

  public void setId(Integer id) {

    this.id = id;

  }

  public void setNazwaTypu(String nazwaTypu) {

    this.nazwaTypu = nazwaTypu;

  }

  public void setOpisTypu(String opisTypu) {

    this.opisTypu = opisTypu;

  }

}
