/*
 * Keeps nazwaZasobu, opisZasobu, an integer aktywny and a TypZasobuCrm under an integer id,
 * through plain getters and setters with no validation.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class ZasobCrm
{

	/**
	 * An Integer rather than a boolean, so it may be null or any number; the code sets no range.
	 */
	private Integer		aktywny;

	private Integer		id;

	private String		nazwaZasobu;

	private String		opisZasobu;

	/**
	 * WystZasobCrm carries its own TypZasobuCrm, and nothing here keeps that one equal to this
	 * one.
	 */
	private TypZasobuCrm	typZasobuCrm;

	public Integer getAktywny()
	{
		return aktywny;
	}

	public Integer getId()
	{
		return id;
	}

	public String getNazwaZasobu()
	{
		return nazwaZasobu;
	}

	public String getOpisZasobu()
	{
		return opisZasobu;
	}

	public TypZasobuCrm getTypZasobuCrm()
	{
		return typZasobuCrm;
	}

	public void setAktywny(Integer aktywny)
	{
		this.aktywny = aktywny;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public void setNazwaZasobu(String nazwaZasobu)
	{
		this.nazwaZasobu = nazwaZasobu;
	}

	public void setOpisZasobu(String opisZasobu)
	{
		this.opisZasobu = opisZasobu;
	}

	public void setTypZasobuCrm(TypZasobuCrm typZasobuCrm)
	{
		this.typZasobuCrm = typZasobuCrm;
	}

}// class ZasobCrm
