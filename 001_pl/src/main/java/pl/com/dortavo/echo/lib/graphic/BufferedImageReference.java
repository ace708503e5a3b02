/*
 * Exposes a BufferedImage to Echo as a PNG image stream; its size comes from the image's pixel
 * dimensions, and each render call encodes the image anew.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Extent;
import nextapp.echo.app.StreamImageReference;
import nextapp.echo.webcontainer.ContentType;

public class BufferedImageReference extends StreamImageReference {
	private static final long serialVersionUID = 5943787209878552281L;

	private final BufferedImage bi;
	private final String id;

	public BufferedImageReference(BufferedImage bi) {
		this.bi = bi;
		// One id per instance, fixed for its whole lifetime.
		id = ApplicationInstance.generateSystemId();
	}

	@Override
	public String getContentType() {
		// The MIME type comes from the web container's PNG constant, matching the PNG format that
		// render writes.
		return ContentType.IMAGE_PNG.getMimeType();
	}

	@Override
	public Extent getHeight() {
		return new Extent(bi.getHeight());
	}

	@Override
	public String getRenderId() {
		return id;
	}

	@Override
	public Extent getWidth() {
		return new Extent(bi.getWidth());
	}

	@Override
	public void render(OutputStream out) throws IOException {
		ImageIO.write(bi, "PNG", out);
	}
}
