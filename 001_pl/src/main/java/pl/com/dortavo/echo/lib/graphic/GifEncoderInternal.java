package pl.com.dortavo.echo.lib.graphic;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Koder obrazu do formatu GIF, oparty na ImageIO z JDK.
 */
class GifEncoderInternal
{
    private final Image image;
    private final OutputStream out;

    GifEncoderInternal(Image image, OutputStream out)
    {
	this.image = image;
	this.out = out;
    }

    void encode() throws IOException
    {
	BufferedImage buffered;
	if (image instanceof BufferedImage)
	{
	    buffered = (BufferedImage) image;
	}
	else
	{
	    // ImageIcon czeka na zaladowanie obrazu, dzieki czemu znane sa jego wymiary
	    ImageIcon icon = new ImageIcon(image);
	    buffered = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
	    Graphics2D g = buffered.createGraphics();
	    g.drawImage(icon.getImage(), 0, 0, null);
	    g.dispose();
	}
	if (!ImageIO.write(buffered, "gif", out))
	{
	    throw new IOException("No GIF writer for the image");
	}
    }
}
