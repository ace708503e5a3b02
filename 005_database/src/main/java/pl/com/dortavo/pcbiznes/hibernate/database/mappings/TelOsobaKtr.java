/*
 * Plain bean that links a number string to an OsobaKontrah and a TypTelefon by reference, plus an
 * Integer id. Every field starts as null and stays null until its setter runs. It defines no
 * equality and no text form of its own.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class TelOsobaKtr {

  private Integer id = null;
  private String numer = null;
  private OsobaKontrah osobaKontrah = null;
  private TypTelefon typTelefon = null;

  public TelOsobaKtr() {

    super();

  }

  public Integer getId() {

    return id;

  }

  public String getNumer() {

    return numer;

  }

  public OsobaKontrah getOsobaKontrah() {

    return osobaKontrah;

  }

  public TypTelefon getTypTelefon() {

    return typTelefon;

  }

  public void setId(Integer id) {

    this.id = id;

  }

  public void setNumer(String numer) {

    this.numer = numer;

  }

  public void setOsobaKontrah(OsobaKontrah osobaKontrah) {

    this.osobaKontrah = osobaKontrah;

  }

  public void setTypTelefon(TypTelefon typTelefon) {

    this.typTelefon = typTelefon;

  }

}
