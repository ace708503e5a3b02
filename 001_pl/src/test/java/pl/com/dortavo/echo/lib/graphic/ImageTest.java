/*
 * Checks two image paths of the graphic package. A resource image found through the thread context
 * class loader is scaled into a thumbnail that keeps its aspect ratio. An AWT image encoded by
 * GifEncoder can be read back by ImageIO with its size and colour intact. Both tests draw their
 * input with the image helper, a solid-colour RGB picture, so every pixel has one known value. The
 * first test starts the application, swaps the context class loader before creating any reference
 * and restores it afterwards.
 */
package pl.com.dortavo.echo.lib.graphic;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.com.dortavo.echo.lib.EchoTestSupport;

/** Obraz z zasobów skalowany do miniatury; GIF kodowany przez GifEncoder czytelny dla ImageIO. */
public class ImageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void resourceImageIsScaledToThumbnail() throws Exception {
		EchoTestSupport.startApplication();
		BufferedImage image = image(40, 20);
		ImageIO.write(image, "png", new File(folder.getRoot(), "foto.png"));
		ImageIO.write(image, "gif", new File(folder.getRoot(), "foto.gif"));

		Thread thread = Thread.currentThread();
		ClassLoader original = thread.getContextClassLoader();
		// The temporary folder goes on a child URLClassLoader that becomes the context loader, so
		// the files written above are visible as class-path resources under their bare names; the
		// previous loader stays the parent, so other resources still resolve.
		thread.setContextClassLoader(new URLClassLoader(new URL[] { folder.getRoot().toURI().toURL() }, original));
		try {
			// A 40x20 source fitted into a 20x20 box keeps its 2:1 ratio, so the rendered
			// thumbnail is 20x10, as asserted below.
			ResourceScalableImageReference png = new ResourceScalableImageReference("foto.png", 20, 20, 80);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			png.render(out);
			BufferedImage thumb = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
			assertEquals(20, thumb.getWidth());
			assertEquals(10, thumb.getHeight());
			assertEquals("image/png", png.getContentType());
			// The gif reference reports its content type without being rendered.
			assertEquals("image/gif", new ResourceScalableImageReference("foto.gif").getContentType());
		} finally {
			// Restoring the loader in finally keeps the swapped one from leaking into later tests
			// on this thread, even when an assertion fails.
			thread.setContextClassLoader(original);
		}
	}

	@Test
	public void gifEncoderWritesReadableGif() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image(12, 7), "png", png);
		GifEncoder encoder = new GifEncoder();

		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		// ImageIcon decodes the PNG bytes into an AWT Image, the input type the encoder takes.
		encoder.encode(new ImageIcon(png.toByteArray()).getImage(), gif);

		BufferedImage read = ImageIO.read(new ByteArrayInputStream(gif.toByteArray()));
		assertEquals(12, read.getWidth());
		assertEquals(7, read.getHeight());
		// GIF stores a palette, but a picture of one solid colour reads back with the exact same
		// RGB at any pixel.
		assertEquals(new Color(200, 30, 30).getRGB(), read.getRGB(1, 1));
		assertEquals("image/gif", encoder.getContentType());
	}

	private static BufferedImage image(int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(200, 30, 30));
		g.fillRect(0, 0, width, height);
		g.dispose();
		return image;
	}
}
