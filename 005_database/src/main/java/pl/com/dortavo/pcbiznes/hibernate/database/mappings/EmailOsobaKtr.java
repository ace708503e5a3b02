/*
 * Holds one email string with its id, the owning OsobaKontrah and a TypeMail, each null until its
 * setter runs.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class EmailOsobaKtr {

  private String email = null;
  private Integer id = null;
  private OsobaKontrah osobaKontrah = null;
  private TypeMail typeMail = null;

  /**
   * Returns null when no email has been set, otherwise the stored string unchanged.
   */
  public String getEmail() {
    if (email == null) {
      return null;
    } else {
      return email;
    }
  }

  /**
   * Returns null until setId runs, otherwise the stored id.
   */
  public Integer getId() {
    if (id == null) {
      return null;
    } else {
      return id;
    }
  }

  public OsobaKontrah getOsobaKontrah() {
    return osobaKontrah;
  }

  public TypeMail getTypeMail() {
    return typeMail;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setOsobaKontrah(OsobaKontrah osobaKontrah) {
    this.osobaKontrah = osobaKontrah;
  }

  public void setTypeMail(TypeMail typeMail) {
    this.typeMail = typeMail;
  }
}
