/*
 * Fills resource fields by reflection from per-class properties files. A singleton keeps three
 * maps: repository names to classpath roots, field types to readers, and parsed files keyed by
 * class loader and path. bind finds containers, fill resolves each field, load merges the base,
 * language and country files, and read loads and caches one file. String fields get their text or
 * fall back to their own name; other types go through the registered reader. Fields with no value
 * or no reader are left untouched.
 */
package pl.com.dortavo.lib.commons.reman;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.commons.reman.readers.ImageResourceReader;
import pl.com.dortavo.lib.commons.reman.resourcetree.ResourceNode;

/**
 * Menedzer zasobow. Wypelnia pola klas <code>Res</code> wartosciami z plikow zasobow.
 * <p>
 * Dla klasy-wlasciciela <code>a.b.Klasa</code> wartosci leza w pliku
 * <code>&lt;repozytorium "msg"&gt;/a.b.Klasa[_jezyk[_KRAJ]].properties</code> (UTF-8),
 * klucz to nazwa pola. Pola typu String dostaja tekst (wzorzec {@link java.text.MessageFormat}),
 * pola innych typow - obiekt z czytnika zarejestrowanego dla typu ({@link #registerReader}),
 * ktory dostaje sciezke wzgledem repozytorium "img".
 * <ul>
 * <li>{@link #bind(Class)} - statyczne klasy zagniezdzone nazwane <code>Res</code>
 * lub oznaczone {@link ResourceContainer}, pola statyczne;</li>
 * <li>{@link #bind(Object, Locale)} - pola oznaczone {@link ResourceContainer} we wszystkich
 * klasach hierarchii obiektu (instancje klas wewnetrznych).</li>
 * </ul>
 */
public class ResourceManager {

	public static final String MESSAGE_REPOSITORY = "msg";
	public static final String IMAGE_REPOSITORY = "img";

	private static final Logger log = Logger.getLogger(ResourceManager.class);

	private static final ResourceManager instance = new ResourceManager();

	/**
	 * Repository name to classpath root; the constructor sets the two defaults, and
	 * registerRepository can replace them.
	 */
	private final Map<String, String> repositories = new ConcurrentHashMap<String, String>();
	private final Map<Class<?>, ImageResourceReader> readers = new ConcurrentHashMap<Class<?>, ImageResourceReader>();
	/**
	 * Shared cache of parsed files, filled by read and emptied by clear and registerRepository.
	 */
	private final Map<String, Properties> files = new ConcurrentHashMap<String, Properties>();

	private ResourceManager() {
		repositories.put(MESSAGE_REPOSITORY, "/resource/message");
		repositories.put(IMAGE_REPOSITORY, "/resource/image");
	}

	public static ResourceManager getInstance() {
		return instance;
	}

	public void registerRepository(String name, String path) {
		repositories.put(name, path);
		// Cached files were read under the old roots, so they are dropped.
		files.clear();
	}

	public void registerReader(Class<?> type, ImageResourceReader reader) {
		readers.put(type, reader);
	}

	/**
	 * Zwalnia przeczytane pliki i pamiec podreczna czytnikow.
	 */
	public void clear() {
		files.clear();
		for (ImageResourceReader reader : readers.values()) {
			reader.clear();
		}
	}

	/**
	 * Wypelnia pola statycznych klas <code>Res</code> klasy <code>owner</code>.
	 */
	public static void bind(Class<?> owner) {
		// Static binding always uses the JVM default locale at the moment of the call.
		Locale locale = Locale.getDefault();
		for (Class<?> nested : owner.getDeclaredClasses()) {
			// Only static nested classes qualify; the name Res is enough on its own, even without
			// the annotation.
			if (Modifier.isStatic(nested.getModifiers())
					&& (nested.getSimpleName().equals("Res") || nested.isAnnotationPresent(ResourceContainer.class))) {
				// A null target makes fill handle static fields only.
				instance.fill(owner, nested, null, locale);
			}
		}
	}

