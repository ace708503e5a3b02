/*
 * Ties idKartoteka to a DefOpak and a BigDecimal iloscWOpak under its own integer id. Each setter
 * stores its value exactly as given, with no check on null, sign or scale.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

import java.math.BigDecimal;

public class WystOpak
{
	private DefOpak	defOpak;

	private Integer		id;

	private Integer		idKartoteka;

	/**
	 * BigDecimal keeps the exact decimal value rather than a binary floating-point approximation.
	 */
	private BigDecimal	iloscWOpak;

	public DefOpak getDefOpak()
	{
		return defOpak;
	}

	public Integer getId()
	{
		return id;
	}

	public Integer getIdKartoteka()
	{
		return idKartoteka;
	}

	public BigDecimal getIloscWOpak()
	{
		return iloscWOpak;
	}

	public void setDefOpak(DefOpak defOpak)
	{
		this.defOpak = defOpak;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public void setIdKartoteka(Integer idKartoteka)
	{
		this.idKartoteka = idKartoteka;
	}

	public void setIloscWOpak(BigDecimal iloscWOpak)
	{
		this.iloscWOpak = iloscWOpak;
	}

}// class WystOpak
