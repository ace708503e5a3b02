/*
 * Builds and runs a native SQL query that lists the distinct article groups reached through the
 * group list table from articles assigned under a given group kind. The result can be narrowed by
 * a second group filter and by stock in a warehouse. The SQL text is assembled piece by piece from
 * the arguments, and the named parameters are then bound under the same conditions that added
 * them. Rows come back as Object arrays and are copied by position into new GrupaKart objects. On
 * a database error the method logs it, rolls back the transaction and throws a DAOException.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.GrupaKart;

/**
 * Obsluga grup artykulow
 *
 */
public class GrupaKartDAO extends HibernateDAO<GrupaKart> {

	// ************************************************************
	// constants
	// ************************************************************
	private static Logger log = Logger.getLogger (GrupaKartDAO.class);
	
	private static final long serialVersionUID = 2126021812992994198L;

	// ************************************************************
	// constants
	// ************************************************************
	@ResourceContainer
	private static class Res {
		/**
		 * Message patterns for the debug and error text. Nothing in this class assigns them, so
		 * they depend on the ResourceManager.bind call in the static block below.
		 */
		private static String gettingArticlesGroupList;
		private static String gettingArticlesGroupListFailed;
	}
	
	static {
		ResourceManager.bind (GrupaKartDAO.class);
	}
	
	// ************************************************************
	// public methods
	// ************************************************************

	/**
	 * Pobiera z BD sklejone grupy artykulow  
	 * @param rodzaj rodzaj grupy kart
	 * @return Lista sklejonch grup aryktulow
	 * @throws DAOException 
	 */
	@SuppressWarnings("deprecation")
	public List<GrupaKart> getFiltredList(Integer rodzaj, Integer filterRodz, Integer filterGrupa, Integer magazyn, boolean aktywny, boolean outerJoin) throws DAOException{ 
		// rodzaj is bound with setInteger, which takes an int, so it must not be null. magazyn,
		// filterRodz and filterGrupa are unboxed only when their guards pass, so they may be null.
		try {
			log.debug (MessageFormat.format (Res.gettingArticlesGroupList, rodzaj));	
			long start = System.currentTimeMillis();
	
			StringBuffer query = new StringBuffer();
			query.append("select distinct gr.id_grupakart, gr.nazwagrupy, gr.nazwazlozona, gr.gru_id_grupakart, gr.id_rodzgrupkart ");
			query.append("from zest_grupakart_lista zest ");
			//JOIN WITH GRUPAKART
			query.append("join grupakart gr on (gr.id_grupakart = zest.id_grupakart and gr.nazwagrupy not like '' and gr.nazwagrupy is not null) ");
			//JOIN WITH WYSTGRKART
			query.append("join wystgrkart w on (w.id_grupakart = zest.id_grupakartnal and w.id_rodzgrupkart = :rodz) ");
			//JOIN WITH KARTOTEKA
			query.append("join kartoteka k on (k.id_kartoteka = w.id_kartoteka) ");

			// The two filter joins are added only when both filter arguments are set; either one
			// alone is ignored. They keep only articles that are also assigned, under kind
			// filterRodz, to a group listed under filterGrupa.
			if(filterRodz != null && filterGrupa != null){
				query.append("INNER JOIN WYSTGRKART wystFilter ON (wystFilter.ID_KARTOTEKA = k.ID_KARTOTEKA AND wystFilter.id_rodzgrupkart = :filterRodz) ");
				query.append("INNER JOIN ZEST_GRUPAKART_LISTA zestGrFilter ON (zestGrFilter.ID_GRUPAKARTNAL = wystFilter.ID_GRUPAKART AND zestGrFilter.id_grupakart = :filterGrupa) ");
			}

			//JOIN WITH STANMAG
			boolean joinExists = (magazyn != null && (outerJoin || aktywny));
			// The stock join needs a warehouse and at least one of the two flags, so with magazyn
			// null both flags have no effect. For magazyn 5, aktywny true and outerJoin false the
			// text becomes JOIN STANMAG stan ON (stan.ID_KARTOTEKA = k.ID_KARTOTEKA) AND
			// stan.ID_MAGAZYN = :mag AND stan.AKTYWNY = 1 AND k.AKTYWNY = 1.
			if(joinExists){
				if (outerJoin){
					query.append("LEFT OUTER ");
				}
				query.append("JOIN STANMAG stan ON (stan.ID_KARTOTEKA = k.ID_KARTOTEKA");
				if(outerJoin){
					query.append(" AND (stan.ID_KARTOTEKA IS NOT NULL OR k.ID_KARTOTEKA = 3)");
				}
				query.append(") AND stan.ID_MAGAZYN = :mag");
				if(aktywny){
					query.append(" AND stan.AKTYWNY = 1 AND k.AKTYWNY = 1");					
				}
				if(outerJoin){
					query.append(" WHERE (stan.id_kartoteka is NOT null) or (K.id_rodzajkart=3)");					
				}
			}
			query.append(" ORDER BY gr.nazwagrupy");
			beginTransaction ();
			
			Query qr = null;
			SQLQuery sqlQuery = getSession().createSQLQuery(query.toString());
			
			sqlQuery.setInteger("rodz", rodzaj);
			// Each bind repeats the condition that appended its name. This keeps the bound names
			// and the names in the SQL text in step, so no placeholder is left unbound and no name
			// is bound that the text lacks.
			if(joinExists){
				sqlQuery.setInteger("mag", magazyn);
			}
			if(filterRodz != null && filterGrupa != null){
				sqlQuery.setInteger("filterRodz", filterRodz);
				sqlQuery.setInteger("filterGrupa", filterGrupa);
			}
			List<Object[]> result = (List<Object[]>)sqlQuery.list();
			
			
			List<GrupaKart> grupaKartList = new ArrayList<GrupaKart>();
			GrupaKart grupaKart;
			// The indexes follow the column order of the select clause, and the casts assume the
			// driver returns Integer and String for these columns. The GrupaKart objects are built
			// here rather than loaded by the session.
			for (Object[] o : result) {
				grupaKart = new GrupaKart();
				grupaKart.setId((Integer)o[0]); 		//idGrupaKart
				grupaKart.setNazwaGrupy((String)o[1]);	//nazwaGrupy
				grupaKart.setNazwaZlozona((String)o[2]);//NazwaZlozona
				grupaKart.setGruIdGrupaKart((Integer)o[3]);//gru_idGrupaKart							
				grupaKart.setIdRodzGrupKart((Integer)o[4]);	//id_rodzGrupaKart
				grupaKartList.add(grupaKart);
			}
			
					
			commitTransaction ();

			log.debug("Time: " + (System.currentTimeMillis() - start) + " ms.");
			return grupaKartList;
		} catch (HibernateException e) {
			String message = MessageFormat.format (Res.gettingArticlesGroupListFailed, e.getMessage());
			log.error (message, e);
			rollbackTransaction ();
			throw new DAOException (message, e);
		}
	}
}
