/*
 * Holds an id, the Integer ids idMagazyn and idMiejsceSprzedazy, a code, a description and a
 * DefCeny reference. compareTo sorts by description only, while equals and hashCode cover all six
 * fields, so two instances can sort as equal without being equal. toString gives the description,
 * with null turned into an empty string for display.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.io.Serializable;
import java.text.Collator;

public class UrzZew
    implements Comparable<UrzZew>, Serializable {

  private static final long serialVersionUID = 7820909537001159786L;

  private DefCeny defCeny;

  private Integer id;

  private Integer idMagazyn;

  private Integer idMiejsceSprzedazy;

  private String kodUrz;

  private String opisUrz;

  public UrzZew() {

    super();

  }

  // Orders by description, ignoring case; missing descriptions come first.
  public int compareTo(final UrzZew urzzew) {

    // Expects a non-null argument, because it calls urzzew.getOpisUrz() before any null check on
    // urzzew itself.
    if (opisUrz == null && urzzew.getOpisUrz() == null) {
      return 0;
    } else if (opisUrz != null && urzzew.getOpisUrz() == null) {
      return 1;
    } else if (opisUrz == null && urzzew.getOpisUrz() != null) {
      return -1;
    } else {
      // Both descriptions are upper-cased in the default locale, then compared by the
      // default-locale Collator. So "abc" against "ABC" gives 0, and "abc" against "ABD" compares
      // "ABC" with "ABD" and comes out negative.
      return Collator.getInstance().compare(opisUrz.toUpperCase(), urzzew.getOpisUrz().toUpperCase());
    }

  }

  /**
   * Requires exactly the same class. It then compares id, defCeny, idMagazyn, idMiejsceSprzedazy,
   * kodUrz and opisUrz, treating two nulls as equal, and checks defCeny through its own equals.
   * The description comparison here is case-sensitive, unlike in compareTo.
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
    final UrzZew other = (UrzZew) obj;
    if (id == null) {
      if (other.id != null) {
        return false;
      }
    } else if (!id.equals(other.id)) {
      return false;
    }
    if (defCeny == null) {
      if (other.defCeny != null) {
        return false;
      }
    } else if (!defCeny.equals(other.defCeny)) {
      return false;
    }
    if (idMagazyn == null) {
      if (other.idMagazyn != null) {
        return false;
      }
    } else if (!idMagazyn.equals(other.idMagazyn)) {
      return false;
    }
    if (idMiejsceSprzedazy == null) {
      if (other.idMiejsceSprzedazy != null) {
        return false;
      }
    } else if (!idMiejsceSprzedazy.equals(other.idMiejsceSprzedazy)) {
      return false;
    }
    if (kodUrz == null) {
      if (other.kodUrz != null) {
        return false;
      }
    } else if (!kodUrz.equals(other.kodUrz)) {
      return false;
    }
    if (opisUrz == null) {
      if (other.opisUrz != null) {
        return false;
      }
    } else if (!opisUrz.equals(other.opisUrz)) {
      return false;
    }
    return true;

  }

  public DefCeny getDefCeny() {

    return defCeny;

  }

  public Integer getId() {

    return id;

  }

  public Integer getIdMagazyn() {

    return idMagazyn;

  }

  public Integer getIdMiejsceSprzedazy() {

    return idMiejsceSprzedazy;

  }

  public String getKodUrz() {

    return kodUrz;

  }

  public String getOpisUrz() {

    return opisUrz;

  }

  /**
   * Folds the same six fields in the same order as equals, counting null as 0, so equal objects
   * get equal hashes. With every field null the result is 31^6 = 887503681.
   */
  @Override
  public int hashCode() {

    final int prime = 31;
    int result = 1;
    result = prime * result + (id == null ? 0 : id.hashCode());
    result = prime * result + (defCeny == null ? 0 : defCeny.hashCode());
    result = prime * result + (idMagazyn == null ? 0 : idMagazyn.hashCode());
    result = prime * result + (idMiejsceSprzedazy == null ? 0 : idMiejsceSprzedazy.hashCode());
    result = prime * result + (kodUrz == null ? 0 : kodUrz.hashCode());
    result = prime * result + (opisUrz == null ? 0 : opisUrz.hashCode());
    return result;

  }

  public void setDefCeny(final DefCeny defCeny) {

    this.defCeny = defCeny;

  }

  public void setId(Integer id) {

    this.id = id;

  }

  public void setIdMagazyn(final Integer idMagazyn) {

    this.idMagazyn = idMagazyn;

  }

  public void setIdMiejsceSprzedazy(final Integer idMiejsceSprzedazy) {

    this.idMiejsceSprzedazy = idMiejsceSprzedazy;

  }

  public void setKodUrz(final String kodUrz) {

    this.kodUrz = kodUrz;

  }

  public void setOpisUrz(final String opisUrz) {

    this.opisUrz = opisUrz;

  }

  /**
   * A null description becomes an empty string here, while compareTo still sorts it lowest.
   */
  @Override
  public String toString() {

    return opisUrz == null ? "" : opisUrz;

  }

}