	/**
	 * Wypelnia pola oznaczone {@link ResourceContainer} w kazdej klasie hierarchii obiektu.
	 */
	public static void bind(Object object, Locale locale) {
		// Walks from the runtime class up to, but not including, Object, so annotated fields
		// declared in superclasses are bound too.
		for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Only instance fields carrying the annotation are bound here.
				if (!field.isAnnotationPresent(ResourceContainer.class) || Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				try {
					field.setAccessible(true);
					// Each field gets a fresh container; an inner container class receives the
					// bound object as its enclosing instance.
					Object container = instance.newContainer(field.getType(), object);
					// Properties come from the container's declaring class when it is nested, else
					// from the class declaring the field; for example, a container X.Res reads X's
					// files.
					instance.fill(field.getType().getDeclaringClass() != null ? field.getType().getDeclaringClass() : c,
							field.getType(), container, locale);
					field.set(object, container);
				} catch (Exception e) {
					log.error("Cannot bind resources of " + c.getName() + "." + field.getName(), e);
				}
			}
		}
	}

	private Object newContainer(Class<?> type, Object outer) throws Exception {
		// The first declared constructor that takes no arguments, or a single parameter accepting
		// the outer object, is used; declaration order decides between several.
		for (Constructor<?> constructor : type.getDeclaredConstructors()) {
			constructor.setAccessible(true);
			Class<?>[] params = constructor.getParameterTypes();
			if (params.length == 0) {
				return constructor.newInstance();
			}
			if (params.length == 1 && params[0].isInstance(outer)) {
				return constructor.newInstance(outer);
			}
		}
		throw new IllegalArgumentException("No usable constructor in " + type.getName());
	}

	private void fill(Class<?> owner, Class<?> container, Object target, Locale locale) {
		ClassLoader classLoader = owner.getClassLoader() != null ? owner.getClassLoader()
				: ResourceManager.class.getClassLoader();
		Properties values = load(owner.getName(), locale, classLoader);
		ResourceNode.RepositoryDescription imageRepository = new ResourceNode.RepositoryDescription(
				repositories.get(IMAGE_REPOSITORY), classLoader);
		for (Field field : container.getDeclaredFields()) {
			// Synthetic fields, such as an inner class's outer reference, are skipped. A field
			// must also be static exactly when the target is null.
			if (field.isSynthetic() || Modifier.isStatic(field.getModifiers()) != (target == null)) {
				continue;
			}
			String value = values.getProperty(field.getName());
			Object result;
			if (field.getType() == String.class) {
				if (value == null) {
					log.warn("Missing resource " + owner.getName() + "." + field.getName());
					// Missing text falls back to the field name, so the field never stays null and
					// the key shows instead.
					value = field.getName();
				}
				result = value;
			} else {
				ImageResourceReader reader = readers.get(field.getType());
				if (value == null || reader == null) {
					log.warn("Missing resource " + owner.getName() + "." + field.getName()
							+ (reader == null ? " (no reader for " + field.getType().getName() + ")" : ""));
					// Non-text fields without a value or reader keep whatever they already held.
					continue;
				}
				// The trimmed value is resolved against the image repository through the same
				// class loader as the messages.
				result = reader.read(new ResourceNode(value.trim(), imageRepository));
			}
			try {
				field.setAccessible(true);
				field.set(target, result);
			} catch (Exception e) {
				log.error("Cannot set resource " + owner.getName() + "." + field.getName(), e);
			}
		}
	}

	/**
	 * Wartosci dla wlasciciela: plik bazowy nadpisany plikami jezyka i kraju.
	 */
	private Properties load(String ownerName, Locale locale, ClassLoader classLoader) {
		// Example: root /resource/message, owner a.b.C and locale pl_PL give a.b.C, then a.b.C_pl,
		// then a.b.C_pl_PL under that root, each with .properties added.
		String base = repositories.get(MESSAGE_REPOSITORY) + "/" + ownerName;
		List<String> names = new ArrayList<String>();
		names.add(base);
		if (locale != null && locale.getLanguage().length() > 0) {
			names.add(base + "_" + locale.getLanguage());
			if (locale.getCountry().length() > 0) {
				names.add(base + "_" + locale.getLanguage() + "_" + locale.getCountry());
			}
		}
		Properties result = new Properties();
		// putAll replaces existing keys, so later, more specific files override earlier ones.
		for (String name : names) {
			result.putAll(read(name + ".properties", classLoader));
		}
		return result;
	}

	private Properties read(String name, ClassLoader classLoader) {
		// Class loader resource paths take no leading slash, so one is removed.
		String path = name.startsWith("/") ? name.substring(1) : name;
		// The key includes the loader's identity hash, so the same path read through different
		// loaders is cached separately.
		String key = System.identityHashCode(classLoader) + ":" + path;
		Properties properties = files.get(key);
		if (properties == null) {
			properties = new Properties();
			InputStream in = classLoader.getResourceAsStream(path);
			if (in != null) {
				try {
					// A Reader decodes the file as UTF-8, instead of the ISO-8859-1 that
					// Properties.load(InputStream) assumes.
					properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				} catch (IOException e) {
					log.error("Cannot read resource file " + path, e);
				} finally {
					try {
						in.close();
					} catch (IOException e) {
						// nic
					}
				}
			}
			// Even an empty result for a missing or unreadable file is cached, so that file is not
			// looked up again until the cache is cleared.
			files.put(key, properties);
		}
		return properties;
	}
}
