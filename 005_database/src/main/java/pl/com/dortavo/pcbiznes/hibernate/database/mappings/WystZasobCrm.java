/*
 * Joins a ZasobCrm, a TypZasobuCrm and a ZdarzenieCrm, along with three Date fields, an integer
 * rodzCzasu and a String uwagi, under an integer id. Every accessor reads or writes one field
 * directly. Nothing checks that dataStart precedes dataStop or that typZasobuCrm matches the type
 * held by zasobCrm.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.util.Date;

public class WystZasobCrm
{

	/**
	 * java.util.Date is mutable and each getter returns the stored object itself, so a caller that
	 * changes a returned Date also changes this entry.
	 */
	private Date			dataStart;

	private Date			dataStop;

	private Date			dataStopW;

	private Integer		id;

	private Integer		rodzCzasu;

	private TypZasobuCrm	typZasobuCrm;

	private String		uwagi;

	private ZasobCrm		zasobCrm;

	private ZdarzenieCrm	zdarzenieCrm;

	public Date getDataStart()
	{
		return dataStart;
	}

	public Date getDataStop()
	{
		return dataStop;
	}

	public Date getDataStopW()
	{
		return dataStopW;
	}

	public Integer getId()
	{
		return id;
	}

	public Integer getRodzCzasu()
	{
		return rodzCzasu;
	}

	public TypZasobuCrm getTypZasobuCrm()
	{
		return typZasobuCrm;
	}

	public String getUwagi()
	{
		return uwagi;
	}

	public ZasobCrm getZasobCrm()
	{
		return zasobCrm;
	}

	public ZdarzenieCrm getZdarzenieCrm()
	{
		return zdarzenieCrm;
	}

	public void setDataStart(Date dataStart)
	{
		this.dataStart = dataStart;
	}

	public void setDataStop(Date dataStop)
	{
		this.dataStop = dataStop;
	}

	public void setDataStopW(Date dataStopW)
	{
		this.dataStopW = dataStopW;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public void setRodzCzasu(Integer rodzCzasu)
	{
		this.rodzCzasu = rodzCzasu;
	}

	public void setTypZasobuCrm(TypZasobuCrm typZasobuCrm)
	{
		this.typZasobuCrm = typZasobuCrm;
	}

	public void setUwagi(String uwagi)
	{
		this.uwagi = uwagi;
	}

	public void setZasobCrm(ZasobCrm zasobCrm)
	{
		this.zasobCrm = zasobCrm;
	}

	public void setZdarzenieCrm(ZdarzenieCrm zdarzenieCrm)
	{
		this.zdarzenieCrm = zdarzenieCrm;
	}

}// class WystZasobCrm
