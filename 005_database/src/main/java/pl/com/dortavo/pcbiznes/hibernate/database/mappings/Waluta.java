/*
 * Holds an id and three strings (skrot, symbol, waluta) and compares by value: equals and hashCode
 * read all four fields in the same order. Instances therefore work as keys in hash-based
 * collections, provided those fields are not changed while stored.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class Waluta {

  private Integer id;

  private String skrot;

  private String symbol;

  private String waluta;

  public Waluta() {

    super();

  }

  /**
   * Requires an exact class match, so an instance of a subclass never equals a Waluta. Each pair
   * of fields must be both null or equal under Integer or String equals.
   */
  @Override
  public boolean equals(Object obj) {

    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final Waluta other = (Waluta) obj;
    if (id == null) {
      if (other.id != null) {
        return false;
      }
    } else if (!id.equals(other.id)) {
      return false;
    }
    if (skrot == null) {
      if (other.skrot != null) {
        return false;
      }
    } else if (!skrot.equals(other.skrot)) {
      return false;
    }
    if (symbol == null) {
      if (other.symbol != null) {
        return false;
      }
    } else if (!symbol.equals(other.symbol)) {
      return false;
    }
    if (waluta == null) {
      if (other.waluta != null) {
        return false;
      }
    } else if (!waluta.equals(other.waluta)) {
      return false;
    }
    return true;

  }

  public Integer getId() {

    return id;

  }

  public String getSkrot() {

    return skrot;

  }

  public String getSymbol() {

    return symbol;

  }

  public String getWaluta() {

    return waluta;

  }

  /**
   * Starts at 1 and folds each field in as 31 * result + hash, counting null as 0. With all fields
   * null this gives 31^4 = 923521.
   */
  @Override
  public int hashCode() {

    final int prime = 31;
    int result = 1;
    result = prime * result + (id == null ? 0 : id.hashCode());
    result = prime * result + (skrot == null ? 0 : skrot.hashCode());
    result = prime * result + (symbol == null ? 0 : symbol.hashCode());
    result = prime * result + (waluta == null ? 0 : waluta.hashCode());
    return result;

  }

  public void setId(Integer id) {

    this.id = id;

  }

  public void setSkrot(String skrot) {

    this.skrot = skrot;

  }

  public void setSymbol(String symbol) {

    this.symbol = symbol;

  }

  public void setWaluta(String waluta) {

    this.waluta = waluta;

  }

}
