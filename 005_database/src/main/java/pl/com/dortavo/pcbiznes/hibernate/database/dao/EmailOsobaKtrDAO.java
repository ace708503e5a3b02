/*
 * Creates and looks up EmailOsobaKtr records, which pair an address with a TypeMail and an
 * OsobaKontrah, with each call in its own transaction. The lookup tolerates duplicates by
 * returning the first match and logging how many were found. Failures are rolled back and rethrown
 * as DAOException.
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
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.EmailOsobaKtr;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.TypeMail;

public class EmailOsobaKtrDAO extends HibernateDAO<EmailOsobaKtr> 
{
	@ResourceContainer
	private static class Res
	{
		private static String creatingNewEmail;
		private static String creatingNewEmailFailed;
		private static String foundManyEmails;
		private static String gettingEmail;
		private static String gettingEmailFailed;
		private static String newEmailCreated;
	}
	
	private static Logger log = Logger.getLogger(EmailOsobaKtrDAO.class);
	private static final long serialVersionUID = 4456355762588661840L;
	
	static 
	{
		ResourceManager.bind(EmailOsobaKtrDAO.class);
	}

	public EmailOsobaKtrDAO() 
	{
		super();
	}

	public EmailOsobaKtr create(String emailStr, TypeMail typMail, OsobaKontrah osoba)
		throws DAOException
	{
		try
		{
			EmailOsobaKtr email = new EmailOsobaKtr();
			email.setEmail(emailStr);
			email.setTypeMail(typMail);
			email.setOsobaKontrah(osoba);
			
			log.debug(MessageFormat.format(Res.creatingNewEmail, emailStr));
			
			beginTransaction();
			// saveOrUpdate inserts the new instance. Its id is read only after commit for the log
			// message, and the returned object carries that id.
			getSession().saveOrUpdate(email); 
			commitTransaction();
			
			log.debug(MessageFormat.format(Res.newEmailCreated, email.getId()));
			
			return email;
		}
		catch(HibernateException e)
		{
			// The failure message names the address rather than the Hibernate error, which is
			// still logged and kept as the cause.
			String errMsg = MessageFormat.format(Res.creatingNewEmailFailed, emailStr);
			log.error(errMsg, e);
			rollbackTransaction();
			throw new DAOException(errMsg, e);			
		}
	}

	@SuppressWarnings("unchecked")
	public EmailOsobaKtr get(TypeMail typMail, OsobaKontrah osoba) 
		throws DAOException
	{
		// This name is built before the try, so a null osoba fails with NullPointerException
		// rather than DAOException. typMail must also be non-null because of the log call below.
		String osobaNazwa = osoba.getImie() + " " + osoba.getNazwisko();
		
		try
		{
			EmailOsobaKtr email = null;
			
			log.debug(MessageFormat.format(Res.gettingEmail, typMail.getNazwaTypu(), osobaNazwa));
			
			beginTransaction();
			List result = getSession()
			.createCriteria(EmailOsobaKtr.class)
				.add(Property.forName("typeMail").eq(typMail))
				.add(Property.forName("osobaKontrah").eq(osoba))
			.list();
			commitTransaction();
			
			// Zero matches return null, one match returns that record, and more than one returns
			// the first element. For example, three rows yield result.get(0) plus a debug message
			// reporting the count of 3. No order is set on the criteria, so which duplicate comes
			// first depends on the database.
			switch(result.size())
			{
			case 1:
				// ok -- jest dokładnie jeden obiekt o zadanych kryteriach - zatem: 
				email = (EmailOsobaKtr)result.get(0);
				break;
			default:
				if(result.size() > 1)
				{
					email = (EmailOsobaKtr)result.get(0);
					String logMsg = MessageFormat.format(Res.foundManyEmails, 
							osobaNazwa, typMail.getNazwaTypu(), result.size(), email.getEmail());
					log.debug(logMsg);
				}
			}
			
			return email;
		} 
		catch(HibernateException e)
		{
			String errMsg = MessageFormat.format(Res.gettingEmailFailed, osobaNazwa, e.getMessage());
			log.error(errMsg, e);
			rollbackTransaction();
			throw new DAOException(errMsg, e);
		}
	}
}
