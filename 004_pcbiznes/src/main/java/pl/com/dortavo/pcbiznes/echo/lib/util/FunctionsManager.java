package pl.com.dortavo.pcbiznes.echo.lib.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Zbior najczesciej uzywanych funkcji.
 */
@SuppressWarnings("static-access")
public class FunctionsManager implements Serializable {
	/**
	 * Klasa dla zasobow
	 */
	@ResourceContainer
	private static class Res {
		/**
		 * lack is returned for null, zero or negative values in getFilteredStan. phone is returned
		 * for zero amounts in getAmountAsString.
		 */
		private static String lack;
		private static String phone;
	}

	/**
	 * Wartosc poczatku adresow local
	 */
	private static final long IP_10_0_0_1 = new Long("167772161");

	/**
	 * Wartosc konca adresow local
	 */
	private static final long IP_10_255_255_254 = new Long("184549374");

	/**
	 * Wersja IP
	 */
	private enum IPVersion {
		IPv4, IPv6, unknown;
	}

	/**
	 * Wartosc poczatku adresow local
	 */
	private static final long IP_172_16_0_1 = new Long("2886729729");

	/**
	 * Wartosc konca adresow local
	 */
	private static final long IP_172_31_255_254 = new Long("2887778302");
	/**
	 * Wartosc poczatku adresow local
	 */
	private static final long IP_192_168_0_1 = new Long("3232235521");

	/**
	 * Wartosc konca adresow local
	 */
	private static final long IP_192_168_255_254 = new Long("3232301054");

	/**
	 * Pattern dla adresu IPv4
	 */
	private static Pattern ipv4Patt = Pattern.compile("[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}");

	/**
	 * Pattern dla adresu IPv6
	 */
	private static Pattern ipv6Patt = Pattern
			.compile("[0-9a-f]{1,4}:[0-9a-f]{1,4}:[0-9a-f]{1,4}:[0-9a-f]{1,4}:[0-9a-f]{1,4}:[0-9a-f]{1,4}:[0-9a-f]{1,4}:[0-9a-f]{1,4}");

	/**
	 * Wartosc IP dla adresu 127.0.0.1
	 */
	private static final long LOCAL_IP = new Long("2130706433");

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 9054236843015748640L;

	static {
		// Runs once when the class loads, before any method can read the Res fields.
		ResourceManager.bind(FunctionsManager.class);
	}

	/**
	 * Metoda konwertujaca String na BigDecimal. Jako separator dziesietny
	 * akceptuje przecinek. Jesli konwersja String -> BigDecimal nie przebiegnie
	 * prawidlowo, filtruje wartosc (wybiera wszystkie cyfry, jako separator
	 * dziesietny - kropke i tylko pierwsze jej wystapienie). Jesli tekst nie
	 * zawiera cyfr (np. pusty ciag) - ustawia wartosc na 1.
	 * 
	 * @param val
	 *            - wartosc typu String
	 * @return - wartosc typu BigDecimal
	 */
	public static BigDecimal convertStringToBigDecimal(String val) {
		BigDecimal result = null;
		String strVal = null;

		if (val == null) {
			return null;
		}
		strVal = val.trim().replace(',', '.');
		try {
			// The first attempt accepts anything BigDecimal parses, including a sign or an
			// exponent. For example "-1,5" gives -1.5 and "1e3" gives 1E+3.
			result = new BigDecimal(strVal);
		} catch (NumberFormatException nfexc) {
			StringBuffer tmpVal = new StringBuffer();
			boolean intFound = false;
			int pointsFound = 0;

			// The fallback keeps the digits and only the first dot, and drops everything else,
			// including a minus sign. "1.2.3" becomes 1.23 and "-5 zl" becomes 5.
			for (char ch : strVal.toCharArray()) {
				if ((ch >= '0' && ch <= '9') || ch == '.') {
					if (ch != '.') {
						tmpVal.append(ch);
						intFound = true;
					} else {
						pointsFound++;
						if (pointsFound <= 1) {
							tmpVal.append(ch);
						}
					}
				}
			}
			if (intFound) {
				result = new BigDecimal(tmpVal.toString());
			} else {
				// Text with no digits, such as an empty string or a lone dot, yields 1, not zero
				// or null.
				result = new BigDecimal(1);
			}
		}
		return result;
	}

