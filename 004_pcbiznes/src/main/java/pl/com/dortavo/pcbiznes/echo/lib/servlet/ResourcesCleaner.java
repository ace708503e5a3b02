package pl.com.dortavo.pcbiznes.echo.lib.servlet;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import pl.com.dortavo.echo.lib.util.database.DBStructure;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.hibernate.dao.HibernateSessionProvider;
import pl.com.dortavo.pcbiznes.echo.lib.config.ConfigFactory;

/**
 * Klasa zwaniana podczas odłączania dynamicznego modułu. Metoda contextDestroyed zwalnia sesję Hibernate, zasoby ResourceManagera, konfigurację oraz strukturę bazy
 */
public class ResourcesCleaner implements ServletContextListener{

	public ResourcesCleaner(){
		super();
	}
	/**
	 * Metoda wywoływana przez web-container podczas usuwania dynamicznego modułu.
	 * @param sce - zdarzenie modyfikacji stanu kontektu
	 */
	public void contextDestroyed(ServletContextEvent sce) {
		// Runs once when the context is destroyed and clears four shared static holders, starting
		// with the Hibernate sessions.
		HibernateSessionProvider.dispose();
		ResourceManager.getInstance().clear();
		ConfigFactory.dispose();
		DBStructure.dispose();
	}

	/**
	 * Nothing is built at startup.
	 */
	public void contextInitialized(ServletContextEvent sce) {
	}

}
