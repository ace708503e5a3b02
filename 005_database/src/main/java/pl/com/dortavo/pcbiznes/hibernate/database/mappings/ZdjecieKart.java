/*
 * Holds an Integer id, a file name and a Kartoteka reference, and prints itself by file name.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Mapping dla zdjęcia kartoteki
 */
public class ZdjecieKart {

	private Integer id;
	private String nazwaPliku;
	private Kartoteka kartoteka;
	
	
	
	public Integer getId() {
		return id;
	}

	public Kartoteka getKartoteka() {
		return kartoteka;
	}

	public String getNazwaPliku() {
		return nazwaPliku;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setKartoteka(Kartoteka kartoteka) {
		this.kartoteka = kartoteka;
	}

	public void setNazwaPliku(String nazwaPliku) {
		this.nazwaPliku = nazwaPliku;
	}
	
	/**
	 * Falls back to the id when nazwaPliku is null. With id 12 the result is "12", and when id is
	 * also null, string concatenation gives "null".
	 */
	@Override
	public String toString(){
		return nazwaPliku != null ? nazwaPliku : id+"";
	}
}
