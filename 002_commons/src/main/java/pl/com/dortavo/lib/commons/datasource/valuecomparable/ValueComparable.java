package pl.com.dortavo.lib.commons.datasource.valuecomparable;

/**
 * Wartosc graniczna pola (minimum, maksimum), porownywalna z wartoscia pola.
 */
public interface ValueComparable extends Comparable<Object> {
}
