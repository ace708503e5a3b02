/*
 * Reads the Firebird connection settings from system properties, falling back to local defaults.
 * Before the tests of each subclass, registers a Hibernate session factory under the name
 * "firebird" if none is known yet. Also opens separate plain JDBC connections, which tests use to
 * prepare their data directly.
 */
package pl.com.dortavo.echo.lib;

import java.sql.Connection;
import java.sql.DriverManager;

import org.hibernate.cfg.Configuration;
import org.junit.BeforeClass;

import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;

/**
 * Polaczenie testow 001 z baza Firebird postawiona przez scripts/firebird.sh (te same wlasciwosci
 * systemowe co w testach 005: firebird.url, firebird.user, firebird.password).
 */
public abstract class FirebirdTestBase {

    protected static final String URL = System.getProperty("firebird.url",
            "jdbc:firebirdsql://localhost:3050//var/lib/firebird/3.0/data/pcbiznes.fdb?encoding=UTF8");
    protected static final String USER = System.getProperty("firebird.user", "SYSDBA");
    protected static final String PASSWORD = System.getProperty("firebird.password", "masterkey");

    @BeforeClass
    public static void registerSessionFactory() throws Exception {
        // Registration is skipped when the provider already has a configuration under this name,
        // so several test classes built on this base can run in one JVM without registering twice.
        if (HibernateSessionProvider.getConfiguration("firebird") == null) {
            Configuration configuration = new Configuration()
                    .setProperty("hibernate.connection.driver_class", "org.firebirdsql.jdbc.FBDriver")
                    .setProperty("hibernate.connection.url", URL)
                    .setProperty("hibernate.connection.username", USER)
                    .setProperty("hibernate.connection.password", PASSWORD)
                    .setProperty("hibernate.dialect", "org.hibernate.dialect.FirebirdDialect");
            HibernateSessionProvider.registerSessionFactory("firebird", configuration, true);
        }
    }

    /** Osobne polaczenie JDBC do przygotowania danych testu. */
    protected static Connection connect() throws Exception {
        // Each call opens a new connection that the caller must close; subclasses use
        // try-with-resources.
        return DriverManager.getConnection(URL, USER, PASSWORD);
    }
}
