/*
 * Holds only the id and nazwaPliku of a DodDokumZew, without its Blob content or its compression
 * value.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class DodDokumZewBazaFirmowa {

    private Integer id;
    private String nazwaPliku;

    public DodDokumZewBazaFirmowa() {}
    
    /**
     * Copies id and nazwaPliku at construction, so later changes to dod are not seen here; a null
     * dod throws NullPointerException.
     */
    public DodDokumZewBazaFirmowa(DodDokumZew dod) {
        super();
        this.id = dod.getId();
        this.nazwaPliku = dod.getNazwaPliku();
    }

    public Integer getId() {
        return id;
    }

    public String getNazwaPliku() {
        return nazwaPliku;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNazwaPliku(String nazwaPliku) {
        this.nazwaPliku = nazwaPliku;
    }
}
