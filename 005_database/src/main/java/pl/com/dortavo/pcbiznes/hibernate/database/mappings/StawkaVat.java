/*
 * Plain bean with an Integer id, two String fields (ident, nazwa) and a BigDecimal wartosc, read
 * and written only through getters and setters. It overrides no equals, hashCode or toString, so
 * instances compare by identity.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.math.BigDecimal;

public class StawkaVat {

  private Integer id;

  private String ident;
  private String nazwa;
  private BigDecimal wartosc;

  public StawkaVat() {

    super();

  }

  public Integer getId() {

    return id;

  }

  public String getIdent() {

    return ident;

  }

  public String getNazwa() {

    return nazwa;

  }

  public BigDecimal getWartosc() {

    return wartosc;

  }

  public void setId(Integer id) {

    this.id = id;

  }

  public void setIdent(String ident) {

    this.ident = ident;

  }

  public void setNazwa(String nazwa) {

    this.nazwa = nazwa;

  }

  public void setWartosc(BigDecimal wartosc) {

    this.wartosc = wartosc;

  }
}
