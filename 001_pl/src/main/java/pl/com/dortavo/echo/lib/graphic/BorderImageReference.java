/*
 * Serves an in-memory BufferedImage to the Echo client as a PNG stream image. It encodes the
 * pixels again on every render call and reports the image's own pixel width and height.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Extent;
import nextapp.echo.app.StreamImageReference;

public class BorderImageReference extends StreamImageReference {
	private static final long serialVersionUID = -2280333724842140807L;

	private final String id;
	private final BufferedImage image;

	public BorderImageReference(BufferedImage image) {
		this.image = image;
		// The render id is generated once per instance, so each reference gets its own id even
		// when two of them wrap the same image.
		id = ApplicationInstance.generateSystemId();
	}

	@Override
	public String getContentType() {
		return "image/png";
	}

	@Override
	public Extent getHeight() {
		return new Extent(image.getHeight());
	}

	@Override
	public String getRenderId() {
		return id;
	}

	@Override
	public Extent getWidth() {
		return new Extent(image.getWidth());
	}

	@Override
	public void render(OutputStream out) throws IOException {
		ImageIO.write(image, "PNG", out);
	}
}
