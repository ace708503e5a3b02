/*
 * Supplies a classpath resource, found through the context class loader, to the scalable image
 * base class. The resource name becomes the render id. The image is decoded only for sizing and
 * scaling, and the raw bytes are copied when no scaling is set. With the one-argument constructor
 * all thumbnail values are null, so the base class renders by copying the resource unscaled.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.ImageIcon;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Skalowalna referencja zdjęcia wczytywanego z zasobów classpath.
 */
public class ResourceScalableImageReference extends ScalableImageReference {

    private static final long serialVersionUID = 1597437252891353785L;

    /** Logger */
    private static final Logger log = Logger.getLogger(ResourceScalableImageReference.class);

    /************************************************************************
     * Attributes
     ************************************************************************/

    /** Nazwa zdjęcia jak i ID */
    private final String resource;

    /**************************************************************************
     * Constructors
     *************************************************************************/

    public ResourceScalableImageReference(String resource) {
        this(resource, null, null, null);
    }

    public ResourceScalableImageReference(String resource, Integer thumbWidth, Integer thumbHeight, Integer quality) {
        super(thumbWidth, thumbHeight, quality);
        this.resource = resource;

        // A name without a dot gives a null extension. The base getter then reports
        // GraphicUtil.DEFAULT_EXTENSION, and getContentType falls back to the default extension's
        // type for null or unknown extensions.
        String extension = this.getExtension(resource);
        String contentType = this.getContentType(extension);

        this.setExtension(extension);
        this.setContentType(contentType);
    }

    /**
     * Metoda ładująca zdjęcie z zasobu. Gdy podano strumień, kopiuje do niego zawartość zasobu, w przeciwnym razie
     * zwraca wczytaną ikonę.
     * 
     * @param stream -
     *            strumień wyjściowy
     */
    private ImageIcon loadFromResource(OutputStream stream) {
        InputStream is = null;
        ImageIcon icon = null;
        try {
            is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
            // A missing resource raises IllegalArgumentException. Only IOException is caught
            // below, so this exception reaches the caller.
            if (is == null) {
                throw new IllegalArgumentException("Specified resource does not exist: " + resource + ".");
            }
            // With a stream, the bytes are copied and null is returned. Without one, the resource
            // is decoded into an icon.
            if (stream != null) {
                IOUtils.copy(is, stream);
            } else {
                icon = getGraphicUtil().readImageIcon(is);
            }
        } catch (IOException e) {
            // On a read or copy failure, the error is logged and null is returned. When scaling,
            // the base render then uses the image-not-found reference if one is set.
            log.error("Can not render image from resource: " + resource + " - " + e.getMessage(), e);
        } finally {
            if (is != null) {
                // Any error while closing is ignored, so it cannot replace the result or an
                // exception already thrown.
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return icon;
    }

    /*
     * (non-Javadoc)
     * 
     * @see pl.com.dortavo.echo.lib.graphic.ScalableImageReference#loadId()
     */
    @Override
    protected String loadId() {
        // The render id is the resource name, so references to the same resource share one id.
        return resource;
    }

    /** Metoda ładująca zdjęcie z zasobu */
    @Override
    protected ImageIcon loadImageIcon() {
        return loadFromResource(null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see pl.com.dortavo.echo.lib.graphic.ScalableImageReference#renderStream(java.io.OutputStream)
     */
    @Override
    protected void renderStream(OutputStream out) {
        loadFromResource(out);
    }
}
