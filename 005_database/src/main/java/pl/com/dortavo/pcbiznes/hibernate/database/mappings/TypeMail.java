/*
 * Matches TypTelefon field for field: an id, a type name and the Integer fields aktywny and
 * domyslny. The setters store them with no validation.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class TypeMail {

  private Integer aktywny;

  private Integer domyslny;

  private Integer id = null;

  private String nazwaTypu = null;

  public TypeMail() {

    super();

  }

  public Integer getAktywny() {

    return aktywny;

  }

  public Integer getDomyslny() {

    return domyslny;

  }

  public Integer getId() {

    return id;

  }

  public String getNazwaTypu() {

    return nazwaTypu;

  }

  public void setAktywny(final Integer aktywny) {

    this.aktywny = aktywny;

  }

  public void setDomyslny(final Integer domyslny) {

    this.domyslny = domyslny;

  }

  public void setId(final Integer id) {

    this.id = id;

  }

  public void setNazwaTypu(final String nazwaTypu) {

    this.nazwaTypu = nazwaTypu;

  }

  /**
   * Returns the raw nazwaTypu, so an unnamed instance prints as null rather than as an empty
   * string.
   */
  @Override
  public String toString() {

    return nazwaTypu;

  }

}
