/*
 * Loads an image and its file name from the database with two raw SQL queries run on a Hibernate
 * session's JDBC connection. The name query yields the id, prefixed with the thumbnail size when
 * both sizes are set, and it also sets the extension and content type. The image query either
 * decodes the binary data into an ImageIcon or copies the bytes unchanged to the render stream.
 * Each read opens its own session and transaction, commits on success, logs and rolls back on
 * failure, and closes the session in finally.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;

import javax.swing.ImageIcon;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.echo.lib.util.filter.FileNameFilterProvider;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;

public class DatabaseImageReference extends ScalableImageReference {
	private class Res {
		private String gettingImage;
		private String gettingImageFailed;
		private String gettingName;
		private String gettingNameFailed;
	}

	private static final long serialVersionUID = 6002457606430509824L;

	private static final Logger log = Logger.getLogger(DatabaseImageReference.class);

	/**
	 * Holds the message patterns used for log output; the constructor binds it through
	 * ResourceManager for the current client locale before any query can log.
	 */
	@ResourceContainer
	private Res res;
	/**
	 * A new provider replaces this one at the start of each read and is closed in that read's
	 * finally block.
	 */
	private HibernateSessionProvider sessionProvider;

	private final String sqlIconQuery;

	private final String sqlNameQuery;

	/**
	 * konstruktor obiektu pobierającego obrazki z bazy danych
	 * 
	 * @param sqlIconQuery
	 *            zapytanie zwracające obrazek
	 * @param sqlNameQuery
	 *            zapytanie zwracające nazwę pliku
	 * @param thumbWidth
	 *            szerokosc
	 * @param thumbHeight
	 *            wysokosc
	 * @param quality
	 *            jakość miniatury
	 */
	public DatabaseImageReference(String sqlIconQuery, String sqlNameQuery, Integer thumbWidth, Integer thumbHeight, Integer quality) {
		super(thumbWidth, thumbHeight, quality);
		ResourceManager.bind(this, ClientLocale.getCurrent());

		this.sqlIconQuery = sqlIconQuery;
		this.sqlNameQuery = sqlNameQuery;
	}

	/**
	 * Only the first row is read, but every BLOB or LONGVARBINARY column in it is handled, since
	 * the break leaves only the switch. With out set, each stream is copied to out in turn;
	 * without it, each one is decoded and the last decoded icon wins. The result is null when out
	 * is given or when there is no row or binary column.
	 */
	private ImageIcon readFromDatabase(OutputStream out) {
		Session session = null;
		ImageIcon icon = null;

		try {
			log.debug(MessageFormat.format(res.gettingImage, sqlIconQuery));
			sessionProvider = new HibernateSessionProvider();
			session = sessionProvider.getSession();
			session.beginTransaction();
			Statement statement = session.connection().createStatement();
			ResultSet rs = statement.executeQuery(sqlIconQuery);
			ResultSetMetaData meta = rs.getMetaData();
			if (rs.next()) {
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					switch (meta.getColumnType(i)) {
					case Types.BLOB:
					case Types.LONGVARBINARY: {
						InputStream in = rs.getBinaryStream(i);
						if (in != null) {
							try {
								if (out != null) {
									IOUtils.copy(in, out);
								} else {
									icon = getGraphicUtil().readImageIcon(in);
								}
							} finally {
								try {
									if (in != null) {
										in.close();
									}
								} catch (IOException e) {
									;
								}
							}
						}
						break;
					}
					}
				}
			}
			rs.close();
			statement.close();
			if (session != null && session.isOpen() && session.getTransaction().isActive()) {
				session.getTransaction().commit();
			}
		} catch (HibernateException e) {
			log.error(MessageFormat.format(res.gettingImageFailed, e.getMessage()), e);
			if (session != null && session.isOpen() && session.getTransaction().isActive()) {
				session.getTransaction().rollback();
			}
		} catch (Exception e) {
			log.error(e);
			if (session != null && session.isOpen() && session.getTransaction().isActive()) {
				session.getTransaction().rollback();
			}
		} finally {
			sessionProvider.closeSession();
		}
		return icon;
	}

	/**
	 * Every VARCHAR column of the first row is used, so with several columns the last one sets the
	 * extension, content type and path. For a thumbnail size of 64 by 48 and the name photo.jpg,
	 * the path is 64x48_photo.jpg; without both sizes it is just photo.jpg.
	 */
	private String readIdFromDatabase() {
		Session session = null;
		String imagePath = null;
		try {
			log.debug(MessageFormat.format(res.gettingName, sqlNameQuery));
			sessionProvider = new HibernateSessionProvider();
			session = sessionProvider.getSession();
			session.beginTransaction();
			Statement statement = session.connection().createStatement();
			ResultSet rs = statement.executeQuery(sqlNameQuery);
			ResultSetMetaData meta = rs.getMetaData();
			if (rs.next()) {
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					switch (meta.getColumnType(i)) {
					case Types.VARCHAR:
						String fileName = rs.getString(i);
						String extension = getExtension(fileName);
						String contentType = getContentType(extension);
						setExtension(extension);
						setContentType(contentType);
						StringBuffer buff = new StringBuffer();
						if (getThumbWidth() != null && getThumbHeight() != null) {
							// prefiks z wymiarami miniatury
							buff.append(getThumbWidth()).append("x").append(getThumbHeight()).append("_");
						}
						buff.append(fileName);
						imagePath = buff.toString();
						break;
					}
				}
			}
			rs.close();
			statement.close();
			if (session != null && session.isOpen() && session.getTransaction().isActive()) {
				session.getTransaction().commit();
			}
		} catch (HibernateException e) {
			log.error(MessageFormat.format(res.gettingNameFailed, e.getMessage()), e);
			if (session != null && session.isOpen() && session.getTransaction().isActive()) {
				session.getTransaction().rollback();
			}
		} catch (Exception e) {
			log.error(e);
			if (session != null && session.isOpen() && session.getTransaction().isActive()) {
				session.getTransaction().rollback();
			}
		} finally {
			sessionProvider.closeSession();
		}
		return imagePath;
	}

	@Override
	protected String loadId() {
		// The database path passes through the default file name filter before it becomes the id.
		return FileNameFilterProvider.getInstance().getDefaultFilter().filter(readIdFromDatabase());
	}

	@Override
	protected ImageIcon loadImageIcon() {
		// Passing null makes readFromDatabase decode the bytes instead of streaming them.
		return readFromDatabase(null);
	}

	@Override
	protected void renderStream(OutputStream out) {
		// Streams the stored bytes unchanged; the returned icon is null here and ignored.
		readFromDatabase(out);
	}
}
