/*
 * Holds an Integer id and a String nazwaCechy with plain getters and setters, and shows itself
 * through its name alone.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class CechaZdarzCrm {
    private Integer id;
    private String nazwaCechy;

    public CechaZdarzCrm() {
    }

    public CechaZdarzCrm(Integer id, String nazwaCechy) {
        super();
        this.id = id;
        this.nazwaCechy = nazwaCechy;
    }

    public Integer getId() {
        return id;
    }

    public String getNazwaCechy() {
        return nazwaCechy;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNazwaCechy(String nazwaCechy) {
        this.nazwaCechy = nazwaCechy;
    }

    /**
     * Returns only nazwaCechy, so string conversion of this object shows the name, and toString
     * returns null while the name is unset.
     */
    @Override
    public String toString() {
        return nazwaCechy;
    }
}
