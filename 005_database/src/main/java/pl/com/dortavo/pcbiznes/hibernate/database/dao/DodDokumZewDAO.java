/*
 * Stores a file from disk as a DodDokumZew record and deletes such records by id, each in its own
 * transaction. create streams the file into the entity and saves it on the connection named at
 * construction. It returns null rather than throwing when the path is not a regular file or cannot
 * be read. delete issues a native SQL DELETE.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DodDokumZew;

public class DodDokumZewDAO extends HibernateDAO<DodDokumZew>
{
	@ResourceContainer
	private static class Res
	{
		private static String addingAttachment;
		private static String addingAttachmentFailed;
		private static String removingAttachment;
		private static String removingAttachmentFailed;
	}
	private static Logger log = Logger.getLogger(DodDokumZewDAO.class);
	private static final long serialVersionUID = 8953398248440472725L;
	
	static 
	{
		ResourceManager.bind(DodDokumZewDAO.class);
	}
	
	/**
	 * The connection name is fixed here, and create passes it explicitly when it opens its
	 * session.
	 */
	public DodDokumZewDAO(String connDesc) 
	{
		super();
		
		setCurrentConnectionName(connDesc);
	}

	public DodDokumZew create(File dokument)
		throws DAOException
	{
		// A missing path or a directory yields null with no transaction started.
		if(!dokument.isFile()) return null;
		
		String dokNazwa = dokument.getName();
		
		DodDokumZew dokZew = new DodDokumZew();
		dokZew.setCompression(0);
		dokZew.setNazwaPliku(dokNazwa);
	
		FileInputStream isDokument = null;
		try
		{
			isDokument = new FileInputStream(dokument);
			// The stream is closed only in the finally block, after commit, so it stays readable
			// for the whole save.
			dokZew.setDocumentContent(isDokument);
			
			log.debug(MessageFormat.format(Res.addingAttachment, dokument.getAbsolutePath()));
			
			beginTransaction();
			getSession(getCurrentConnectionName()).save(dokZew);
			commitTransaction();
		}
		catch(IOException e)
		{
			// An IOException, including one from the file vanishing after the isFile check, is
			// logged and turned into a null result instead of an exception.
			log.error(e);
			rollbackTransaction();
			return null;
		}
		catch(HibernateException e)
		{
			String errMsg = MessageFormat.format(Res.addingAttachmentFailed, e.getMessage());
			log.error(errMsg, e);
			rollbackTransaction();
			throw new DAOException(errMsg, e);
		}
		finally
		{
			if(isDokument != null)
				try { isDokument.close(); } catch(IOException ioe) {}
		}
		
		return dokZew;
	}
	
	public void delete(Integer idZalacznika)
		throws DAOException
	{
		if(idZalacznika == null)
			return;
		
		try
		{
			log.debug(MessageFormat.format(Res.removingAttachment, idZalacznika));
			
			beginTransaction();
			
			SQLQuery sq = getSession().createSQLQuery("DELETE FROM DODDOKUMZEW dok WHERE dok.ID_DODDOKUMZEW = :id");
			sq.setInteger("id", idZalacznika);
			// The affected-row count is ignored, so deleting an id that does not exist completes
			// without error.
			sq.executeUpdate();
			
			commitTransaction();
		}
		catch(HibernateException e)
		{
			String errMsg = MessageFormat.format(Res.removingAttachmentFailed, e.getMessage());
			log.error(errMsg, e);
			rollbackTransaction();
			throw new DAOException(errMsg, e);
		}
	}
}
