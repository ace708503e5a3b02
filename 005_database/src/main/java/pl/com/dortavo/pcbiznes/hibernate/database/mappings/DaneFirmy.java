/*
 * Holds nazwaFirmy, nazwaSkrocona, nip, www, an id, an odDaty date and five address parts, and
 * joins the address parts into one display line in getAdres. Only null is treated as a missing
 * part; empty strings are appended as they are.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.util.Date;

public class DaneFirmy {

    private String nazwaFirmy;
    private String nazwaSkrocona;
    private String nip;
    /**
     * Address parts and id start as explicit nulls, and getAdres reads null as leave this part
     * out.
     */
    private String miejscowosc = null;
    private String nrDomu = null;
    private String nrLokalu = null;
    private String ulica = null;
    private String kodPocztowy = null;
    private String www;
    private Integer id = null;
    private Date odDaty;
    
    public DaneFirmy() {}
    
    /**
     * Sets the id, nazwaFirmy, nip and the five address parts; nazwaSkrocona, www and odDaty stay
     * null until their setters run.
     */
    public DaneFirmy(
    		Integer id, String nazwaFirmy, String nip,
            String miejscowosc, String nrDomu, String nrLokalu, 
            String ulica, String kodPocztowy) {
        super();
        this.id = id;
        this.nazwaFirmy = nazwaFirmy;
        this.nip = nip;
        this.miejscowosc = miejscowosc;
        this.nrDomu = nrDomu;
        this.nrLokalu = nrLokalu;
        this.ulica = ulica;
        this.kodPocztowy = kodPocztowy;
    }


    /**
     * Appends only non-null parts in the order ulica, nrDomu, slash plus nrLokalu, comma plus
     * kodPocztowy, then miejscowosc, each followed by a space except the last. Example: Main, 5,
     * 2, 00-950, Town gives "Main 5 /2 , 00-950 Town"; all null gives an empty string.
     */
    public String getAdres() {
        StringBuffer sb = new StringBuffer();
        if(getUlica() != null) {
            sb.append(getUlica()).append(" ");
        }
        if(getNrDomu() != null) {
            sb.append(getNrDomu()).append(" ");
        }
        if(getNrLokalu() != null) {
            sb.append("/").append(getNrLokalu()).append(" ");
        }
        if(getKodPocztowy() != null) {
            sb.append(", ").append(getKodPocztowy()).append(" ");
        }
        if(getMiejscowosc() != null) {
            // The comma before miejscowosc is written here only when no postal code already wrote
            // one, so with only ulica Main and miejscowosc Town the result is "Main , Town".
            if (getKodPocztowy() == null) {
                sb.append(", ");
            }
            sb.append(getMiejscowosc());
        }
        return sb.toString();
    }
   
    public Integer getId() {
        return id;
    }

    public String getKodPocztowy() {
        return kodPocztowy;
    }

    public String getMiejscowosc() {
        return miejscowosc;
    }

    public String getNazwaFirmy() {
        return nazwaFirmy;
    }

    public String getNazwaSkrocona() {
        return nazwaSkrocona;
    }

    public String getNip() {
        return nip;
    }
    
    public String getNrDomu() {
        return nrDomu;
    }

    public String getNrLokalu() {
        return nrLokalu;
    }

    public Date getOdDaty() {
        return odDaty;
    }

    public String getUlica() {
        return ulica;
    }

    public String getWww() {
        return www;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public void setKodPocztowy(String kodPocztowy) {
        this.kodPocztowy = kodPocztowy;
    }

    public void setMiejscowosc(String miejscowosc) {
        this.miejscowosc = miejscowosc;
    }

    public void setNazwaFirmy(String nazwaFirmy) {
        this.nazwaFirmy = nazwaFirmy;
    }

    public void setNazwaSkrocona(String nazwaSkrocona) {
        this.nazwaSkrocona = nazwaSkrocona;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public void setNrDomu(String nrDomu) {
        this.nrDomu = nrDomu;
    }

    public void setNrLokalu(String nrLokalu) {
        this.nrLokalu = nrLokalu;
    }
    
    public void setOdDaty(Date odDaty) {
        this.odDaty = odDaty;
    }
    
    public void setUlica(String ulica) {
        this.ulica = ulica;
    }

    public void setWww(String www) {
        this.www = www;
    }
   
}
