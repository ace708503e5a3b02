/*
 * Manages shopping-basket headers and their positions. A header is bound to an http session id,
 * and optionally to a person id, and carries a date, a position count and a sum. Headers are
 * created per session, looked up by person, by session or by both, and removed; positions are
 * always bulk-deleted by HQL before their header goes. Old anonymous headers can be purged by
 * date. reload merges a person's stored header into the given one, deletes the stored header, and
 * rebinds the result to the person and the session. Most methods run in their own transaction and
 * turn a HibernateException into a DAOException after rolling back.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKoszykNagl;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.SklKoszykPoz;

/**
 * DAO for basket headers (SklKoszykNagl)
 */
public class SklKoszykNaglDAO extends HibernateDAO<SklKoszykNagl> {

	// ============================================================================
	// FIELDS
	// ----------------------------------------------------------------------------
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	// ============================================================================
	// CONSTANTS
	// ----------------------------------------------------------------------------

	/**
	 * Logger
	 */
	private static Logger log = Logger.getLogger(SklKoszykNaglDAO.class);

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 4332552408290810252L;

	/**
	 * Resources
	 */
	@ResourceContainer
	private static class Res {

		private static String creatingHeader;

		private static String creatingHeaderFailed;

		private static String gettingHeaderFailed;

		private static String gettingHeaderForHttpSession;

		private static String gettingHeaderForPerson;

		private static String gettingHeaderForPersonAndHttpSession;

		private static String gettingHeaderWarrningTooMany;

		private static String refreshingHeader;

		private static String refreshingHeaderFailed;

		private static String reloadingHeader;

		private static String reloadingHeaderFailed;

		private static String removedPositions;

		private static String removingHeader;

		private static String removingHeaderFailed;

		private static String removingPositions;

		private static String removingPositionsFailed;

		private static String removingUnsedHeaders;

		private static String removingUnsedHeadersFailed;
	}

	/**
	 * Resource manager
	 */
	static {
		ResourceManager.bind(SklKoszykNaglDAO.class);
	}

	// ============================================================================
	// METHODS
	// ----------------------------------------------------------------------------

