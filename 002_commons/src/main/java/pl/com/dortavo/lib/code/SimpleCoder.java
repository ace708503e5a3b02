package pl.com.dortavo.lib.code;

import java.nio.charset.StandardCharsets;

/**
 * Proste, odwracalne kodowanie tekstow (hasel, identyfikatorow w linkach).
 * Bajty UTF-8 tekstu sa mieszane z kluczem i zapisywane szesnastkowo wielkimi literami,
 * wiec wynik jest bezpieczny w adresie URL i nie zmienia sie po <code>toUpperCase()</code>.
 */
public final class SimpleCoder {

	private static final byte[] KEY = "PcBiznes".getBytes(StandardCharsets.US_ASCII);

	private SimpleCoder() {
	}

	public static String encode(String text) {
		if (text == null) {
			return null;
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			int b = (bytes[i] ^ KEY[i % KEY.length] ^ i) & 0xFF;
			sb.append(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
		}
		return sb.toString();
	}

	/**
	 * @throws NumberFormatException gdy tekst nie jest wynikiem {@link #encode(String)}
	 */
	public static String decode(String code) {
		if (code == null) {
			return null;
		}
		if (code.length() % 2 != 0) {
			throw new NumberFormatException("Odd length: " + code);
		}
		byte[] bytes = new byte[code.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int b = Integer.parseInt(code.substring(2 * i, 2 * i + 2), 16);
			bytes[i] = (byte) (b ^ KEY[i % KEY.length] ^ i);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
