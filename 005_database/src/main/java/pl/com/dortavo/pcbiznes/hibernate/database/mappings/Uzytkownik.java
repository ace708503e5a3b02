/*
 * Plain bean holding an id, a name string, a GrupaUzytkownik and one TelUzyt reference. This phone
 * link is not kept in step with TelUzyt.setUzytkownik, so the two sides are set separately.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class Uzytkownik {

  private GrupaUzytkownik grupaUzytkownik;
  private Integer id;
  private String nazwiskoImie = null;
  private TelUzyt telUzyt;

  public Uzytkownik() {

    super();

  }

  public GrupaUzytkownik getGrupaUzytkownik() {

    return grupaUzytkownik;

  }

  public Integer getId() {

    return id;

  }

  public String getNazwiskoImie() {

    return nazwiskoImie;

  }

  public TelUzyt getTelUzyt() {

    return telUzyt;

  }

  public void setGrupaUzytkownik(final GrupaUzytkownik grupaUzytkownik) {

    this.grupaUzytkownik = grupaUzytkownik;

  }

  public void setId(Integer id) {

    this.id = id;

  }

  public void setNazwiskoImie(String nazwiskoImie) {

    this.nazwiskoImie = nazwiskoImie;

  }

  public void setTelUzyt(TelUzyt telUzyt) {

    this.telUzyt = telUzyt;

  }

  /**
   * Prints two tab-indented lines, one for id and one for nazwiskoImie, each ending in a newline.
   * The group and the phone are left out, and a null field appears as the text null.
   */
  @Override
  public String toString() {

    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("\tId: ").append(id).append("\n");
    stringBuffer.append("\tNazwisko Imie: ").append(nazwiskoImie).append("\n");
    return stringBuffer.toString();

  }

}
