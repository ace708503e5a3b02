/*
 * Keeps id and rodzajCrm in step: each setter also sets the other field through a fixed table of 1
 * sprawa, 2 zadanie, 3 kontakt, 4 dokument and 5 projekt.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class RodzZdarzCrm {

	/**
	 * The default kind, which maps to id 1.
	 */
	public static final RodzajCrm DEF_RODZAJ_CRM = RodzajCrm.sprawa;
	
	public static enum RodzajCrm {
		dokument, kontakt, projekt, sprawa, zadanie
	};

	private Integer id;
	private String nazwaRodzaj = null;
	private RodzajCrm rodzajCrm;

	public Integer getId() {
		if(id == null) return null;
		
		return id;
	}

	public String getNazwaRodzaj() {
		if(nazwaRodzaj == null) return null;
		
		return nazwaRodzaj;
	}

	public RodzajCrm getRodzajCrm() {
		return rodzajCrm;
	}

	public void setId(Integer id) {
		this.id = id;

		// id must not be null, since the switch unboxes it. Values outside 1 to 5 keep the
		// previous rodzajCrm; setId(2), for example, gives zadanie.
		switch (id) {
			case 1:
				this.rodzajCrm = RodzajCrm.sprawa;
				break;
			case 2:
				this.rodzajCrm = RodzajCrm.zadanie;
				break;
			case 3:
				this.rodzajCrm = RodzajCrm.kontakt;
				break;
			case 4:
				this.rodzajCrm = RodzajCrm.dokument;
				break;
			case 5:
				this.rodzajCrm = RodzajCrm.projekt;
				break;
		}
	}

	public void setNazwaRodzaj(String nazwaRodzaj) {
		this.nazwaRodzaj = nazwaRodzaj;
	}

	public void setRodzajCrm(RodzajCrm rodzajCrm) {
		this.rodzajCrm = rodzajCrm;

		// rodzajCrm must not be null for this switch. Every constant has a case, so id is always
		// reset to match it.
		switch (rodzajCrm) {
			case sprawa:
				this.id = 1;
				break;
			case zadanie:
				this.id = 2;
				break;
			case kontakt:
				this.id = 3;
				break;
			case dokument:
				this.id = 4;
				break;
			case projekt:
				this.id = 5;
				break;
		}
	}
}
