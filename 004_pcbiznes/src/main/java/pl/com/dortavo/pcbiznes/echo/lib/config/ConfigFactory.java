/*
 * Lazily loads one application-wide ConfigBean and hands it out from getDefault. The concrete bean
 * class is not fixed here: loadConfig reads a class name under the key config_bean_class from
 * configbean.properties, located at the root of the context class loader's resources, and creates
 * it with its no-argument constructor. The instance stays cached in a static field until dispose
 * clears it, after which the next getDefault reads the file again.
 */
package pl.com.dortavo.pcbiznes.echo.lib.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Properties;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.pcbiznes.echo.lib.beans.ConfigBean;

public class ConfigFactory {

	private static final String CONFIG_BEAN_CLASS = "config_bean_class";
	private static final String CONFIG_BEAN_FILE = "configbean.properties";

	private static Logger log = Logger.getLogger(ConfigFactory.class);

	private static ConfigBean configBean;
	
	public static void dispose(){
		configBean = null;
	}
	
	/**
	 * Synchronized so concurrent first calls load only once. If loading returned null, the field
	 * stays null and the next call tries again.
	 */
	public static synchronized ConfigBean getDefault() {
		if (configBean == null){
			configBean = loadConfig();
		}
		return configBean;
	}

	private static File getConfigFile() throws MessageException {
		File result = null;
		try {
			// getResource("") yields the classpath root URL; the file name is resolved against it
			// and turned into a File through a URI. Any failure here is rethrown as
			// MessageException.
			URL urlBase = Thread.currentThread().getContextClassLoader().getResource("");
			URL u = new URL(urlBase, CONFIG_BEAN_FILE);
			result = new File(new URI(u.toString()));
			log.debug("Reading config bean from file: " + result.getAbsolutePath());
		} catch (Exception e) {
			throw new MessageException("Reading config file failed: " + e.getMessage(), e);
		}

		return result;
	}
	
	private static ConfigBean loadConfig()  {
		Properties props = new Properties();

		FileInputStream in = null;
		ConfigBean configBean = null;

		try {
			File configBeanFile = getConfigFile();
			if (configBeanFile != null && configBeanFile.exists()) {
				in = new FileInputStream(configBeanFile);
				props.load(in);
			} else {
				// A missing file throws IllegalArgumentException, which none of the catch clauses
				// below handle, so it propagates out of getDefault instead of giving null.
				throw new IllegalArgumentException("Cannot find config bean file: " + configBeanFile.getAbsolutePath());
			}
			String configBeanClassName = props.getProperty(CONFIG_BEAN_CLASS);
			// asSubclass throws ClassCastException, also not caught here, when the named class
			// does not extend ConfigBean.
			configBean = Thread.currentThread().getContextClassLoader().loadClass(configBeanClassName)
					.asSubclass(ConfigBean.class).newInstance();
		} catch (IOException e) {
			// Checked failures are only logged, and the method then returns null.
			log.error(e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			log.error(e.getMessage(), e);
		} catch (InstantiationException e) {
			log.error(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			log.error(e.getMessage(), e);
		} catch (MessageException e) {
			log.error(e.getMessage(), e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					
				}
			}
		}

		return configBean;
	}
}
