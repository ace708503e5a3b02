/*
 * Extends SklKonfig with one extra Integer, idGrupaOsobaKtr, passing numerParam and wartosc on to
 * the superclass constructors. toString prints numer, grupa and wartosc on one line.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class SklKonfGrupaOsKtr extends SklKonfig {

	private static final long serialVersionUID = -7193157587921010358L;
	private Integer idGrupaOsobaKtr;

	public SklKonfGrupaOsKtr() {
		super();
	}

	public SklKonfGrupaOsKtr(Integer numerParam, Integer idGrupaOsobaKtr, Object wartosc) {
		super(numerParam, wartosc);
		this.idGrupaOsobaKtr = idGrupaOsobaKtr;
	}

	/**
	 * A String argument selects this overload rather than the Object one at compile time.
	 */
	public SklKonfGrupaOsKtr(Integer numerParam, Integer idGrupaOsobaKtr, String wartosc) {
		super(numerParam, wartosc);
		this.idGrupaOsobaKtr = idGrupaOsobaKtr;
	}

	public Integer getIdGrupaOsobaKtr() {
		return idGrupaOsobaKtr;
	}

	public void setIdGrupaOsobaKtr(Integer idGrupaOsobaKtr) {
		this.idGrupaOsobaKtr = idGrupaOsobaKtr;
	}

	@Override
    public String toString() {
    	return "numer: " + getNumerParam() + ", grupa: " + this.idGrupaOsobaKtr + ", wartosc: " + getWartosc(); 
    }
	
}
