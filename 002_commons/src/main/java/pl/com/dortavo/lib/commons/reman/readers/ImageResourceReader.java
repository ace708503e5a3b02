package pl.com.dortavo.lib.commons.reman.readers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.com.dortavo.lib.commons.reman.resourcetree.ResourceNode;

/**
 * Czytnik zasobow graficznych: wartosc wezla to sciezka do pliku obrazu.
 * Przechowuje przeczytane obrazy w pamieci podrecznej (sciezka + class loader).
 */
public class ImageResourceReader {

	private final Map<ClassLoader, Map<String, Object>> cache = new ConcurrentHashMap<ClassLoader, Map<String, Object>>();

	/**
	 * Zwraca obiekt zasobu dla wezla; tu: sama sciezka do obrazu, gotowa dla class loadera.
	 */
	public Object read(ResourceNode node) {
		String path = node.getValue();
		if (path != null && !path.startsWith("/")) {
			path = node.getRepositoryDescription().getPath() + "/" + path;
		}
		return path == null ? null : resolvePath(path);
	}

	/**
	 * Sciezka dla class loadera: bez "." i ".." i bez wiodacego "/".
	 */
	public String resolvePath(String path) {
		String[] parts = path.replace('\\', '/').split("/");
		java.util.LinkedList<String> result = new java.util.LinkedList<String>();
		for (String part : parts) {
			if (part.length() == 0 || part.equals(".")) {
				continue;
			}
			if (part.equals("..")) {
				if (!result.isEmpty()) {
					result.removeLast();
				}
			} else {
				result.add(part);
			}
		}
		StringBuilder sb = new StringBuilder();
		for (String part : result) {
			if (sb.length() > 0) {
				sb.append('/');
			}
			sb.append(part);
		}
		return sb.toString();
	}

	public Object get(String path, ClassLoader classLoader) {
		Map<String, Object> map = cache.get(classLoader);
		return map == null ? null : map.get(path);
	}

	public void store(String path, ClassLoader classLoader, Object value) {
		Map<String, Object> map = cache.get(classLoader);
		if (map == null) {
			map = new ConcurrentHashMap<String, Object>();
			cache.put(classLoader, map);
		}
		map.put(path, value);
	}

	/**
	 * Czysci pamiec podreczna.
	 */
	public void clear() {
		cache.clear();
	}
}
