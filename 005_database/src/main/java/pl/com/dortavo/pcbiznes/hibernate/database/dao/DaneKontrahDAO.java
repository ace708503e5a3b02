/*
 * Looks up DaneKontrah records by a nip value inside a single transaction opened through
 * HibernateDAO's helpers. A HibernateException causes a rollback and is rethrown as a DAOException
 * with a formatted message. The static block binds the class to ResourceManager, which supplies
 * the Res message strings used for logging.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneKontrah;

public class DaneKontrahDAO extends HibernateDAO<DaneKontrah>
{
	@ResourceContainer
	private static class Res
	{
		private static String gettingThirdPartyList;
		private static String gettingThirdPartyListFailed;
	}

	private static Logger log = Logger.getLogger(DaneKontrahDAO.class);
	private static final long serialVersionUID = -2281793570812406226L;

	static
	{
		ResourceManager.bind(DaneKontrahDAO.class);
	}
	
	public List<DaneKontrah> getList(String nip)
		throws DAOException
	{
		List<DaneKontrah> wynik = null;
		
		try
		{
			log.debug(MessageFormat.format(Res.gettingThirdPartyList, nip));
			
			beginTransaction();
			
			wynik = getSession()
				.createCriteria(DaneKontrah.class)
					.add(Property.forName("nipW").eq(nip.replaceAll("-","")))
					.add(Property.forName("bazaDaneKontrah").eq(new Integer(1)))
		    	.addOrder(Order.asc("kontrah"))
				.list();
			
			commitTransaction();
		} 
		catch(HibernateException e)
		{
			// The message is logged before the rollback, and the original exception is kept as the
			// cause of the DAOException.
			String errMsg = MessageFormat.format(Res.gettingThirdPartyListFailed, e.getMessage());
			log.error(errMsg, e);
			rollbackTransaction();
			throw new DAOException(errMsg, e);
		}		
		
		return wynik;
	}
}
