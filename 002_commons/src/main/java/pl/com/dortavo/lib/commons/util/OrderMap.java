package pl.com.dortavo.lib.commons.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Mapa zachowujaca kolejnosc wstawiania elementow.
 */
public class OrderMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 2390915376327420733L;

	/**
	 * Wartosci w kolejnosci wstawiania kluczy.
	 */
	public List<V> getValueList() {
		return new ArrayList<V>(values());
	}
}
