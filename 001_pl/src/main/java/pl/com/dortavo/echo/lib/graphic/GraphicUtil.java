/*
 * Reads images from files and streams, scales them into thumbnails that keep their aspect ratio,
 * and writes them out through ImageIO. The constructor binds the Res message strings for the
 * current client locale and stores default thumbnail bounds. scaleImage passes those bounds to
 * createThumbImage and hands the result to encodeImage. Read and encode failures are logged and
 * swallowed rather than thrown.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.MessageFormat;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class GraphicUtil implements Serializable
{

    public static String BMP_EXTENSION = "bmp";
    public static String DEFAULT_EXTENSION = "jpg";
    public static String GIF_EXTENSION = "gif";
    public static String JPEG_EXTENSION = "jpeg";
    public static String JPG_EXTENSION = "jpg";
    public static String PNG_EXTENSION = "png";

    private static final Logger log = Logger.getLogger(GraphicUtil.class);

    private static final long serialVersionUID = -8039753573008431338L;

    /**
     * Bound in the constructor by ResourceManager; its strings are the MessageFormat patterns for
     * every log message in this class.
     */
    @ResourceContainer
    private Res res;

    /**
     * Default bounds used only by scaleImage; createThumbImage takes its own bounds as arguments.
     */
    private int thumbHeight;
    private int thumbWidth;

    public GraphicUtil(int thumbWidth, int thumbHeight, int desiredPixelBits)
    {
	ResourceManager.bind(this, ClientLocale.getCurrent());
	this.thumbWidth = thumbWidth;
	this.thumbHeight = thumbHeight;
    }

    // Scales the image to fit within the thumb bounds, keeping its aspect ratio
    public BufferedImage createThumbImage(Image sourceImage, int sourceWidth, int sourceHeight, int thumbWidth,
	    int thumbHeight)
    {
	int scaleWidth;
	int scaleHeight;
	double thumbRatio = (double) thumbWidth / (double) thumbHeight;
	double imageRatio = (double) sourceWidth / (double) sourceHeight;
	// If the image is proportionally wider than the thumb box, width limits the result: an 800x600
	// source into 100x100 gives ratios 1.0 < 1.333 and a 100x75 result. A 600x800 source takes the
	// else branch and becomes 75x100.
	if (thumbRatio < imageRatio)
	{
	    scaleHeight = (int) (thumbWidth / imageRatio);
	    scaleWidth = thumbWidth;
	}
	else
	{
	    scaleWidth = (int) (thumbHeight * imageRatio);
	    scaleHeight = thumbHeight;
	}
	log.debug(MessageFormat.format(res.scalingImage, (sourceWidth + "x" + sourceHeight), (scaleWidth + "x" + scaleHeight)));
	// TYPE_INT_RGB has no alpha channel, so transparent source pixels do not stay transparent in
	// the thumbnail.
	BufferedImage thumbImage = new BufferedImage(scaleWidth, scaleHeight, BufferedImage.TYPE_INT_RGB);
	Graphics2D graphics2D = thumbImage.createGraphics();
	graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	graphics2D.drawImage(sourceImage, 0, 0, scaleWidth, scaleHeight, null);
	graphics2D.dispose();
	graphics2D = null;
	sourceImage = null;
	return thumbImage;
    }

    public void encodeImage(BufferedImage image, OutputStream out, String type)
    {
	try
	{
	    // A null type falls back to jpg, the format name passed to ImageIO.
	    if (type == null)
	    {
		type = JPG_EXTENSION;
	    }
	    ImageIO.write(image, type, out);
	    image = null;
	}
	catch (IOException e)
	{
	    log.error(MessageFormat.format(res.encodingImageFailed, e.getMessage()), e);
	}
    }

    public ImageIcon readImage(File f)
    {
	return new ImageIcon(f.getAbsolutePath());
    }

    public byte[] readImage(InputStream is)
    {
	byte[] result;
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	try
	{
	    // Copies the whole stream into memory; on a copy error, the bytes read so far are still
	    // returned.
	    IOUtils.copy(is, baos);
	}
	catch (IOException e)
	{
	    log.error(MessageFormat.format(res.copyingImageStreamFailed, e.getMessage()), e);
	}
	finally
	{
	    try
	    {
		// The caller's stream is closed here, so it cannot be reused after this call.
		is.close();
		baos.close();
	    }
	    catch (IOException ignore)
	    {}
	}
	// Closing a ByteArrayOutputStream has no effect, so its bytes are still available after the
	// finally block.
	result = baos.toByteArray();
	baos = null;
	return result;
    }

    public ImageIcon readImageIcon(InputStream is)
    {
	byte[] byteImage = readImage(is);
	return new ImageIcon(byteImage);
    }

    public void scaleImage(ImageIcon srcImage, OutputStream out, String type)
    {
	// Uses the thumbnail bounds given to the constructor, not per-call sizes.
	BufferedImage scaleImage = createThumbImage(srcImage.getImage(), srcImage.getIconWidth(), srcImage.getIconHeight(),
		thumbWidth, thumbHeight);
	encodeImage(scaleImage, out, type);
	scaleImage = null;
    }

    private class Res
    {

	@SuppressWarnings("unused")
	private String copyingImageStreamFailed, encodingImageFailed, scalingImage;

    }
}
