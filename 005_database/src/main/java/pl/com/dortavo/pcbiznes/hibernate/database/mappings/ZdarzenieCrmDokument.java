package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.util.HashSet;
import java.util.Set;

/**
 * A class that represents a CRM event document row.
 */
public class ZdarzenieCrmDokument {
	/**
     * The simple primary key value.
     */
    private Integer id;

    private String nazwaZdarz;

    private String opis;

    private Integer idTypZdarzCrm;

    /**
     * The value of the simple idZdarzenieCrmNad attribute.
     */
    private Integer idZdarzenieCrmNad;

    private Integer idUzytkownik;

    /**
     * The associated DodDokumZewBazaFirmowa entities.
     */
    private Set<DodDokumZewBazaFirmowa> dodDokumZew = new HashSet<DodDokumZewBazaFirmowa>();

    /**
     * Returns the value of the dodDokumZew attribute.
     * @return the dodDokumZew value.
     */
    public Set<DodDokumZewBazaFirmowa> getDodDokumZew() {
        // Returns the live set, not a copy. Anything added through it is seen by getDokument and
        // is not subject to the one-document check in setDokument.
        return this.dodDokumZew;
    }
    
    /**
     * Returns the first associated document, or null if there is none.
     */
    public DodDokumZewBazaFirmowa getDokument(){
    	// HashSet has no fixed order, so when the set holds more than one element, which document
    	// is returned is not defined. Only setDokument keeps the set to a single element.
    	if(dodDokumZew.size()>0){
    		return dodDokumZew.iterator().next();
    	}else return null;
    }

    /**
     * Returns the value of the id attribute.
     * @return the id value.
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * Returns the value of the idTypZdarzCrm attribute.
     * @return the idTypZdarzCrm value.
     */
    public Integer getIdTypZdarzCrm() {
        return this.idTypZdarzCrm;
    }

    /**
     * Returns the value of the idUzytkownik attribute.
     * @return the idUzytkownik value.
     */
    public Integer getIdUzytkownik() {
        return this.idUzytkownik;
    }

    /**
     * Returns the value of the idZdarzenieCrmNad attribute.
     * @return the idZdarzenieCrmNad value.
     */
    public Integer getIdZdarzenieCrmNad() {
        return this.idZdarzenieCrmNad;
    }

    /**
     * Returns the value of the nazwaZdarz attribute.
     * @return the nazwaZdarz value.
     */
    public String getNazwaZdarz() {
        return this.nazwaZdarz;
    }

    /**
     * Returns the value of the opis attribute.
     * @return the opis value.
     */
    public String getOpis() {
        return this.opis;
    }

    /**
     * Set the value related to the column: dodDokumZew
     * @param dodDokumZew the dodDokumZew value
     */
    public void setDodDokumZew(Set<DodDokumZewBazaFirmowa> dodDokumZew) {
        // The given set is stored as it is, without copying. If it is null, getDokument and
        // setDokument throw NullPointerException.
        this.dodDokumZew = dodDokumZew;
	}

    /**
     * Adds the document only when no document is associated yet.
     */
    public void setDokument(DodDokumZewBazaFirmowa dokum){
    	// An existing document is never replaced, and the call is silently ignored. A null
    	// argument on an empty set is stored. After that, getDokument returns null and further
    	// calls are still ignored.
    	if(dodDokumZew.size()==0){
    		dodDokumZew.add(dokum);
    	}
    }

    /**
     * Set the value related to the column: id
     * @param id the id value
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Set the value related to the column: idTypZdarzCrm
     * @param idTypZdarzCrm the idTypZdarzCrm value
     */
    public void setIdTypZdarzCrm(Integer idTypZdarzCrm) {
        this.idTypZdarzCrm = idTypZdarzCrm;
    }

    /**
     * Set the value related to the column: idUzytkownik
     * @param idUzytkownik the idUzytkownik value
     */
    public void setIdUzytkownik(Integer idUzytkownik) {
        this.idUzytkownik = idUzytkownik;
    }

    /**
     * Set the value related to the column: idZdarzenieCrmNad
     * @param idZdarzenieCrmNad the idZdarzenieCrmNad value
     */
    public void setIdZdarzenieCrmNad(Integer idZdarzenieCrmNad) {
        this.idZdarzenieCrmNad = idZdarzenieCrmNad;
    }

    /**
     * Set the value related to the column: nazwaZdarz
     * @param nazwaZdarz the nazwaZdarz value
     */
    public void setNazwaZdarz(String nazwaZdarz) {
        this.nazwaZdarz = nazwaZdarz;
    }

    /**
     * Set the value related to the column: opis
     * @param opis the opis value
     */
    public void setOpis(String opis) {
        this.opis = opis;
    }
}
