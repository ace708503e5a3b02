/*
 * Reads article cards, either one card by id or every card assigned to a group. Both methods first
 * enable named Hibernate session filters chosen by the arguments, so the data those filters
 * constrain in the mappings is limited to the given description, name, price and warehouse ids.
 * The list method queries the group assignment rows and takes each row's card. When a name type is
 * given, it then re-sorts the cards in memory by the name of that type.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Filter;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kartoteka;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.WystGrKart;

/**
 * Obsluga kartoteki artykulow
 *
 */
public class KartotekaDAO extends HibernateDAO<Kartoteka> {

	// ************************************************************
	// constants
	// ************************************************************
	private static Logger log = Logger.getLogger (KartotekaDAO.class);
	
	private static final long serialVersionUID = 4121845105607139699L;

	// ************************************************************
	// constants
	// ************************************************************
	@ResourceContainer
	private static class Res {
		/**
		 * Message patterns bound through ResourceManager in the static block.
		 */
		private static String gettingArticle;
		private static String gettingArticleFailed;
		private static String gettingArticleList;
		private static String gettingArticleListFailed;
	}
	
	static {
		ResourceManager.bind (KartotekaDAO.class);
	}
	
	// ************************************************************
	// public methods
	// ************************************************************
	/**
	 * Pobranie karty artykulu z kartoteki
	 * @param idKartoteka id karty
	 * @param idTypOpisKart id typu opisu kartoteki
	 * @param idTypCena id typu ceny
	 * @param idMagazyn id magazynu
	 * @return Karta artykulu
	 * @throws DAOException 
	 */
	public Kartoteka get(Integer idKartoteka, Integer idTypOpisKart, Integer idTypCena, Integer idMagazyn) throws DAOException {
		try {
			log.debug (MessageFormat.format (Res.gettingArticle, idKartoteka));
			beginTransaction ();
			// -1 is treated like null and leaves the description filter off. The filters have to
			// be enabled before the load, since they act when data is fetched.
			if (!(idTypOpisKart==null) && (idTypOpisKart!=-1)) {
				Filter opis = getSession().enableFilter("opisESklep");
				opis.setParameter("idTypOpisKart", idTypOpisKart);
			}
			
			// The price filter is always enabled, whatever idTypCena holds.
			Filter filtrCena = getSession().enableFilter("cenaESklep");
			filtrCena.setParameter("idDefCeny", idTypCena);
			
			if (!(idMagazyn==null)) {
				Filter filtrMag = getSession().enableFilter("stanNaMagazynieESklep");
				filtrMag.setParameter("idMagazyn", idMagazyn);
			}
			
			// Returns null when no card has this id.
			Kartoteka result = (Kartoteka)getSession().get(Kartoteka.class, idKartoteka);
						
			commitTransaction ();
			return result;
		} catch (HibernateException e) {
			String message = MessageFormat.format (Res.gettingArticleFailed, e.getMessage());
			log.error (message, e);
			rollbackTransaction ();
			throw new DAOException (message, e);
		}
	}

	/**
	 * Pobranie listy kart artykulow z kartoteki
	 * @param idRodzGrupaKart id rodzaju grupy kart
	 * @param idGrupaKart id grupy kart
	 * @param idTypOpisKart id typu opisu karty
	 * @param idTypNazwaKart id typu nazwy karty
	 * @param idTypCena id typu ceny
	 * @param idMagazyn id magazyny
	 * @param aktywny czy ograniczyc do aktywnych kart
	 * @return lista kart artykulow
	 * @throws DAOException 
	 */
	public List<Kartoteka> getList(Integer idRodzGrupaKart, Integer idGrupaKart, Integer idTypOpisKart, Integer idTypNazwaKart, Integer idTypCena, Integer idMagazyn, boolean aktywny) throws DAOException {
	    try {
			log.debug (MessageFormat.format (Res.gettingArticleList, idRodzGrupaKart, idGrupaKart));
			beginTransaction ();
			// The same -1 convention as in get applies here, to both the description type and the
			// name type.
			if (!(idTypOpisKart==null) && (idTypOpisKart!=-1)) {	
				Filter opis = getSession ().enableFilter ("opisESklep");
				opis.setParameter ("idTypOpisKart", idTypOpisKart);
			}
			if (!(idTypNazwaKart==null) && (idTypNazwaKart!=-1)) {	
				Filter nazwa = getSession ().enableFilter ("nazwaESklep");
				nazwa.setParameter ("idTypNazwaKart", idTypNazwaKart);
			}
			if (!(idMagazyn==null)) {
				Filter filtrMag = getSession().enableFilter("stanNaMagazynieESklep");
				filtrMag.setParameter("idMagazyn", idMagazyn);
			}
			Filter filtrCena = getSession ().enableFilter ("cenaESklep");
			filtrCena.setParameter ("idDefCeny", idTypCena);
			// This filter is enabled without parameters.
			getSession ().enableFilter ("defWystOpak");
			
			// Queries the assignment rows of the group rather than the cards. Each row is joined
			// to its card under the alias k, so card properties can be filtered and sorted on.
			Criteria criteria = getSession ().createCriteria (WystGrKart.class)
				.createAlias ("kartoteka", "k")
				.add (Property.forName ("idRodzGrupKart").eq (idRodzGrupaKart))
				.add (Property.forName ("idGrupaKart").eq (idGrupaKart));
			
			if (aktywny) {
				criteria.add (Property.forName ("k.aktywny").eq (1));
			}

			// The default order is by the long name; it is replaced below when a name type is
			// given.
			List<WystGrKart> resultList = (List<WystGrKart>)criteria.addOrder (Order.asc ("k.nazwaDl")).list ();
			
			commitTransaction ();
			
			List<Kartoteka> result = new ArrayList<Kartoteka>();
			// Produces one card per assignment row, in query order.
			for (WystGrKart wystGrKart : resultList) {
				result.add (wystGrKart.getKartoteka());
			}
			
			if (idTypNazwaKart != null && idTypNazwaKart != -1) {
				// Collections.sort is stable, so cards with equal names for the type keep their
				// long-name order. Cards with no name of that type sort first: null against "Abc"
				// returns -1 and two nulls give 0. Two different non-null names are compared with
				// the default-locale Collator.
				Collections.sort(result, new Comparator<Kartoteka>() {

					@Override
					public int compare(Kartoteka o1, Kartoteka o2) {
						String o1Nazwa = o1.getNazwaDlaTypu(idTypNazwaKart);
						String o2Nazwa = o2.getNazwaDlaTypu(idTypNazwaKart);
						if (o1Nazwa == null) {
							if (o2Nazwa != null)
								return -1;	
						}
						else {
							if (o2Nazwa == null)
								return 1;
							if (!o1Nazwa.equals(o2Nazwa)) {
								return Collator.getInstance().compare(o1Nazwa, o2Nazwa);
							}							
						}
						return 0;
					}
				});
			}
			
			return result;
		} catch (HibernateException e) {
			String message = MessageFormat.format (Res.gettingArticleListFailed, e.getMessage());
			log.error (message, e);
			rollbackTransaction ();
			throw new DAOException (message, e);
		}
	}

}
