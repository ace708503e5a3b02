/*
 * Loads the values defined for one CRM event feature, sorted ascending by their "wartosc"
 * property, inside one transaction opened and committed by the inherited HibernateDAO helpers. Log
 * and error texts come from the Res holder, whose static fields ResourceManager fills when the
 * class loads. A Hibernate failure is logged, rolled back and rethrown as DAOException carrying
 * the cause.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.ZbWartCechaZdarzCrm;

public class ZbWartCechaZdarzCrmDAO extends HibernateDAO<ZbWartCechaZdarzCrm> {
	@ResourceContainer
	private static class Res{
		private static String gettingFeatureValueList; 
		private static String gettingFeatureValueListFailed; 
	}
	
	static{
		ResourceManager.bind(ZbWartCechaZdarzCrmDAO.class);
	}
	
	private static final long serialVersionUID = -8534364870808423659L;
	private static Logger log = Logger.getLogger(ZbWartCechaZdarzCrmDAO.class);

	/**
	 * A null feature id returns null without touching the session, so callers must handle null as
	 * well as an empty list.
	 */
	public List<ZbWartCechaZdarzCrm> getList(Integer idCecha) throws DAOException {
		if(idCecha == null){
			return null;
		}
		List<ZbWartCechaZdarzCrm> list = null;

		try {
			log.debug(MessageFormat.format(Res.gettingFeatureValueList, idCecha));
			beginTransaction();
			// Filters on the id of the associated cechaZdarzCrm property rather than on a plain
			// column of this entity.
			Criteria searchCriteria = getSession().createCriteria(ZbWartCechaZdarzCrm.class).add(Property.forName("cechaZdarzCrm.id").eq(idCecha))
					.addOrder(Order.asc("wartosc"));
			list = searchCriteria.list();
			commitTransaction();
		} catch (HibernateException e) {
			String msg = MessageFormat.format(Res.gettingFeatureValueListFailed, e.getMessage());
			log.error(msg, e);
			rollbackTransaction();
			throw new DAOException(msg, e);

		}
		return list;
	}
}
