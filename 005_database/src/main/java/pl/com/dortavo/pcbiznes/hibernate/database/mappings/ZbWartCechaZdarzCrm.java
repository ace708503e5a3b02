/*
 * Keeps one String wartosc under an integer id, linked to a CechaZdarzCrm, through direct getters
 * and setters that do no checks on the text.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

public class ZbWartCechaZdarzCrm
{

	private CechaZdarzCrm	cechaZdarzCrm;

	private Integer		id;

	/**
	 * Any value is held as text, so comparing numbers here compares their strings.
	 */
	private String		wartosc;

	public CechaZdarzCrm getCechaZdarzCrm()
	{
		return cechaZdarzCrm;
	}

	public Integer getId()
	{
		return id;
	}

	public String getWartosc()
	{
		return wartosc;
	}

	public void setCechaZdarzCrm(CechaZdarzCrm cechaZdarzCrm)
	{
		this.cechaZdarzCrm = cechaZdarzCrm;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public void setWartosc(String wartosc)
	{
		this.wartosc = wartosc;
	}

}// ZbWartCechaZdarzCrm
