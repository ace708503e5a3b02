/*
 * Plain bean holding an id and two strings, skrotDok and nazwaDlDok, each exposed through a getter
 * and setter with no checks or conversion.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class SpisDok {

	private Integer id;

	private String skrotDok;

	private String nazwaDlDok;

	public Integer getId() {

		return this.id;
	}

	public String getNazwaDlDok() {

		return this.nazwaDlDok;
	}

	public String getSkrotDok() {

		return this.skrotDok;
	}

	public void setId(Integer id) {

		this.id = id;
	}

	public void setNazwaDlDok(String nazwaDlDok) {

		this.nazwaDlDok = nazwaDlDok;
	}

	public void setSkrotDok(String skrotDok) {

		this.skrotDok = skrotDok;
	}
}
