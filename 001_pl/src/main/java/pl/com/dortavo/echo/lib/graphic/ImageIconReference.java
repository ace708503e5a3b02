/*
 * Echo stream image that renders one frame of a classpath image as a GIF, centred on a transparent
 * canvas of the requested width and height. A source whose width equals its height counts as a
 * single frame. Any other source is taken as two frames side by side, and imageNumber picks one.
 * render calls prepareImage, which builds the canvas once and caches it, then encodes it with
 * GifEncoder.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.imageio.ImageIO;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Extent;
import nextapp.echo.app.StreamImageReference;

public class ImageIconReference extends StreamImageReference {
	private static final long serialVersionUID = -5775338177705734853L;

	private static final String getContentType(String resource) {
		return "image/gif";
	}

	private final String contentType;
	private final String id;
	private final Extent width;
	private final Extent height;
	private String resource;
	private BufferedImage image; // cached rendered frame
	private int imageNumber; // index of the frame taken from the source image

	public ImageIconReference(String resource, Extent width, Extent height, int imageNo_) {
		this(resource, null, width, height, imageNo_);
	}

	public ImageIconReference(String resource, String contentType, Extent width, Extent height,
			int imageNo_) {
		// Class-loader resource names have no leading slash, so one is removed; a null or empty
		// resource fails on charAt.
		if (resource.charAt(0) == '/') {
			this.resource = resource.substring(1);
		} else {
			this.resource = resource;
		}
		this.contentType = contentType == null ? getContentType(resource) : contentType;
		this.width = width;
		this.height = height;
		this.imageNumber = imageNo_;
		// Each instance gets its own render id, even when equals treats two instances as the same.
		id = ApplicationInstance.generateSystemId();
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ImageIconReference)) {
			return false;
		}
		ImageIconReference that = (ImageIconReference) object;
		// Equality covers resource, content type, width and height, but not imageNumber or the
		// render id; hashCode uses the resource alone, which stays consistent with this.
		if (this.resource != that.resource && (this.resource == null || !this.resource.equals(that.resource))) {
			return false;
		}
		if (this.contentType != that.contentType
				&& (this.contentType == null || !this.contentType.equals(that.contentType))) {
			return false;
		}
		if (this.width != that.width && (this.width == null || !this.width.equals(that.width))) {
			return false;
		}
		if (this.height != that.height && (this.height == null || !this.height.equals(that.height))) {
			return false;
		}
		return true;
	}

	/**
	 * @see nextapp.echo.app.StreamImageReference#getContentType()
	 */
	@Override
	public String getContentType() {
		return this.contentType;
	}

	@Override
	public Extent getHeight() {
		return this.height;
	}

	/**
	 * @see nextapp.echo.app.RenderIdSupport#getRenderId()
	 */
	@Override
	public String getRenderId() {
		return this.id;
	}

	/**
	 * @return resource location.
	 */
	public String getResource() {
		return this.resource;
	}

	@Override
	public Extent getWidth() {
		return this.width;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return this.resource == null ? 0 : this.resource.hashCode();
	}

	// Cuts the selected frame out of the source image and centers it on a canvas of the requested size
	private BufferedImage prepareImage() throws IOException {
		if (image != null) {
			return image;
		}
		InputStream i = null;
		try {
			// When the resource string equals the height value, for example resource 16 with a
			// height of 16, a transparent image 1 pixel wide and height.getValue() tall is
			// returned. Nothing is read and the cache is not filled.
			if (this.resource != null && height != null && this.resource.equals(String.valueOf(height.getValue()))) {
				return new BufferedImage(1, height.getValue(), BufferedImage.TYPE_INT_ARGB);
			}
			i = Thread.currentThread().getContextClassLoader().getResourceAsStream(this.resource);
			if (i == null) {
				throw new IllegalArgumentException("Specified resource does not exist: " + this.resource + ".");
			}
			BufferedImage loadedImage = ImageIO.read(i);
			int outImageWidth = 0, canvasWidth, sourceImageHeight = 0, canvasHeight = 0, offsetY;
			if (width == null) {
				// Without a width, a square source keeps its width and a two-frame source is
				// halved, rounding half up: a source 33 pixels wide gives 16.5, so 17.
				canvasWidth = new BigDecimal(loadedImage.getWidth()).divide(new BigDecimal(loadedImage.getWidth() == loadedImage.getHeight() ? 1 : 2), RoundingMode.HALF_UP).intValue();
			} else {
				canvasWidth = width.getValue();
			}
			if (height == null) {
				canvasHeight = loadedImage.getHeight();
			} else {
				canvasHeight = height.getValue();
			}
			// A new TYPE_INT_ARGB image is fully transparent, so whatever the frame does not cover
			// stays clear.
			image = new BufferedImage(canvasWidth, canvasHeight, BufferedImage.TYPE_INT_ARGB);
			// a square source holds a single frame, otherwise two frames side by side
			int divisor = 2;
			if (loadedImage.getWidth() == loadedImage.getHeight()) {
				// A square source has only frame 0, whatever frame number was requested.
				imageNumber = 0;
				divisor = 1;
			}
			outImageWidth = loadedImage.getWidth() / divisor;
			sourceImageHeight = loadedImage.getHeight();
			// Each offset centres the frame as half the canvas minus half the frame, each half
			// rounded up: a 17 pixel canvas and a 16 pixel frame give 9 - 8 = 1.
			int offsetX = new BigDecimal(canvasWidth).divide(new BigDecimal(2), RoundingMode.HALF_UP).
					subtract(new BigDecimal(outImageWidth).divide(new BigDecimal(2), RoundingMode.HALF_UP)).intValue();
			offsetY = new BigDecimal(canvasHeight).divide(new BigDecimal(2), RoundingMode.HALF_UP).
					subtract(new BigDecimal(sourceImageHeight).divide(new BigDecimal(2), RoundingMode.HALF_UP)).intValue();
			// Frames sit left to right, so frame 1 of a 32 pixel wide source starts at x = 16.
			int frameX = this.imageNumber * outImageWidth;
			int buf[] = new int[canvasWidth * canvasHeight];
			loadedImage.getRGB(frameX, 0, outImageWidth, sourceImageHeight, buf, 0,
					outImageWidth);
			image.setRGB(offsetX, offsetY, outImageWidth, sourceImageHeight, buf, 0, outImageWidth);
		} finally {
			if (i != null) {
				try {
					i.close();
				} catch (IOException ignore) {
				}
			}
		}
		return image;
	}

	/**
	 * @see nextapp.echo.app.StreamImageReference#render(java.io.OutputStream)
	 */
	@Override
	public void render(OutputStream out) throws IOException {
		// A new encoder is made on each call; the bytes are always GIF, whichever content type the
		// constructor received.
		GifEncoder encoder = new GifEncoder();
		BufferedImage i = prepareImage();
		encoder.encode(i, out);
	}
}
