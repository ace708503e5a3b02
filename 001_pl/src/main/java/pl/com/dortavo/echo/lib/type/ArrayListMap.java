package pl.com.dortavo.echo.lib.type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * List that also keeps a HashMap of its elements keyed by getKey, which is toString by default, so
 * an element can be fetched by key. Elements with the same key share one map slot: the later put
 * wins, and removing either one clears the slot.
 */
public class ArrayListMap<E> extends ArrayList<E> {

	private static final long serialVersionUID = -2187910957912658566L;

	/**
	 * Mapa obiektów według ich kluczy
	 */
	private Map<String, E> map;

	/**
	 * Dodaje obiekt na końcu listy
	 */
	@Override
	public boolean add(E e) {
		putOnMap(e);
		return super.add(e);
	}

	/**
	 * Dodaje obiekt na danej pozycji listy
	 */
	@Override
	public void add(int index, E element) {
		putOnMap(element);
		super.add(index, element);
	}

	/**
	 * Dodaje do listy kolekcję obiektów
	 */
	@Override
	public boolean addAll(Collection<? extends E> c) {
		if (c != null) {
			for (Object element : c) {
				putOnMap((E) element);
			}
		}

		return super.addAll(c);
	}

	/**
	 * Dodaje do listy kolekcję obiektów
	 */
	@Override
	public boolean addAll(int index, Collection<? extends E> c) {
		if (c != null) {
			for (Object element : c) {
				putOnMap((E) element);
			}
		}

		return super.addAll(index, c);
	}

	/**
	 * Usuwa obiekt o danym indeksie
	 */
	@Override
	public E remove(int index) {
		// The element is taken from the list first, so its own key is the one dropped from the
		// map.
		E element = super.remove(index);
		removeFromMap(element);
		return element;
	}

	/**
	 * Usuwa dany obiekt
	 */
	@Override
	public boolean remove(Object o) {
		removeFromMap((E) o);

		return super.remove(o);
	}

	/**
	 * Usuwa wszystkie obiekty
	 */
	@Override
	public void clear() {
		getMap().clear();
		super.clear();
	}

	/**
	 * Zastępuje obiekt na danej pozycji listy
	 */
	@Override
	public E set(int index, E element) {
		// The old key is dropped before the new one is put, so replacing an element with one of
		// the same key leaves it mapped.
		E prev = super.set(index, element);
		removeFromMap(prev);
		putOnMap(element);
		return prev;
	}

	/**
	 * Usuwa obiekty zawarte w kolekcji
	 */
	@Override
	public boolean removeAll(Collection<?> c) {
		// Map entries are dropped while the list is still intact; the super call then changes the
		// list.
		for (E element : this) {
			if (c.contains(element)) {
				removeFromMap(element);
			}
		}

		return super.removeAll(c);
	}

	/**
	 * Pozostawia tylko obiekty zawarte w kolekcji
	 */
	@Override
	public boolean retainAll(Collection<?> c) {
		for (E element : this) {
			if (!c.contains(element)) {
				removeFromMap(element);
			}
		}

		return super.retainAll(c);
	}

	/**
	 * Aktualizuje dany obiekt
	 */
	public void update(E element) {
		// Puts the element under its current key. Call this after a change that alters toString.
		// An entry under an earlier key is left in place.
		putOnMap(element);
	}

	/**
	 * Dodaje obiekt do mapy
	 */
	private E putOnMap(E element) {
		E prev = null;
		// Null elements can sit in the list but are never put on the map.
		if (element != null) {
			String key = getKey(element);
			prev = getMap().put(key, element);
		}

		return prev;
	}

	/**
	 * Usuwa obiekt z mapy
	 */
	private E removeFromMap(E element) {
		E prev = null;
		if (element != null) {
			String key = getKey(element);
			prev = getMap().remove(key);
		}

		return prev;
	}

	/**
	 * Zwraca element o danym kluczu
	 */
	protected E get(String key) {
		return getMap().get(key);
	}

	protected String getKey(E element) {
		if (element != null) {
			return element.toString();
		}

		return null;
	}

	protected Map<String, E> getMap() {
		// Created on first use; the result is never null.
		if (map == null) {
			map = new HashMap<String, E>();
		}

		return map;
	}

	@Override
	protected void removeRange(int fromIndex, int toIndex) {
		// Keys are read by index before super.removeRange shifts the remaining elements, so this
		// loop must stay first.
		for (int index = fromIndex; index < toIndex; index++) {
			removeFromMap(get(index));
		}
		super.removeRange(fromIndex, toIndex);
	}

}
