/*
 * Holds one Integer id and one String nazwa, filled either by the two-argument constructor or by
 * the no-argument constructor followed by the setters; it defines no equals, so instances compare
 * by identity.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class Cecha {

    private Integer idCecha;
    private String nazwa;
    
    public Cecha() {}
    
    public Cecha(Integer idCecha, String nazwa) {
        super();
        this.idCecha = idCecha;
        this.nazwa = nazwa;
    }

    public Integer getIdCecha() {
        return idCecha;
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setIdCecha(Integer idCecha) {
        this.idCecha = idCecha;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }            
}
