/*
 * Serves one state of a button background as a PNG scaled to a requested size. On the first render
 * it loads a classpath resource through the thread's context class loader and builds the stretched
 * frame with ButtonImage. It caches the result, so later renders only re-encode it. Width and
 * height report the requested size, not the resource's own size.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Extent;
import nextapp.echo.app.StreamImageReference;

/**
 * Klasa obrazka wykorzystywanego jako tło przycisku lub innego komponentu
 * 
 */
public class ButtonBackgroundImagesReference extends StreamImageReference {

	private static final long serialVersionUID = 5395537198871197415L;

	private final String id;
	/**
	 * Null until the first render builds it; not final because it is filled lazily.
	 */
	private ButtonImage image;
	private final ButtonImage.BackgroundImageType imageType;
	private final Extent newHeight;
	private final Extent newWidth;
	private final String resource;

	/**
	 * @param resource
	 *            nazwa pliku do prezentacji
	 * @param newWidthValue
	 *            nowa szerokość obrazka
	 * @param newHeightValue
	 *            nowa wysokość obrazka
	 * @param imageType
	 *            typ obrazka: wyłączony, normalny, ...
	 */
	public ButtonBackgroundImagesReference(String resource, int newWidthValue, int newHeightValue, ButtonImage.BackgroundImageType imageType) {
		this.resource = resource;
		newWidth = new Extent(newWidthValue);
		newHeight = new Extent(newHeightValue);
		this.imageType = imageType;
		id = ApplicationInstance.generateSystemId();
	}

	@Override
	public String getContentType() {
		return "image/png";
	}

	@Override
	public Extent getHeight() {
		return newHeight;
	}

	@Override
	public String getRenderId() {
		return id;
	}

	@Override
	public Extent getWidth() {
		return newWidth;
	}

	@Override
	public void render(OutputStream out) throws IOException {
		ImageIO.write(prepareImage(), "PNG", out);
	}

	/**
	 * Loads and builds the image only once. A missing resource fails with
	 * IllegalArgumentException, while an error on closing the stream is ignored so it cannot
	 * replace the loaded image.
	 */
	private BufferedImage prepareImage() throws IOException {
		if (image == null) {
			InputStream in = null;
			try {
				in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
				if (in == null) {
					throw new IllegalArgumentException("Specified resource does not exist: " + resource + ".");
				}
				BufferedImage bi = ImageIO.read(in);
				image = new ButtonImage(bi, newWidth.getValue(), newHeight.getValue(), imageType);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ex) {
						;
					}
				}
			}
		}

		return image;
	}

}