	/**
	 * Metoda generuje nowe haslo dla bieżacej daty. Haslo powstaje przez
	 * zakodowanie ciagu "STR:yy-MM-dd".
	 * 
	 * @return nowe haslo dla bieżacej daty
	 */
	public static String generateNewPassForCurrentDay() {
		StringBuffer buff = new StringBuffer();

		Calendar cal = Calendar.getInstance();
		// Uses the default time zone, so the password changes at midnight local to the running
		// machine.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(":yy-MM-dd");
		String currDateStr = simpleDateFormat.format(cal.getTime()).toString();
		buff.append("STR").append(currDateStr);

		return SimpleCoder.encode(buff.toString());
	}

	/**
	 * Zwraca kwote w postaci ciagu znakow z podanej wartosci.
	 * 
	 * @param money
	 *            wartosc kwoty
	 * @param unit
	 *            jednostka miary
	 * @return kwota w postaci tekstu
	 */
	public static String getAmountAsString(BigDecimal money, String unit) {
		return getAmountAsString(money, unit, true);
	}

	/**
	 * Zwraca kwote w postaci ciagu znakow z podanej wartosci.
	 * 
	 * @param money
	 *            wartosc kwoty
	 * @param unit
	 *            jednostka miary
	 * @param verify
	 *            czy dla kwoty zerowej zwracac tekst z zasobow
	 * @return kwota w postaci tekstu
	 */
	public static String getAmountAsString(BigDecimal money, String unit, boolean verify) {
		DecimalFormat df = null;
		StringBuffer amount = new StringBuffer();

		if (money == null) {
			return "";
		}
		if (verify) {
			// Zero is judged after rounding to four places. 0.00004 counts as zero and returns
			// Res.phone, while 0.00005 rounds to 0.0001 and is formatted.
			if (money.setScale(4, RoundingMode.HALF_UP).equals(new BigDecimal(0).setScale(4))) {
				return Res.phone;
			}
		}
		if (unit == null) {
			unit = "";
		}
		// Always two decimals in the client locale. A given unit is lowercased and joined with one
		// space.
		df = getDecimalFormat(2);
		amount.append(df.format(money));
		if (!unit.equals("")) {
			amount.append(" ").append(unit.toLowerCase());
		}

		return amount.toString();
	}

	/**
	 * Pobiera format daty dla biezacego jezyka klienta.
	 * 
	 * @param format
	 *            styl formatu (DateFormat.FULL, LONG, MEDIUM, SHORT)
	 * @return format daty
	 */
	public static DateFormat getDateFormat(int format) {
		return DateFormat.getDateInstance(format, ClientLocale.getCurrent());
	}

	/**
	 * Pobiera format daty z czasem dla biezacego jezyka klienta.
	 * 
	 * @param format
	 *            styl formatu daty i czasu (DateFormat.FULL, LONG, MEDIUM,
	 *            SHORT)
	 * @return format daty z czasem
	 */
	public static DateFormat getDateTimeFormat(int format) {
		return DateFormat.getDateTimeInstance(format, format, ClientLocale.getCurrent());
	}

	/**
	 * Generuje format dla edycji wartosci (bez grupowania cyfr)
	 * 
	 * @param decimals
	 *            liczba miejsc po przecinku
	 * @return format dla edycji
	 */
	public static DecimalFormat getDecimalEditFormat(Integer decimals) {
		DecimalFormat df = null;
		if (decimals.equals(0)) {
			df = (DecimalFormat) NumberFormat.getIntegerInstance(ClientLocale.getCurrent());
			df.setGroupingUsed(false);
		} else {
			df = (DecimalFormat) NumberFormat.getNumberInstance(ClientLocale.getCurrent());
			df.setMaximumFractionDigits(decimals);
			df.setMinimumFractionDigits(decimals);
			// Grouping is off so edited text has no thousands separators. 1234.5 with two decimals
			// gives 1234,50 in a comma locale.
			df.setGroupingUsed(false);
		}
		return df;
	}

	/**
	 * Generuje format dla wartosci
	 * 
	 * @param decimals
	 *            liczba miejsc po przecinku
	 * @return format dla wartosci
	 */
	public static DecimalFormat getDecimalFormat(Integer decimals) {
		DecimalFormat df = null;
		// decimals must not be null. Fractions round half-even by DecimalFormat default, so 2.345
		// with two decimals gives 2.34.
		if (decimals.equals(0)) {
			df = (DecimalFormat) NumberFormat.getIntegerInstance(ClientLocale.getCurrent());
		} else {
			df = (DecimalFormat) NumberFormat.getNumberInstance(ClientLocale.getCurrent());
			df.setMaximumFractionDigits(decimals);
			df.setMinimumFractionDigits(decimals);
		}
		return df;
	}

