/*
 * Reads and writes feature values of contractor contact persons, stored as one row per pair of
 * person id and feature id. Single values go through Hibernate by composite key. Lists come from a
 * criteria query or from a plain JDBC join through the contractor's branches. A bulk SQL update
 * resets a feature for the persons of one contractor before one person gets its own value. Every
 * method turns a failure into a logged rollback and a DAOException.
 */
package pl.com.dortavo.pcbiznes.hibernate.database.dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Property;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.dao.HibernateDAO;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.WystCechOsobaKontrah;

@SuppressWarnings("unchecked")
public class WystCechOsobaKontrahDAO extends HibernateDAO<WystCechOsobaKontrah> {

    private static Logger log = Logger.getLogger (WystCechOsobaKontrahDAO.class);

    private static final long serialVersionUID = 2211554239258232804L;

    static {
        // Runs once, when the class is initialised, before any method reads the Res messages.
        ResourceManager.bind(WystCechOsobaKontrahDAO.class);
    }
    
    
    /**
     * Returns null without a query when either id is null, while a null wartosc is stored as
     * given. The Id takes the person id first and the feature id second.
     */
    public WystCechOsobaKontrah create(Integer idCecha, Integer idOsobaKontrah, String wartosc) throws DAOException {
    	if (idCecha == null) return null;
    	if (idOsobaKontrah == null) return null;

    	try {
            log.debug (MessageFormat.format (Res.creatingFeatureValue, new Object[] {idOsobaKontrah, idCecha}));
    		beginTransaction();
            WystCechOsobaKontrah.Id id = new WystCechOsobaKontrah.Id(idOsobaKontrah, idCecha);
            WystCechOsobaKontrah oc = new WystCechOsobaKontrah();
            oc.setId(id);
            oc.setWartosc(wartosc);
            getSession().saveOrUpdate(oc);
            commitTransaction();
            return oc;
        } catch (HibernateException ex) {
        	String msg = MessageFormat.format (Res.creatingFeatureValueFailed, new Object[] {ex.getMessage()});
            log.error(msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
    	
    }

    public WystCechOsobaKontrah get (Integer idCecha, Integer idOsobaKontrah) throws DAOException {
    	if (idCecha == null) return null;
    	if (idOsobaKontrah == null) return null;
    	
        try {
            log.debug (MessageFormat.format (Res.gettingFeatureValue, new Object[] {idOsobaKontrah, idCecha}));
            beginTransaction();
            WystCechOsobaKontrah.Id id = new WystCechOsobaKontrah.Id(idOsobaKontrah, idCecha);
            // Session.get returns null when no row has this key.
            WystCechOsobaKontrah oc = (WystCechOsobaKontrah) getSession().get(WystCechOsobaKontrah.class, id);
            commitTransaction();
            return oc;
        } catch (HibernateException ex) {
            String msg = MessageFormat.format (Res.gettingFeatureValueFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
    }
    
    /**
     * Lists every person's row for one feature that holds exactly wartosc; a null feature id
     * returns null.
     */
    public List<WystCechOsobaKontrah> getList (Integer idCecha, String wartosc) throws DAOException {
    	if (idCecha == null) return null;
    	
        try {
            log.debug (MessageFormat.format (Res.gettingPersonListWithFeatureValue, new Object[] {idCecha, wartosc}));
            List<WystCechOsobaKontrah> list = null;
            beginTransaction();
            list = getSession().createCriteria(WystCechOsobaKontrah.class)
            					.add(Property.forName("id.idCecha").eq(idCecha))
            					.add(Property.forName("wartosc").eq(wartosc))
            					.list();
            commitTransaction();
            return list;
        } catch (HibernateException ex) {
            String msg = MessageFormat.format (Res.gettingPersonListWithFeatureValueFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
    }
    
    /**
     * Returns the ids of persons in any branch of contractor idKontrah whose value of feature
     * idCecha equals wartosc. A null feature id returns null, and when no row matches the result
     * is also null, not an empty list.
     */
    public List<Integer> getList (Integer idCecha, String wartosc, Integer idKontrah) throws DAOException {
    	if (idCecha == null) return null;
    	
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            log.debug (MessageFormat.format (Res.gettingPersonListFromThirdParty, new Object[] {idKontrah, idCecha, wartosc}));
            List<Integer> l = null;
        	beginTransaction();
        	// Runs plain SQL on the session's JDBC connection. The contractor filter sits inside
        	// the branch join, so persons of other contractors drop out. Placeholders are bound in
        	// this order: contractor, feature, value.
        	ps = getSession().connection().prepareStatement("SELECT wyst.ID_OSOBAKONTRAH FROM WYSTCECHOSOBAKONTRAH wyst " +
        														"JOIN OSOBAKONTRAH os ON (os.ID_OSOBAKONTRAH = wyst.ID_OSOBAKONTRAH) " +
        														"JOIN ODDZIALKONTRAH odd ON (odd.ID_ODDZIALKONTRAH = os.ID_ODDZIALKONTRAH AND odd.ID_KONTRAH = ?) " +
        														"WHERE wyst.ID_CECHA = ? AND wyst.WARTOSC = ?");
        	ps.setInt(1, idKontrah);
        	ps.setInt(2, idCecha);
        	ps.setString(3, wartosc);
        	rs = ps.executeQuery();
        	while (rs.next()) {
        		// The list is created only on the first row, which is why an empty result comes
        		// back as null.
        		if (l == null) l = new ArrayList<Integer>();
        		l.add(rs.getInt(1));
        	}
        	rs.close();
        	ps.close();
            commitTransaction();
            return l;
        } catch (Exception ex) {
            String msg = MessageFormat.format (Res.gettingPersonListFromThirdPartyFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
    }
    
    /**
     * Gives a feature value to one person of a contractor. First, every row of that feature for
     * the contractor's persons whose value differs from nowaWartosc is set to nowaWartosc; then
     * create writes wartosc for idOsobaKontrah. With persons 1, 2 and 3 holding 'T',
     * idOsobaKontrah = 2, wartosc 'T' and nowaWartosc 'N', all three become 'N', and then person 2
     * becomes 'T' again. A null id returns without any change.
     */
    public void setCechaForOnlyOneOsobaFromKontrah(Integer idCecha, 
                                                    Integer idKontrah, 
                                                    Integer idOsobaKontrah, 
                                                    String wartosc,
                                                    String nowaWartosc) throws DAOException {
        if (idCecha == null) return;
        if (idKontrah == null) return;
        if (idOsobaKontrah == null) return;
        
        try {
            log.debug (MessageFormat.format (Res.settingFeatureValueForOnlyOnePerson, new Object[] {idOsobaKontrah, idCecha, idKontrah}));
            String sql = "UPDATE WYSTCECHOSOBAKONTRAH wyst SET wyst.WARTOSC=? " +
            			 "WHERE wyst.ID_OSOBAKONTRAH in (SELECT os.ID_OSOBAKONTRAH " +
            										   "FROM OSOBAKONTRAH os " +
            										   "JOIN ODDZIALKONTRAH odd ON (odd.id_oddzialkontrah = os.id_oddzialkontrah " +
                                                                                    "AND odd.id_kontrah = ?)) " +
            			 "AND wyst.id_cecha=? AND wyst.wartosc <> ?";
            beginTransaction();
            SQLQuery sqlQuery = getSession().createSQLQuery(sql);
            // Parameters follow the SQL order: the new value, the contractor id, the feature id,
            // and the new value again for the inequality test that skips rows already holding it.
            sqlQuery.setParameter (0, nowaWartosc);
            sqlQuery.setParameter (1, idKontrah);
            sqlQuery.setParameter (2, idCecha);
            sqlQuery.setParameter (3, nowaWartosc);
            sqlQuery.executeUpdate();
            // The update commits before create begins its own transaction. Running create first
            // would let the update overwrite the single person's value.
            commitTransaction();
            create (idCecha, idOsobaKontrah, wartosc);
        } catch (HibernateException ex) {
            String msg = MessageFormat.format (Res.settingFeatureValueForOnlyOnePersonFailed, new Object[] {ex.getMessage()});
            log.error (msg, ex);
            rollbackTransaction();
            throw new DAOException (msg, ex);
        }
    }

    /**
     * Message templates: each Failed template takes the exception message, and the others take the
     * ids and value logged by their method.
     */
    @ResourceContainer
    private static class Res {

        private static String creatingFeatureValue;
        
        private static String creatingFeatureValueFailed;
        
        private static String gettingFeatureValue;
        
        private static String gettingFeatureValueFailed;
        
        private static String gettingPersonListFromThirdParty;
        
        private static String gettingPersonListFromThirdPartyFailed;
        
        private static String gettingPersonListWithFeatureValue;
        
        private static String gettingPersonListWithFeatureValueFailed;
        
        private static String settingFeatureValueForOnlyOnePerson;
        
        private static String settingFeatureValueForOnlyOnePersonFailed;
        
    }
}
