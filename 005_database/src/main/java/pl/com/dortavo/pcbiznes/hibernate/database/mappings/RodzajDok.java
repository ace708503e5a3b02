/*
 * Plain bean pairing an id and a name with one SpisDok object held by reference. Setters store
 * values without checks or copies.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class RodzajDok {

	private Integer id;
	private String nazwaRodzDok;
	private SpisDok spisDok;

	public Integer getId() {
		return id;
	}

	public String getNazwaRodzDok() {
		return nazwaRodzDok;
	}

	public SpisDok getSpisDok() {
		return spisDok;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNazwaRodzDok(String nazwaRodzDok) {
		this.nazwaRodzDok = nazwaRodzDok;
	}

	public void setSpisDok(SpisDok spisDok) {
		this.spisDok = spisDok;
	}
}
