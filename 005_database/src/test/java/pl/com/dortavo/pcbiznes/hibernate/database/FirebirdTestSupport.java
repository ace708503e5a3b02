package pl.com.dortavo.pcbiznes.hibernate.database;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;
import pl.com.dortavo.lib.hibernate.exception.DAOException;

/**
 * Fabryka sesji Hibernate dla testow na bazie Firebird tworzonej przez scripts/firebird.sh, bez hibernate.cfg.xml.
 * Polaczenie z wlasciwosci systemowych firebird.url, firebird.user, firebird.password (domyslne jak w skrypcie).
 * Mapowania: wszystkie pliki *.hbm.xml pakietu mappings znalezione w classpath.
 * <p>
 * Uzycie: {@code FirebirdTestSupport.init()} (np. w {@code @BeforeClass}) rejestruje fabryke jako domyslna
 * w {@link HibernateSessionProvider}; potem dziala kazde DAO. {@link #execute}, {@link #value} i {@link #nextId}
 * wstawiaja i sprzataja dane testu zwyklym JDBC.
 */
public final class FirebirdTestSupport {

	public static final String URL = System.getProperty("firebird.url",
			"jdbc:firebirdsql://localhost:3050//var/lib/firebird/3.0/data/pcbiznes.fdb?encoding=UTF8");
	public static final String USER = System.getProperty("firebird.user", "SYSDBA");
	public static final String PASSWORD = System.getProperty("firebird.password", "masterkey");
	public static final String CONNECTION_NAME = "pcbiznes";

	private static final String MAPPINGS = "pl/com/dortavo/pcbiznes/hibernate/database/mappings/";

	private FirebirdTestSupport() {
	}

	/** Rejestruje (raz) domyslna fabryke sesji. */
	public static synchronized SessionFactory init() throws DAOException {
		return HibernateSessionProvider.registerSessionFactory(CONNECTION_NAME, configuration(USER, PASSWORD), true);
	}

	/** Konfiguracja Hibernate dla Firebirda z wszystkimi mapowaniami. */
	public static Configuration configuration(String user, String password) {
		Configuration cfg = new Configuration();
		cfg.setProperty("hibernate.dialect", "org.hibernate.dialect.FirebirdDialect");
		cfg.setProperty("hibernate.connection.driver_class", "org.firebirdsql.jdbc.FBDriver");
		cfg.setProperty("hibernate.connection.url", URL);
		cfg.setProperty("hibernate.connection.username", user);
		cfg.setProperty("hibernate.connection.password", password);
		cfg.setProperty("hibernate.connection.pool_size", "5");
		cfg.setProperty("hibernate.show_sql", System.getProperty("hibernate.show_sql", "false"));
		for (String resource : mappingResources()) {
			cfg.addResource(resource);
		}
		return cfg;
	}

	/** Nazwy zasobow *.hbm.xml pakietu mappings (katalogi i jary classpath), posortowane. */
	static TreeSet<String> mappingResources() {
		TreeSet<String> result = new TreeSet<String>();
		try {
			Enumeration<URL> urls = FirebirdTestSupport.class.getClassLoader().getResources(MAPPINGS);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("jar".equals(url.getProtocol())) {
					Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						if (name.startsWith(MAPPINGS) && name.endsWith(".hbm.xml") && name.indexOf('/', MAPPINGS.length()) < 0) {
							result.add(name);
						}
					}
				} else {
					String[] names = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
					for (String name : names == null ? new String[0] : names) {
						if (name.endsWith(".hbm.xml")) {
							result.add(MAPPINGS + name);
						}
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot list mapping files: " + e.getMessage(), e);
		}
		return result;
	}

	public static Connection connection() throws SQLException {
		return DriverManager.getConnection(URL, USER, PASSWORD);
	}

	/** Wykonuje polecenie SQL z parametrami (automatyczne zatwierdzanie). */
	public static int execute(String sql, Object... params) throws SQLException {
		try (Connection c = connection(); PreparedStatement ps = prepare(c, sql, params)) {
			return ps.executeUpdate();
		}
	}

	/** Pierwsza kolumna pierwszego wiersza zapytania albo null. */
	public static Object value(String sql, Object... params) throws SQLException {
		try (Connection c = connection(); PreparedStatement ps = prepare(c, sql, params); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/** Kolejna wartosc generatora. */
	public static int nextId(String generator) throws SQLException {
		return ((Number) value("SELECT NEXT VALUE FOR " + generator + " FROM RDB$DATABASE")).intValue();
	}

	private static PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}
}
