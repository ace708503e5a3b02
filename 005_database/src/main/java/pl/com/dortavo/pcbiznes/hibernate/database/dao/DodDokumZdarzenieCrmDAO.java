/*
 * Attaches a document to a CRM event and removes such attachments, with each call working in one
 * transaction. addZalacznik saves the document, creates a CRM event through the ZDARZENIE_CRM_ADD
 * stored procedure on the session's JDBC connection, and then saves a link entity keyed by both
 * ids. deleteZalacznik refuses to delete an event that other events reference through
 * ID_ZDARZENIECRM_NAD. Otherwise it deletes the link, the document and the event with native SQL.
 * The class extends HibernateSessionProvider rather than a typed DAO, so it handles several entity
 * types.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DodDokumZew;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DodDokumZewBazaFirmowa;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZdarzenieCrm;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZdarzenieCrmDokZew;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZdarzenieCrmDokument;

public class DodDokumZdarzenieCrmDAO extends HibernateSessionProvider
{
	@ResourceContainer
	private static class Res
	{
		private static String addingAttachment;
		private static String addingAttachmentFailed;
		private static String creatingNewCrmEvent;
		private static String informationTitle;
		private static String newCrmEventCreated;
		private static String newCrmEventCreationFailedError; 
		private static String newCrmEventCreationFailedError1;
		private static String newCrmEventCreationFailedError2;
		private static String newCrmEventCreationFailedError3;
		private static String removingAttachment;
		private static String removingAttachmentFailed;
		private static String removingAttachmentFailedByDependency;
	}

	static
	{
		ResourceManager.bind(DodDokumZdarzenieCrmDAO.class);
	}
	
	
	private static Logger log = Logger.getLogger(DodDokumZdarzenieCrmDAO.class);
	private static final long serialVersionUID = -8953587956270505830L;
	
	/**
	 * Has twenty placeholders, each bound by index in createZdarzenieCrm, so changing the
	 * procedure's signature means changing both this string and the set calls there.
	 */
	private final String SQL_CALL_ZDARZENIE_CRM_ADD = "{call ZDARZENIE_CRM_ADD(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";

	public DodDokumZdarzenieCrmDAO()
	{
		// do nothing
	}
	
	/**
	 * Returns the id of the new CRM event. The document is saved before the procedure runs, and
	 * the link row is saved last, once both ids exist. Any failure rolls back the transaction
	 * started here.
	 */
	public Integer addZalacznik(ZdarzenieCrm zdarzenieCrm, Integer idZdarzenia, DodDokumZew plik, String opis)
		throws DAOException
	{
		try
		{
			log.debug(MessageFormat.format(Res.addingAttachment, zdarzenieCrm.getId()));
			
			beginTransaction();
			
			// Zapisanie dokumentu do bazy
			DodDokumZewBazaFirmowa dodDokument = new DodDokumZewBazaFirmowa(plik);
			getSession().save(dodDokument);
			
			Integer idCrm = null;
			// createZdarzenieCrm throws DAOException when the procedure reports an error code, and
			// the first catch rolls that back and rethrows it unchanged.
			idCrm = createZdarzenieCrm(idZdarzenia, dodDokument.getNazwaPliku(), opis, zdarzenieCrm);
			
			// Opis dłuższy niż 500 znaków nie jest przekazywany do procedury - zapisywany jest w encji zdarzenia
			if((opis != null)&&(opis.length() > 500))
			{
				// For example, a 501-character opis is bound as null in the procedure call and
				// then set here, while a 500-character one was already passed to the procedure and
				// skips this block. If no ZdarzenieCrmDokument is found for idCrm, the long text
				// is not stored.
				ZdarzenieCrmDokument zgd = (ZdarzenieCrmDokument)getSession().get(ZdarzenieCrmDokument.class, idCrm);
				if(zgd != null)
				{
					zgd.setOpis(opis);
					getSession().save(zgd);
				}
			}
			
			// Po wygenerowaniu się id w bazie mozna wrzucic jeszcze relacje między nimi
			Integer idDodDokumZew = dodDokument.getId();
			ZdarzenieCrmDokZew.Id bindId = new ZdarzenieCrmDokZew.Id(idCrm, idDodDokumZew);
			ZdarzenieCrmDokZew zgr = new ZdarzenieCrmDokZew(bindId);
			getSession().save(zgr);
			
			commitTransaction();
			
			return idCrm;
		}
		catch(DAOException e)
		{
			// DAOException is caught separately so that errors reported by the procedure keep
			// their own message instead of being wrapped again.
			rollbackTransaction();
			
			throw e;
		}
		catch(HibernateException e)
		{
			rollbackTransaction();
			
			String errMsg = MessageFormat.format(Res.addingAttachmentFailed, e.getMessage());
			log.error(errMsg, e);
			throw new DAOException(errMsg, e);			
		}
		catch(SQLException e)
		{
			// SQLException can come from preparing or running the stored procedure call, which
			// uses raw JDBC rather than Hibernate.
			rollbackTransaction();
			
			String errMsg = MessageFormat.format(Res.addingAttachmentFailed, e.getMessage());
			log.error(errMsg, e);
			throw new DAOException(errMsg, e);			
		}
	}
	
	/**
	 * Metoda stanowi transakcję, której zadaniem jest usunięcie wskazanego
	 * załącznika (oraz samego zdarzenia CRM).
	 * 
	 * <p>Metoda usuwa wskazane zdarzenie oraz załączony plik dokumentu na stałe, 
	 * tym samym nie istnieje możliwość ich przywrócenia.
	 * 
	 * @param idZdarzenia Identyfikator zdarzenia CRM, które ma być usunięte
	 * @param idZalacznika Identyfikator pliku załącznika ({@link DodDokumZew}),
	 * jaki ma zostać usunięty wraz ze zdarzeniem
	 * 
	 * @throws DAOException W przypadku niepowodzenia wykonywania
	 * transakcji - m.in. przy próbie usunięcia zdarzenia, od którego 
	 * zależą inne zdarzenia lub rekordy w bazie danych 
	 */
	public void deleteZalacznik(Integer idZdarzenia, Integer idZalacznika)
		throws DAOException
	{
		// A null event id makes the call a no-op, with no transaction opened.
		if(idZdarzenia == null)
			return;
		
		try
		{
			log.debug(MessageFormat.format(Res.removingAttachment, idZdarzenia));
			
			beginTransaction();
			
			// One event whose ID_ZDARZENIECRM_NAD equals idZdarzenia is enough to abort with an
			// informational DAOException before anything is deleted.
			List<Integer> bindedEvents = getSession()
				.createSQLQuery("SELECT crm.ID_ZDARZENIECRM FROM ZDARZENIECRM crm WHERE crm.ID_ZDARZENIECRM_NAD = " + idZdarzenia)
				.list();
			
			if(bindedEvents.size() > 0)
			{
				throw new DAOException(Res.informationTitle, Res.removingAttachmentFailedByDependency);
			}
			
			// Tutaj można dalej usuwać
			// 1. wpis w ZDARZENIECRM_DOKZEW
			// 2. usunięcie załączonego dokumentu
			// 3. usunięcie wpisu w ZDARZENIECRM
			
			if(idZalacznika != null)
			{
				// With a null idZalacznika only the event row is deleted. Otherwise the link row
				// is removed before the document row it names.
				SQLQuery sq = null;
				sq = getSession().createSQLQuery("DELETE FROM ZDARZENIECRM_DOKZEW crmDokZew WHERE crmDokZew.ID_ZDARZENIECRM = :idCrm AND crmDokZew.ID_DODDOKUMZEW = :idDok");
				sq.setInteger("idCrm", idZdarzenia);
				sq.setInteger("idDok", idZalacznika);
				sq.executeUpdate();
				
				sq = getSession().createSQLQuery("DELETE FROM DODDOKUMZEW dok WHERE dok.ID_DODDOKUMZEW = :id");
				sq.setInteger("id", idZalacznika);
				sq.executeUpdate();
			}
	
			SQLQuery sq = getSession().createSQLQuery("DELETE FROM ZDARZENIECRM crm WHERE crm.ID_ZDARZENIECRM = :id");
			sq.setInteger("id", idZdarzenia);
			sq.executeUpdate();
			
			commitTransaction();
		}
		catch(HibernateException e)
		{
			rollbackTransaction();
			
			// The driver error carried as the cause is checked for the dependency code, so a
			// dependency failure raised by the DELETE statements themselves gets the same message
			// as the earlier check.
			if(e.getCause() instanceof SQLException)
			{
				int sqlCode = ((SQLException)e.getCause()).getErrorCode();
				if(sqlCode == 335544466) // kod błędu bazy oznaczający istniejące zależności
				{
					throw new DAOException(Res.informationTitle, Res.removingAttachmentFailedByDependency);
				}
			}
			
			String errMsg = MessageFormat.format(Res.removingAttachmentFailed, e.getMessage());
			log.error(errMsg, e);
			// This DAOException carries the informational title and the formatted text rather than
			// the original exception.
			throw new DAOException(Res.informationTitle, errMsg);
		}
	}
	
	/**
	 * Binds all twenty procedure parameters and reads the result row as the new event id and an
	 * error code. A description over 500 characters is bound as null at position 3, so the caller
	 * can store it on the entity instead.
	 */
	private Integer createZdarzenieCrm(Integer idZdarzeniaNad, String nazwaDokumentu, String opis, ZdarzenieCrm zdarz)
		throws HibernateException, DAOException, SQLException
	{
		log.debug(Res.creatingNewCrmEvent);
		
		CallableStatement callableStatement = getSession()
		.connection()
			.prepareCall(SQL_CALL_ZDARZENIE_CRM_ADD);

		int zdarzCrmId 		= -1;
		// errorId starts at 9, so if the procedure returns no row the call fails through the
		// default branch with code 9 instead of returning the initial id of -1.
		int errorId 		= 9; 

		String errorText 	= null;

		// idZdarzeniaNad, the executing user's id, the zdarz id, getPrawaOsZNad and getPrawaAll
		// are all unboxed, so none may be null. Only the kontrah falls back to a SQL NULL.
		callableStatement.setInt(1, idZdarzeniaNad.intValue());
		callableStatement.setString(2, nazwaDokumentu);
		if((opis != null)&&(opis.length() <= 500))
			callableStatement.setString(3, opis);
		else
			callableStatement.setNull(3, Types.BLOB);
		callableStatement.setInt(4, 2);
		callableStatement.setInt(7, zdarz.getUzytkownikWyk().getId().intValue());
		// Parameters are bound by index, so the out-of-sequence order of these calls does not
		// matter. Each position from 1 to 20 is set exactly once.
		callableStatement.setInt(6, zdarz.getId().intValue());
		if(zdarz.getKontrah() != null)
			callableStatement.setInt(9, zdarz.getKontrah().getId().intValue());
		else
			callableStatement.setNull(9, Types.INTEGER);
		callableStatement.setNull(8, Types.INTEGER);
		callableStatement.setNull(5, Types.INTEGER);
		callableStatement.setNull(10, Types.TIMESTAMP);
		callableStatement.setNull(11, Types.TIMESTAMP);
		callableStatement.setNull(12, Types.TIMESTAMP);
		callableStatement.setNull(13, Types.TIMESTAMP);
		callableStatement.setInt(14, 1);
		callableStatement.setInt(15, zdarz.getPrawaOsZNad().intValue());
		callableStatement.setInt(16, zdarz.getPrawaAll().intValue());
		callableStatement.setNull(17, Types.TIMESTAMP);
		callableStatement.setNull(18, Types.TIMESTAMP);
		callableStatement.setInt(19, 100);
		callableStatement.setNull(20, Types.TIMESTAMP);
		
		// Wywołanie procedury - zwraca identyfikator zdarzenia oraz kod błędu (0 - sukces)
		ResultSet rs = callableStatement.executeQuery();
		if(rs.next())
		{
			zdarzCrmId = rs.getInt(1);
			errorId = rs.getInt(2);
		}
		// Both the result set and the statement are closed before the error code is checked, so
		// the throw below happens after cleanup.
		rs.close();
		callableStatement.close();
		
		if(errorId == 0)
		{
			log.debug(MessageFormat.format(Res.newCrmEventCreated, zdarzCrmId));
			return zdarzCrmId;
		}
		else
		{
			// Codes 1 to 3 map to their own messages. Any other nonzero code, such as 9 when no
			// row came back, is formatted into the generic message, which is logged only at debug
			// level and then thrown with the informational title.
			switch(errorId)
			{
			case 1:
				errorText = Res.newCrmEventCreationFailedError1; break;
			case 2:
				errorText = Res.newCrmEventCreationFailedError2; break;
			case 3:
				errorText = Res.newCrmEventCreationFailedError3; break;
			default:
				errorText = MessageFormat.format(Res.newCrmEventCreationFailedError, errorId);
				break;	
			}
			
			log.debug(errorText);
			throw new DAOException(Res.informationTitle, errorText);
		}
	}
}
