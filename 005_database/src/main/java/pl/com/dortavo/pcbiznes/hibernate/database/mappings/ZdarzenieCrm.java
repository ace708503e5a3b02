/*
 * Holds one ZdarzenieCrm row: six Date fields, texts, links to Kontrah, OsobaKontrah, two
 * Uzytkownik and a TypZdarzCrm, integer fields, and a collection of WartCechaZdarzCrm. Most
 * methods read or write a single field. getWartCechaCrmForIdCechaCrm searches the collection for
 * the entry whose Id carries a given idCechaZdarzCrm. The class implements Modifiable through
 * isModified.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

public class ZdarzenieCrm implements Modifiable
{

	private Date					dataDeadLine;

	private Date					dataPStart;

	private Date					dataPStop;

	private Date					dataStart;

	private Date					dataStop;

	private Date					dataWyst;

	private Integer				id;

	private Kontrah				kontrah;

	/**
	 * Declared final and initialised to false, so isModified returns false however the setters are
	 * used.
	 */
	private final boolean			modified	= false;

	private String				nazwaZdarz;

	private String				nrDokZew;

	private String				opis;

	private OsobaKontrah			osobaKontrah;

	private Integer				prawaAll;

	private Integer				prawaOsZNad;

	private Integer				procWyk;

	private Integer				procWykPod;

	private TypZdarzCrm			typZdarzCrm;

	private Uzytkownik			uzytkownik;

	private Uzytkownik			uzytkownikWyk;

	/**
	 * Starts as an empty HashSet, so the getter returns a non-null collection until
	 * setWartCechaZdarzCrm replaces it. HashSet relies on the elements' own equals and hashCode to
	 * drop duplicates.
	 */
	private Collection<WartCechaZdarzCrm>	wartCechaZdarzCrm	= new HashSet<WartCechaZdarzCrm>();

	public Date getDataDeadLine()
	{
		return dataDeadLine;
	}

	public Date getDataPStart()
	{
		return dataPStart;
	}

	public Date getDataPStop()
	{
		return dataPStop;
	}

	public Date getDataStart()
	{
		return dataStart;
	}

	public Date getDataStop()
	{
		return dataStop;
	}

	public Date getDataWyst()
	{
		return dataWyst;
	}

	public Integer getId()
	{
		return id;
	}

	public Kontrah getKontrah()
	{
		return kontrah;
	}

	public String getNazwaZdarz()
	{
		return nazwaZdarz;
	}

	public String getNrDokZew()
	{
		return nrDokZew;
	}

	public String getOpis()
	{
		return opis;
	}

	public OsobaKontrah getOsobaKontrah()
	{
		return osobaKontrah;
	}

	public Integer getPrawaAll()
	{
		return prawaAll;
	}

	public Integer getPrawaOsZNad()
	{
		return prawaOsZNad;
	}

	public Integer getProcWyk()
	{
		return procWyk;
	}

	public Integer getProcWykPod()
	{
		return procWykPod;
	}

	public TypZdarzCrm getTypZdarzCrm()
	{
		return typZdarzCrm;
	}

	public Uzytkownik getUzytkownik()
	{
		return uzytkownik;
	}

	public Uzytkownik getUzytkownikWyk()
	{
		return uzytkownikWyk;
	}

	public WartCechaZdarzCrm getWartCechaCrmForIdCechaCrm(Integer idCechaCrm)
	{
		// A null idCechaCrm returns null before the collection is touched.
		if (idCechaCrm == null)
			return null;
		WartCechaZdarzCrm found = null;
		// A null or empty collection also yields null; the null check keeps the loop from
		// dereferencing a missing collection.
		if (this.getWartCechaZdarzCrm() != null && this.getWartCechaZdarzCrm().size() > 0) {
			for (WartCechaZdarzCrm wartCecha : this.getWartCechaZdarzCrm()) {
				// Entries with a null Id are skipped, and equals is called on idCechaCrm, so a
				// null idCechaZdarzCrm inside an Id simply fails to match.
				if (wartCecha.getId() != null
						&& idCechaCrm.equals(wartCecha.getId().getIdCechaZdarzCrm())) {
					// Stops at the first match. For entries with ids 3 and 8, asking for 8 returns
					// the second and asking for 5 returns null. HashSet iteration order is not
					// defined, so if two entries share an id, which one comes back is not fixed.
					found = wartCecha;
					break;
				}
			}
		} else
			return null;
		return found;
	}

	public Collection<WartCechaZdarzCrm> getWartCechaZdarzCrm()
	{
		return wartCechaZdarzCrm;
	}

	public boolean isModified()
	{
		return modified;
	}

	public void setDataDeadLine(Date dataDeadLine)
	{
		this.dataDeadLine = dataDeadLine;
	}

	public void setDataPStart(Date dataPStart)
	{
		this.dataPStart = dataPStart;
	}

	public void setDataPStop(Date dataPStop)
	{
		this.dataPStop = dataPStop;
	}

	public void setDataStart(Date dataStart)
	{
		this.dataStart = dataStart;
	}

	public void setDataStop(Date dataStop)
	{
		this.dataStop = dataStop;
	}

	public void setDataWyst(Date dataWyst)
	{
		this.dataWyst = dataWyst;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public void setKontrah(Kontrah kontrah)
	{
		this.kontrah = kontrah;
	}

	public void setNazwaZdarz(String nazwaZdarz)
	{
		this.nazwaZdarz = nazwaZdarz;
	}

	public void setNrDokZew(String nrDokZew)
	{
		this.nrDokZew = nrDokZew;
	}

	public void setOpis(String opis)
	{
		this.opis = opis;
	}

	public void setOsobaKontrah(OsobaKontrah osobaKontrah)
	{
		this.osobaKontrah = osobaKontrah;
	}

	public void setPrawaAll(Integer prawaAll)
	{
		this.prawaAll = prawaAll;
	}

	public void setPrawaOsZNad(Integer prawaOsZNad)
	{
		this.prawaOsZNad = prawaOsZNad;
	}

	public void setProcWyk(Integer procWyk)
	{
		this.procWyk = procWyk;
	}

	public void setProcWykPod(Integer procWykPod)
	{
		this.procWykPod = procWykPod;
	}

	public void setTypZdarzCrm(TypZdarzCrm typZdarzCrm)
	{
		this.typZdarzCrm = typZdarzCrm;
	}

	public void setUzytkownik(Uzytkownik uzytkownik)
	{
		this.uzytkownik = uzytkownik;
	}

	public void setUzytkownikWyk(Uzytkownik uzytkownikWyk)
	{
		this.uzytkownikWyk = uzytkownikWyk;
	}

	/**
	 * Stores the caller's collection itself, so later changes to that collection show through
	 * getWartCechaZdarzCrm.
	 */
	public void setWartCechaZdarzCrm(Collection<WartCechaZdarzCrm> wartCechaZdarzCrm)
	{
		this.wartCechaZdarzCrm = wartCechaZdarzCrm;
	}

}// class ZdarzenieCrm
