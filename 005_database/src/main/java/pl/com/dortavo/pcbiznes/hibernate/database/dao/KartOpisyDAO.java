package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.KartOpisy;

/**
 * Data Access Object obslugujący tabele:
 * KartOpisy o informacje do wykorzystania przez strone wwww
 * 
 *
 */
public class KartOpisyDAO extends HibernateDAO<KartOpisy> {

	/**
	 * Keep this value fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 1863020420827568615L;

}