	/**
	 * Create new basket header for given person, or for anonymous purchase
	 * when no person is given. The header is bound to the given http session;
	 * without an http session nothing is created and null is returned.
	 *
	 * @param idOsobaKontrah
	 * @param idHttpSession
	 * @return
	 * @throws DAOException
	 */
	public SklKoszykNagl create(Integer idOsobaKontrah, String idHttpSession)
			throws DAOException {
		if (idHttpSession == null) {
			return null;
		}
		try {
			log.debug(Res.creatingHeader);
			beginTransaction();
			SklKoszykNagl nagl = new SklKoszykNagl();
			// Anonymous headers keep a null person id, which is what deleteAllPrzetermNagl selects
			// on.
			if (idOsobaKontrah != null) {
				nagl.setIdOsobaKontrah(idOsobaKontrah);
			}
			nagl.setIdHttpSession(idHttpSession);
			nagl.setData(Calendar.getInstance().getTime());
			// A new header starts with no positions and a zero sum; refreshAfterTriggers later
			// reads both columns back from the database.
			nagl.setIloscPoz(0);
			nagl.setSuma(new BigDecimal(0));
			getSession().save(nagl);
			commitTransaction();
			return nagl;
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.creatingHeaderFailed, e
					.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}

	/**
	 * Shortcut for an anonymous basket: no person id.
	 */
	public SklKoszykNagl create(String idHttpSession) throws DAOException {
		return create(null, idHttpSession);
	}

	/**
	 * A null header is ignored. Positions go first through a bulk HQL delete, which does not
	 * update objects already loaded in the session. For that reason the header's position
	 * collection is cleared by hand before the header itself is deleted.
	 */
	public void delete(SklKoszykNagl kn) throws DAOException {
		if (kn == null) {
			return;
		}
		try {
			log.debug(MessageFormat.format(Res.removingHeader, kn.getId()));
			beginTransaction();
			Query query = getSession().createQuery(
					"delete from SklKoszykPoz where id_Skl_KoszykNagl = :idNagl");
			query.setInteger("idNagl", kn.getId());
			query.executeUpdate();
			kn.getPozycje().clear();
			getSession().delete(kn);
			commitTransaction();
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.removingHeaderFailed, e
					.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}

	/**
	 * Removes every position of the header but keeps the header. The count of deleted rows is
	 * logged only when it is above zero.
	 */
	public void deleteAllPoz(SklKoszykNagl kn) throws DAOException {
		if (kn == null) {
			return;
		}
		try {
			log.debug(MessageFormat.format(Res.removingPositions, kn.getId()));
			beginTransaction();
			Query query = getSession().createQuery(
					"delete from SklKoszykPoz where id_Skl_KoszykNagl = :idNagl");
			query.setInteger("idNagl", kn.getId());
			int i = query.executeUpdate();
			kn.getPozycje().clear();
			commitTransaction();
			if (i > 0) {
				log.debug(MessageFormat.format(Res.removedPositions, i, kn
						.getId()));
			}
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.removingPositionsFailed, e
					.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}

	/**
	 * before must not be null, since it is formatted for the log first. Ids of anonymous headers
	 * dated on or before it are collected. Their positions are deleted by that id list, and then
	 * the headers by the same condition. The delete steps run only when at least one header
	 * matched.
	 */
	@SuppressWarnings("unchecked")
	public void deleteAllPrzetermNagl(Date before) throws DAOException {
		try {
			log.debug(MessageFormat.format(Res.removingUnsedHeaders, dateFormat
					.format(before)));
			beginTransaction();
			String selectNAgls = "select id from SklKoszykNagl where idOsobaKontrah is null and data <= :pdata";
			String delPoz = "delete from SklKoszykPoz where id_Skl_KoszykNagl in (:pnagl)";
			String delNagl = "delete from SklKoszykNagl where idOsobaKontrah is null and data <= :pdata";
			Query q = getSession().createQuery(selectNAgls);
			q.setDate("pdata", before);
			List<Integer> result = q.list();
			if (result.size() > 0) {
				Query delP = getSession().createQuery(delPoz);
				delP.setParameterList("pnagl", result);
				delP.executeUpdate();
				Query delN = getSession().createQuery(delNagl);
				delN.setDate("pdata", before);
				delN.executeUpdate();
			}
			commitTransaction();
			result.clear();
			result = null;
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.removingUnsedHeadersFailed, e
					.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}

	/**
	 * The session id is cleared and saved first, so the stored row no longer matches get(String)
	 * for that session. A lookup by person through get(Integer) can still find it. The base class
	 * removal follows, and the in-memory positions are emptied last.
	 */
	@Override
	public void deleteFromSession(SklKoszykNagl instance) throws DAOException {
		if (instance == null) {
			return;
		}
		instance.setIdHttpSession(null);
		save(instance);
		super.deleteFromSession(instance);
		instance.getPozycje().clear();
	}

	/**
	 * Get youngest basket header for given person. Logs a warning when more
	 * than one header exists.
	 *
	 * @param idOsobaKontrah
	 * @return
	 * @throws DAOException
	 */
	@SuppressWarnings("unchecked")
	@Override
	public SklKoszykNagl get(Integer idOsobaKontrah) throws DAOException {
		if (idOsobaKontrah == null) {
			return null;
		}
		try {
			log.debug(MessageFormat
					.format(Res.gettingHeaderForPerson, idOsobaKontrah));
			beginTransaction();
			List<SklKoszykNagl> results = getSession().createCriteria(
					SklKoszykNagl.class).add(
					Property.forName("idOsobaKontrah").eq(idOsobaKontrah))
					.addOrder(Order.desc("data")).addOrder(Order.desc("id"))
					.list();
			SklKoszykNagl result = null;
			if (results.size() > 0)
				result = results.get(0);
			if (results.size() > 1)
				log.warn(MessageFormat.format(Res.gettingHeaderWarrningTooMany,
						results.size()));
			commitTransaction();
			return result;
		} catch (HibernateException e) {
			String message = MessageFormat.format(Res.gettingHeaderFailed, e
					.getMessage());
			log.error(message, e);
			rollbackTransaction();
			throw new DAOException(message, e);
		}
	}

	/**
	 * Both the person id and the session id must match. A null session id returns null without
	 * querying.
	 */
	public SklKoszykNagl get(Integer idOsobaKontrah, String idHttpSession)
			throws DAOException {
		if (idHttpSession == null) {
			return null;
		}
		try {
			log.debug(MessageFormat.format(Res.gettingHeaderForPersonAndHttpSession,
					idOsobaKontrah, idHttpSession));
			beginTransaction();
			@SuppressWarnings("unchecked")
			List<SklKoszykNagl> results = getSession().createCriteria(
					SklKoszykNagl.class).add(
					Property.forName("idOsobaKontrah").eq(idOsobaKontrah)).add(
					Property.forName("idHttpSession").eq(idHttpSession))
					.addOrder(Order.desc("data")).addOrder(Order.desc("id"))
					.list();
			SklKoszykNagl result = null;
			if (results.size() > 0)
				result = results.get(0);
			if (results.size() > 1)
				log.warn(MessageFormat.format(Res.gettingHeaderWarrningTooMany,
						results.size()));
			commitTransaction();
			return result;
		} catch (HibernateException e) {
			String message = MessageFormat.format(Res.gettingHeaderFailed, e
					.getMessage());
			log.error(message, e);
			rollbackTransaction();
			throw new DAOException(message, e);
		}
	}

	/**
	 * Get youngest basket header for given http session. Logs a warning when
	 * more than one header exists.
	 *
	 * @param idHttpSession
	 * @return
	 * @throws DAOException
	 */
	@SuppressWarnings("unchecked")
	public SklKoszykNagl get(String idHttpSession) throws DAOException {
		if (idHttpSession == null) {
			return null;
		}
		try {
			log.debug(MessageFormat.format(Res.gettingHeaderForHttpSession,
					idHttpSession));
			beginTransaction();
			List<SklKoszykNagl> results = getSession().createCriteria(
					SklKoszykNagl.class).add(
					Property.forName("idHttpSession").eq(idHttpSession))
					.addOrder(Order.desc("data")).addOrder(Order.desc("id"))
					.list();
			SklKoszykNagl result = null;
			if (results.size() > 0)
				result = results.get(0);
			if (results.size() > 1)
				log.warn(MessageFormat.format(Res.gettingHeaderWarrningTooMany,
						results.size()));
			commitTransaction();
			return result;
		} catch (HibernateException e) {
			String message = MessageFormat.format(Res.gettingHeaderFailed, e
					.getMessage());
			log.error(message, e);
			rollbackTransaction();
			throw new DAOException(message, e);
		}
	}

	/**
	 * Only suma and iloscPoz are read, by projection, for the header's id, and they are copied
	 * into the passed object; all other fields are left as they are. The instanceof checks skip
	 * null values, so an old in-memory value stays. For example, a row with suma 12.50 and
	 * iloscPoz 3 sets those two values on kn.
	 */
	@SuppressWarnings("unchecked")
	public void refreshAfterTriggers(SklKoszykNagl kn)
			throws DAOException {
		if (kn == null) {
			return;
		}
		try {
			log.debug(MessageFormat.format(Res.refreshingHeader, kn.getId()));
			beginTransaction();
			List<Object[]> result = getSession()
					.createCriteria(SklKoszykNagl.class).add(
							Property.forName("id").eq(kn.getId()))
					.setProjection(
							Projections.projectionList().add(
									Property.forName("suma")).add(
									Property.forName("iloscPoz"))).list();
			commitTransaction();
			if (result.size() > 0) {
				Object[] oArray = result.get(0);
				if (oArray.length > 1) {
					if (oArray[0] instanceof BigDecimal)
						kn.setSuma((BigDecimal) oArray[0]);
					if (oArray[1] instanceof Integer)
						kn.setIloscPoz((Integer) oArray[1]);
				}
			}
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.refreshingHeaderFailed, e
					.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}

	/**
	 * If both a stored header for the person and kn exist, concat merges them and kn is kept.
	 * Otherwise whichever one exists is used, or null is returned. get returns null for a null
	 * person, so an anonymous reload simply returns kn. The result then gets the current time, the
	 * session and the person, and is saved. The refresh that follows targets kn, so it does
	 * nothing when kn is null.
	 */
	public SklKoszykNagl reload(SklKoszykNagl kn,
			Integer idOsobaKontrah, String idHttpSession) throws DAOException {
		try {
			if (kn != null) {
				log.debug(MessageFormat.format(Res.reloadingHeader, kn.getId()));
			}
			SklKoszykNagl toReturn = null;
			SklKoszykNagl loggedJustNow = get(idOsobaKontrah);
			if (loggedJustNow != null && kn != null) {
				toReturn = concat(loggedJustNow, kn);
			} else {
				toReturn = kn != null ? kn : (loggedJustNow != null ? loggedJustNow
						: null);
			}
			if (toReturn != null) {
				toReturn.setData(Calendar.getInstance().getTime());
				toReturn.setIdHttpSession(idHttpSession);
				toReturn.setIdOsobaKontrah(idOsobaKontrah);
				save(toReturn);
				refreshAfterTriggers(kn);
			}
			return toReturn;
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.reloadingHeaderFailed, e
					.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);
		}
	}

	/**
	 * Moves the stored header's positions into the session header, then deletes the stored header.
	 * The order matters: positions moved by copyPoz are committed under the new header before the
	 * bulk delete removes every position still pointing at the old one.
	 */
	private SklKoszykNagl concat(SklKoszykNagl loggedJustNow,
			SklKoszykNagl fromSession) throws DAOException {
		if (loggedJustNow.getPozycje().size() > 0) {
			copyPoz(loggedJustNow, fromSession);
		}
		delete(loggedJustNow);
		return fromSession;
	}

	/**
	 * Runs in its own transaction without a catch, so a HibernateException passes up through
	 * concat to reload.
	 */
	private void copyPoz(SklKoszykNagl loggedJustNow,
			SklKoszykNagl fromSession) throws DAOException {
		Collection<SklKoszykPoz> newPozycje = loggedJustNow.getPozycje();
		Collection<SklKoszykPoz> alreadyPozycje = fromSession.getPozycje();
		beginTransaction();
		for (SklKoszykPoz p : newPozycje) {
			// contains relies on SklKoszykPoz.equals, and the matching session position is then
			// found by its kartoteka. The quantities are added, and urzZew is taken from the
			// stored position; for example, a session quantity of 2 and a stored quantity of 3
			// give 5.
			if (alreadyPozycje.contains(p)) {
				SklKoszykPoz existingPoz = fromSession.getKoszykPozByKartoteka(p.getKartoteka());
				existingPoz.setIlosc(existingPoz.getIlosc().add(p.getIlosc()));
				existingPoz.setUrzZew(p.getUrzZew());
				getSession().update(existingPoz);
			} else {
				// A position not yet in the session basket is moved there by pointing it at the
				// session header.
				p.setSklKoszykNagl(fromSession);
				alreadyPozycje.add(p);
				getSession().update(p);
			}
		}
		commitTransaction();
	}
}