	/**
	 * Pobierz wartosc odpowiednia do ukrywania
	 * 
	 * @param value
	 *            wartosc pelna
	 * @param visibleLimit
	 *            limit powyzej ktorego wartosc jest ukrywana
	 * @param includeLimit
	 *            czy ukrywac wartosci powyzej limitu
	 * @param decimals
	 *            liczba miejsc po przecinku
	 * @return value
	 */
	public static String getFilteredStan(BigDecimal value, BigDecimal visibleLimit, boolean includeLimit,
			int decimals) {
		if (value == null) {
			return Res.lack;
		}
		DecimalFormat df = getDecimalFormat(decimals);
		// Values that round to zero at four places, and all negatives, give Res.lack, the same as
		// null.
		switch (value.setScale(4, RoundingMode.HALF_UP).compareTo(new BigDecimal(0).setScale(4, RoundingMode.HALF_UP))) {
		case 0:
			return Res.lack;
		case 1:
			// visibleLimit must not be null when value is positive. Only the limit is rounded
			// before comparing. With limit 100, value 150 and includeLimit set, the result is "> "
			// followed by 100 in the chosen decimals.
			int compVal = value.compareTo(visibleLimit.setScale(4, RoundingMode.HALF_UP));
			if (includeLimit && compVal == 1) {
				return "> " + df.format(visibleLimit);
			}
			return df.format(value);
		case -1:
		default:
			return Res.lack;
		}
	}

	/**
	 * Zwroc wersje IP
	 * 
	 * @param ioIP
	 *            ip
	 * @return IPv4, IPv6 lub unknown
	 */
	public static IPVersion getIPVersion(String ioIP) {

		// find() accepts the pattern anywhere in the text, and octets above 255 still match. IPv4
		// is tried before IPv6. A null argument throws, which is why isClientLocal checks for null
		// first.
		Matcher m = ipv4Patt.matcher(ioIP);
		if (m.find()) {
			return IPVersion.IPv4;
		}
		m = ipv6Patt.matcher(ioIP);
		if (m.find()) {
			return IPVersion.IPv6;
		}
		return IPVersion.unknown;
	}

	/**
	 * Sprawdz czy jest lokalnym adresem IP
	 * 
	 * @param ioIP
	 *            ip
	 * @return true jesli jest lokalny
	 */
	public static boolean isClientLocal(String ioIP) {
		boolean result = false;
		if (ioIP == null) {
			return result;
		}
		switch (getIPVersion(ioIP)) {
		case IPv4:
			try {
				String ipArr[] = ioIP.split("\\.");
				long ip = (Long.parseLong(ipArr[0]) * 16777216) + (Long.parseLong(ipArr[1]) * 65536)
						+ (Long.parseLong(ipArr[2]) * 256) + (Long.parseLong(ipArr[3]) * 1);
				if ((ip == LOCAL_IP) || (ip >= IP_10_0_0_1 && ip <= IP_10_255_255_254)
						|| (ip >= IP_172_16_0_1 && ip <= IP_172_31_255_254)
						|| (ip >= IP_192_168_0_1 && ip <= IP_192_168_255_254)) {
					result = true;
				}
			} catch (NumberFormatException nfex) {
			}
			break;
		case IPv6:
			// Only the full eight-group loopback written with single zeros counts. "0000:...:0001"
			// gives false, and "::1" never gets here because it fails the IPv6 pattern.
			String parts[] = ioIP.split("\\:");
			if ("0".equals(parts[0]) && "0".equals(parts[1]) && "0".equals(parts[2]) && "0".equals(parts[3])
					&& "0".equals(parts[4]) && "0".equals(parts[5]) && "0".equals(parts[6]) && "1".equals(parts[7])) {
				result = true;
			}
			break;
		case unknown:
			break;
		}

		return result;
	}

	/**
	 * Rozbij string na tabele liczb
	 * 
	 * @param str
	 *            ciag znakow
	 * @param separator
	 *            separator
	 * @return tabele liczb
	 */
	public static Integer[] splitStringToIntegerArray(String str, String separator) {
		// separator is a regular expression, so "." or "|" must be escaped. Non-integer entries
		// become 0. An empty string gives a single 0, and trailing empty fields are dropped by
		// split.
		String[] values = str.split(separator);
		Integer[] result = new Integer[values.length];
		for (int i = 0; i < result.length; i++) {
			try {
				result[i] = Integer.valueOf(values[i]);
			} catch (NumberFormatException e) {
				result[i] = 0;
			}
		}
		return result;
	}

	/**
	 * Konstruktor prywatny, aby nie mozna bylo tworzyc obiektow z tej klasy
	 */
	private FunctionsManager() {
	}
}
