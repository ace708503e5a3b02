/*
 * Exercises ResourceManager.bind on a class and on instances. Binding the test class fills the
 * static fields of its nested holders: both the plain Res and the @ResourceContainer Labels. An
 * instance bind with a locale fills the @ResourceContainer field of each class in the hierarchy,
 * picking text by that locale. A key with no entry leaves the field holding its own name.
 */
package pl.com.dortavo.lib.commons.reman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;

import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.commons.reman.readers.ImageResourceReader;
import pl.com.dortavo.lib.commons.reman.resourcetree.ResourceNode;

/**
 * Pola klas Res wypelniane z resource/message/&lt;wlasciciel&gt;.properties i resource/image.
 */
public class ResourceManagerTest {

	static class Res {
		static String title;
		static String greeting;
		static String missing;
		static BufferedImage dot;
	}

	@ResourceContainer
	static class Labels {
		static String ok;
	}

	/** Czytnik obrazow jak w 001 (ImageReferenceResourceReader), tu do BufferedImage. */
	static class BufferedImageReader extends ImageResourceReader {
		@Override
		public Object read(ResourceNode node) {
			// The parent reader yields the image path. This override loads it through the node's
			// class loader and decodes it, returning null when the resource is absent.
			String path = (String) super.read(node);
			try (InputStream in = node.getRepositoryDescription().getClassLoader().getResourceAsStream(path)) {
				return in == null ? null : ImageIO.read(in);
			} catch (Exception e) {
				throw new IllegalStateException(path, e);
			}
		}
	}

	@Test
	public void staticResFilledFromMessageAndImageFiles() {
		// Registered before bind so that the BufferedImage field dot can be read through it.
		ResourceManager.getInstance().registerReader(BufferedImage.class, new BufferedImageReader());
		ResourceManager.bind(ResourceManagerTest.class);

		assertEquals("Błąd zapisu", Res.title);
		// greeting holds a MessageFormat pattern with two arguments, formatted here rather than by
		// the manager.
		assertEquals("Witaj Jan, masz 3 nowe wiadomości", MessageFormat.format(Res.greeting, "Jan", 3));
		assertEquals("missing", Res.missing);
		assertEquals("Zatwierdź", Labels.ok);
		assertNotNull(Res.dot);
		assertEquals(4, Res.dot.getWidth());
		assertEquals(0xFFFF0000, Res.dot.getRGB(1, 1));
	}

	@Test
	public void innerResOfEveryClassBoundFromSuperConstructorWithLocaleOverride() {
		TestLoginPane pl = new TestLoginPane(new Locale("pl"));
		assertEquals("Zamknij", pl.close());
		assertEquals("Użytkownik", pl.res.login);
		assertEquals("Hasło", pl.res.password);
		assertEquals("missing", pl.res.missing);

		assertEquals("Login", new TestLoginPane(Locale.ENGLISH).res.login);
	}
}

/** Klasa bazowa wiazaca zasoby w konstruktorze (jak StrWindow, AbstractPane). */
class TestPane {
	@ResourceContainer
	private Res res;

	/**
	 * Runs while a TestLoginPane is still being built, so this binds the subclass object. The
	 * subclass constructor binds again, and after both binds the base res and the subclass res are
	 * filled.
	 */
	TestPane(Locale locale) {
		ResourceManager.bind(this, locale);
	}

	String close() {
		return res.close;
	}

	private class Res {
		private String close;
	}
}

class TestLoginPane extends TestPane {
	@ResourceContainer
	Res res;

	TestLoginPane(Locale locale) {
		super(locale);
		ResourceManager.bind(this, locale);
	}

	class Res {
		String login;
		String password;
		String missing;
	}
}
