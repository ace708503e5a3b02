/*
 * Plain bean holding a number string, an Integer id and references to a TypTelefon and a
 * Uzytkownik. Uzytkownik keeps its own TelUzyt reference, and neither setter updates the other
 * side, so callers link both ends themselves.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class TelUzyt {

  private Integer id = null;
  private String numer = null;
  private TypTelefon typTelefon = null;
  private Uzytkownik uzytkownik = null;

  public TelUzyt() {

    super();

  }

  public Integer getId() {

    return id;

  }

  public String getNumer() {

    return numer;

  }

  public TypTelefon getTypTelefon() {

    return typTelefon;

  }

  public Uzytkownik getUzytkownik() {

    return uzytkownik;

  }

  public void setId(Integer id) {

    this.id = id;

  }

  public void setNumer(String numer) {

    this.numer = numer;

  }

  public void setTypTelefon(TypTelefon typTelefon) {

    this.typTelefon = typTelefon;

  }

  public void setUzytkownik(Uzytkownik uzytkownik) {

    this.uzytkownik = uzytkownik;

  }

}
