/*
 * Plain bean holding a single Integer, nrWersji, which is null until set; it has no id field of
 * its own.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class Wersja {

  private Integer nrWersji;

  public Wersja() {

    super();

  }

  public Integer getNrWersji() {

    return nrWersji;

  }

  public void setNrWersji(Integer nrWersji) {

    this.nrWersji = nrWersji;

  }

}
