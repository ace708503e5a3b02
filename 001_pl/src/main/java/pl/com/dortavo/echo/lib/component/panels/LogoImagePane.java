/*
 * Holds a logo image as a component property, paints it as the pane's background fill and keeps
 * its size. setLogoImage stores the reference and then measures it. A resource image is read
 * through the context class loader with ImageIO, while a stream image reports its own extents.
 * After an image is set, getWidth and getHeight return the measured values; before that they
 * return fixed defaults.
 */
package pl.com.dortavo.echo.lib.component.panels;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.FillImage;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.ResourceImageReference;
import nextapp.echo.app.StreamImageReference;

import org.apache.log4j.Logger;

public class LogoImagePane extends ContentPane
{

    /**
     * Returned by the size getters only while no image has been set.
     */
    public static final Extent DEFAULT_HEIGHT = new Extent(50);
    public static final Extent DEFAULT_WIDTH = new Extent(100);
    public static final String PROPERTY_LOGO_IMAGE = "logoImage";

    private static final Logger log = Logger.getLogger(LogoImagePane.class);

    private static final long serialVersionUID = -7135898219670867456L;

    private Extent height;

    private ImageReference logoImage;

    private Extent width;

    public LogoImagePane()
    {
        super();
    }

    /**
     * With an image set, this returns the last measured height. A failed read, or an image
     * reference that is neither resource nor stream, keeps whatever value was stored before.
     */
    public Extent getHeight()
    {
        if (this.logoImage != null)
        {
            return this.height;
        }
        else
        {
            return DEFAULT_HEIGHT;
        }
    }

    public ImageReference getLogoImage()
    {
        return (ImageReference) get(PROPERTY_LOGO_IMAGE);
    }

    public Extent getWidth()
    {
        if (logoImage != null)
        {
            return this.width;
        }
        else
        {
            return DEFAULT_WIDTH;
        }
    }

    public void setLogoImage(final ImageReference img)
    {
        this.logoImage = img;

        // Size is measured before the property is set, so height and width already match the new
        // image when the property changes.
        initLogoPaneSize(img);

        set(PROPERTY_LOGO_IMAGE, img);
        setBackgroundImage(new FillImage(img));
    }

    private void initLogoPaneSize(final ImageReference img)
    {
        if (img instanceof ResourceImageReference)
        {
            ResourceImageReference resImg = ((ResourceImageReference) img);
            String imgRes = resImg.getResource();
            InputStream is = null;

            try
            {
                is = Thread.currentThread().getContextClassLoader().getResourceAsStream(imgRes);
                if (is == null)
                {
                    log.warn("Specified resource does not exist: " + imgRes + ".");
                    return;
                }

                BufferedImage bufferedImage = ImageIO.read(is);

                // Extent(int) is in pixels, so a 120x40 image gives a width of Extent(120) and a
                // height of Extent(40).
                this.height = new Extent(bufferedImage.getHeight());
                this.width = new Extent(bufferedImage.getWidth());
            }
            catch (IOException ex)
            {
                log.error("Logo image reading error - " + ex.getMessage() + ".", ex);
            }
            finally 
            {
                // Closing is attempted even after a read error. A failure while closing is
                // ignored.
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException ex)
                    {
                    }
                }
            }
        }
        else if (img instanceof StreamImageReference)
        {
            StreamImageReference streamImg = (StreamImageReference) img;

            this.height = streamImg.getHeight();
            this.width = streamImg.getWidth();
        }
    }

}
