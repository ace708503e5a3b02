/*
 * Holds an Integer id and a name, and orders instances by that name so collections of them sort by
 * name. toString shows only the name, which may be null.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.text.Collator;

public class SposDostawy implements Comparable<SposDostawy> {

  private Integer id;
  private String nazwaSposDostawy;

  /**
   * A null argument sorts first. A null name sorts before any non-null name, and two null names
   * tie. Different names go through the default-locale Collator, so the order can change with the
   * locale.
   */
  public int compareTo(SposDostawy other) {

    if (this == other) {
      return 0;
    }
    if (other == null) {
      return 1;
    } else {
      if (nazwaSposDostawy == null) {
        if (other.nazwaSposDostawy != null) {
          return -1;
        }
      } else if (other.nazwaSposDostawy == null) {
        return 1;
      } else if (!nazwaSposDostawy.equals(other.nazwaSposDostawy)) {
        return Collator.getInstance().compare(nazwaSposDostawy, other.nazwaSposDostawy);
      }
    }
    return 0;
  }

  public Integer getId() {

    return id;

  }

  public String getNazwaSposDostawy() {

    return nazwaSposDostawy;

  }

  public void setId(Integer id) {

    this.id = id;

  }

  public void setNazwaSposDostawy(String nazwaSposDostawy) {

    this.nazwaSposDostawy = nazwaSposDostawy;

  }

  @Override
  public String toString() {

    return nazwaSposDostawy;

  }

}
