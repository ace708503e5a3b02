/*
 * Holds an id, the idSpisDok and idGrupaDok ids, the opisDefDok and skrotDefDok texts and a linked
 * RodzajDok. It declares no constructor of its own, so every field is null until its setter runs.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class DefDok {
    private Integer id;
    private Integer idSpisDok;
    private Integer idGrupaDok;
    private String opisDefDok;
    /**
     * Kept as an object reference, while the two other links above are bare Integer ids.
     */
    private RodzajDok rodzajDok;
    private String skrotDefDok;
    
    public Integer getId() {
        return id;
    }
    public Integer getIdGrupaDok() {
        return idGrupaDok;
    }
    public Integer getIdSpisDok() {
        return idSpisDok;
    }
    public String getOpisDefDok() {
        return opisDefDok;
    }
    public RodzajDok getRodzajDok() {
        return rodzajDok;
    }    
    public String getSkrotDefDok() {
        return skrotDefDok;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setIdGrupaDok(Integer idGrupaDok) {
        this.idGrupaDok = idGrupaDok;
    }
    public void setIdSpisDok(Integer idSpisDok) {
        this.idSpisDok = idSpisDok;
    }
    public void setOpisDefDok(String opisDefDok) {
        this.opisDefDok = opisDefDok;
    }
    public void setRodzajDok(RodzajDok rodzajDok) {
        this.rodzajDok = rodzajDok;
    }    
    public void setSkrotDefDok(String skrotDefDok) {
        this.skrotDefDok = skrotDefDok;
    }
}
