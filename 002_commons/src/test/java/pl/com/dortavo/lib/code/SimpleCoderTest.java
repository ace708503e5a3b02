/*
 * Checks SimpleCoder in both directions. An encoded text must differ from its input, repeat
 * exactly for the same input, stay unchanged by upper-casing and URL encoding, and decode back to
 * the original. A null code gives null, and malformed codes throw NumberFormatException.
 */
package pl.com.dortavo.lib.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.net.URLEncoder;

import org.junit.Test;

/**
 * Hasla i identyfikatory w linkach.
 */
public class SimpleCoderTest {

	@Test
	public void encodedTextDecodesBackAndSurvivesUpperCaseAndUrl() throws Exception {
		String text = "Zażółć gęślą jaźń 12/@x";
		String code = SimpleCoder.encode(text);

		assertNotEquals(text, code);
		assertEquals(code, SimpleCoder.encode(text));
		assertEquals(code, code.toUpperCase());
		assertEquals(code, URLEncoder.encode(code, "UTF-8"));
		assertEquals(text, SimpleCoder.decode(code));
	}

	@Test
	public void nullGivesNullAndBadInputThrowsNumberFormatException() {
		assertNull(SimpleCoder.decode(null));
		// "ABC" has an odd length and "ZZ" is not hexadecimal, so the two inputs cover both ways
		// decode rejects a code.
		for (String bad : new String[] {"ABC", "ZZ"}) {
			try {
				SimpleCoder.decode(bad);
				fail(bad);
			} catch (NumberFormatException expected) {
				// oczekiwany
			}
		}
	}
}
