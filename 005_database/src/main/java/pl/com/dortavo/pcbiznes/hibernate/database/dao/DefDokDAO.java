/*
 * Fetches DefDok records that match both an idSpisDok and an idGrupaDok value in one transaction,
 * using the session and transaction helpers inherited from HibernateDAO. Failures are rolled back
 * and surface as DAOException, with messages taken from the Res strings that ResourceManager binds
 * in the static block.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DefDok;

public class DefDokDAO extends HibernateDAO<DefDok> 
{
	@ResourceContainer
	private static class Res
	{
		private static String gettingDocumentDefinitionList;
		private static String gettingDocumentDefinitionListFailed;
	}
	
	private static Logger log = Logger.getLogger(DefDokDAO.class);
	private static final long serialVersionUID = 5424122038764931899L;
	
	static 
	{
		ResourceManager.bind(DefDokDAO.class);
	}
	
	@SuppressWarnings("unchecked")
	public List<DefDok> getList(Integer idSpisDok, Integer idGrupaDok)
		throws DAOException
	{
		List<DefDok> wynik = null;
		try
		{
			log.debug(MessageFormat.format(Res.gettingDocumentDefinitionList, idSpisDok, idGrupaDok));
			
			beginTransaction();
			
		    // The two criteria are combined with AND, so a row must match each id. No order is
		    // added, so callers get rows in whatever order the database returns them.
		    wynik = getSession()
		    	.createCriteria(DefDok.class)
		    		.add(Property.forName("idSpisDok").eq(idSpisDok))
		    		.add(Property.forName("idGrupaDok").eq(idGrupaDok))
		    	.list();
		    
		    commitTransaction();
		}
		catch(HibernateException e)
		{
			String errMsg = MessageFormat.format(Res.gettingDocumentDefinitionListFailed, e.getMessage());
			log.error(errMsg, e);
			rollbackTransaction();
			throw new DAOException(errMsg, e);
		}
		
		return wynik;
	}
}
