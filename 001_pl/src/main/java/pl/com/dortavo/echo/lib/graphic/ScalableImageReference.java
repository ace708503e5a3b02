package pl.com.dortavo.echo.lib.graphic;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import nextapp.echo.app.Extent;
import nextapp.echo.app.StreamImageReference;

import org.apache.log4j.Logger;

/**
 * Klasa bazowa referencji zdjęć, które mogą być skalowane do rozmiaru miniatury.
 */
public abstract class ScalableImageReference extends StreamImageReference {

    private static final long serialVersionUID = 1439684726349929168L;

    /**
     * Mapa typów plików - content types
     */
    private static final Map<String, String> extensionToContentType;

    /** Logger */
    private static final Logger log = Logger.getLogger(ScalableImageReference.class);

    // inicjalizacja mapy przechowującej rozszerzenia plików powiązane z content type
    static {
        Map<String, String> fileContentTypes = new HashMap<String, String>();

        fileContentTypes.put(GraphicUtil.GIF_EXTENSION, "image/gif");
        fileContentTypes.put(GraphicUtil.PNG_EXTENSION, "image/png");
        fileContentTypes.put(GraphicUtil.JPEG_EXTENSION, "image/jpeg");
        fileContentTypes.put(GraphicUtil.JPG_EXTENSION, "image/jpeg");
        fileContentTypes.put(GraphicUtil.BMP_EXTENSION, "image/bmp");

        // Read-only, because it is shared by all instances.
        extensionToContentType = Collections.unmodifiableMap(fileContentTypes);
    }

    /************************************************************************
     * Attributes
     ************************************************************************/

    /** GraphicUtil */
    private final GraphicUtil graphicUtil;

    /** contentType - tworzone na podstawie konstruktora */
    private String contentType;

    /** extension - mogą byc GIF, PNG, JPG/JPEG, BMP */
    private String extension;

    /** Wysokość zdjęcia */
    private Integer height;

    /** Identyfikator ImageReference */
    private String id;

    /** Jakość kompresji */
    private final Integer quality;

    /** Wysokość docelowego zdjęcia */
    private final Integer thumbHeight;

    /** Wybrane zdjęcie */
    private ImageIcon icon;

    /** Czy zdjęcie ma być skalowane? */
    private final boolean scaleImage;

    /** Czy rozmiar obrazka został wyliczony? */
    private boolean sizeReaded;

    /** Szerokość docelowego zdjęcia */
    private final Integer thumbWidth;

    /** Szerokość zdjęcia */
    private Integer width;
    
    /** Reference popularnego 'zdjęcia nie znaleziono' */
    private StreamImageReference imageNotFoundReference;

    /**************************************************************************
     * Constructors
     *************************************************************************/

    public ScalableImageReference(Integer thumbWidth, Integer thumbHeight, Integer quality) {
        this.thumbHeight = thumbHeight;
        this.thumbWidth = thumbWidth;
        // A null quality is stored as 80, but scaling still needs a non-null quality; see
        // isImageScaling.
        this.quality = (quality != null ? quality.intValue() : 80);
        this.scaleImage = this.isImageScaling(thumbWidth, thumbHeight, quality);
        // GraphicUtil receives 1 for each missing size and 100 for a missing quality.
        this.graphicUtil = new GraphicUtil((thumbWidth != null ? thumbWidth.intValue() : 1),
                                           (thumbHeight != null ? thumbHeight.intValue() : 1),
                                           (quality != null ? quality.intValue() : 100));
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.StreamImageReference#getContentType()
     */
    @Override
    public String getContentType() {
        // An explicitly set content type wins. Otherwise it is derived from the extension, which
        // itself falls back to the default.
        return (this.contentType == null ? extensionToContentType.get(this.getExtension()) : this.contentType);
    }

    /**
     * @return extension
     */
    public String getExtension() {
        return this.extension != null ? this.extension : GraphicUtil.DEFAULT_EXTENSION;
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.ImageReference#getHeight()
     */
    @Override
    public Extent getHeight() {
        if (this.height != null) {
            return new Extent(this.height);
        } else {
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.StreamImageReference#getRenderId()
     */
    @Override
    public String getRenderId() {
        // The id is computed once by the subclass unless it was given through setId.
        if (this.id == null) {
            this.id = this.loadId();
        }
        return this.id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.ImageReference#getWidth()
     */
    @Override
    public Extent getWidth() {
        if (this.width != null) {
            return new Extent(this.width);
        } else {
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.StreamImageReference#render(java.io.OutputStream)
     */
    @Override
    public void render(OutputStream out)
    throws IOException {
        // When scaling, the loaded icon is re-encoded in the extension's format. Otherwise the
        // subclass writes the unscaled image.
        if (this.isScaleImage()) {
            ImageIcon image = this.getImage();
            if (image != null) {
                this.getGraphicUtil().scaleImage(image, out, getExtension());
            } else {
                // Nie mna zdjęcia. W zależności czy mamy przygowowany obiekt
                // to prezentujemy, albo nie generujemy niczego
                if(this.imageNotFoundReference != null) {
                    this.imageNotFoundReference.render(out);
                }
            }
        } else {
            this.renderStream(out);
        }
        // Drops the cached icon after every render so it is not held between renders. The next use
        // loads it again.
        this.icon = null;
    }

    /**
     * @param contentType -
     *            the contentType to set
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * @param extension -
     *            the extension to set
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    /** Ustawia identyfikator zdjęcia */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Ustawienie referencji na obiekt zawierający celowo przygotowane 'Zdjęcie nie znaleziono'.
     * 
     * @see imageNotFoundReference
     */
    public void setImageNotFoundReference(StreamImageReference imageNotFoundReference) {
        this.imageNotFoundReference = imageNotFoundReference;
    }

    /** Metoda pobierająca zdjęcie, wczytywane przy pierwszym użyciu */
    private ImageIcon getImage() {
        if (this.icon == null) {
            this.icon = this.loadImageIcon();
        }
        return this.icon;
    }

    /**
     * Metoda wybierające odpowiedni content type w zależności od rozszerzenia pliku. Jeżeli jest nullem to
     * GraphicUtil.DEFAULT_EXTENSION
     * 
     * @return content type odpowiadający podanemu rozszerzeniu
     */
    protected String getContentType(String extension) {
        extension = (extension == null ? GraphicUtil.DEFAULT_EXTENSION : extension);

        // This also stores the result in the contentType field as a side effect.
        this.contentType = extensionToContentType.get(extension);
        if (this.contentType == null) {
            log.debug("Unsupportet file extension: " + extension + ". Getting default - "
                    + GraphicUtil.DEFAULT_EXTENSION);
            this.contentType = extensionToContentType.get(GraphicUtil.DEFAULT_EXTENSION);
        }

        return this.contentType;
    }

    /**
     * Metoda pobierająca klucz (rozszerzenie) nazwy pliku
     * 
     * @return klucz nazwy pliku
     */
    protected String getExtension(String resource) {
        String ext = null;
        // Takes the text after the last dot and lower-cases it, or null if there is no dot.
        // Example: "img/Logo.PNG" gives "png". resource must not be null.
        int lastIndexOf = resource.lastIndexOf(".");
        if (lastIndexOf != -1) {
            ext = resource.substring(lastIndexOf + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Metoda zwracająca obiekt odpowiedzialny za rysunki i skalowanie
     */
    protected GraphicUtil getGraphicUtil() {
        return this.graphicUtil;
    }

    /** Metoda zwracająca stopień kompresji */
    protected Integer getQuality() {
        return quality;
    }

    /** Metoda zwracająca wyliczoną wysokość zdjęcia */
    protected Integer getReadedHeight() {
        return this.height;
    }

    /** Metoda zwracająca wyliczoną szerokość zdjęcia */
    protected Integer getReadedWidth() {
        return this.width;
    }

    /** Metoda zwracająca wysokość zmienioego zdjęcia */
    protected Integer getThumbHeight() {
        return this.thumbHeight;
    }

    /** Metoda zwracająca szerokość zmienioego zdjęcia */
    protected Integer getThumbWidth() {
        return this.thumbWidth;
    }

    /** Metoda określająca czy zdjęcie ma być skalowane */
    protected boolean isImageScaling(Integer thumbWidth, Integer thumbHeight, Integer quality) {
        // All three must be present, with both sizes positive and quality zero or more. Otherwise
        // the image is streamed unscaled.
        return thumbWidth != null && thumbWidth.intValue() > 0 && thumbHeight != null && thumbHeight.intValue() > 0
                && quality != null && quality.intValue() >= 0;
    }

    /** Metoda zwracająca klucz czy obrazek ma być skalowany */
    protected boolean isScaleImage() {
        return this.scaleImage;
    }

    /** Czy rozmiar obrazka został już wyliczony? */
    protected boolean isSizeReaded() {
        return this.sizeReaded;
    }

    /** Metoda generująca id zdjęcia */
    protected abstract String loadId();

    /** Metoda ładująca zdjęcie */
    protected abstract ImageIcon loadImageIcon();

    /**
     * Metoda odczytująca rozmiar zdjęcia. Przy skalowaniu rozmiar jest dopasowywany do rozmiaru miniatury z
     * zachowaniem proporcji.
     */
    protected void readImageInfo() {
        // Loading here caches the icon until the next render clears it.
        ImageIcon image = this.getImage();
        if (image == null) {
            // sizeReaded stays false, so the next size request tries again.
            return;
        }

        int imgWidth = image.getIconWidth();
        int imgHeight = image.getIconHeight();

        if (this.isScaleImage()) {
            this.width = this.thumbWidth;
            this.height = this.thumbHeight;

            double sw = this.width.intValue();
            double sh = this.height.intValue();
            // Fits inside the thumbnail box keeping the aspect ratio. If the image is wider than
            // the box, the width stays and the height shrinks; otherwise the height stays.
            // Example: box 100x100, image 400x200, saw = 2 > 1, height = (int) (100 / 2) = 50.
            double swh = sw / sh;
            double saw = (double) imgWidth / imgHeight;

            if (swh < saw) {
                // The int cast truncates, so the result is never larger than the box.
                this.height = (int) (sw / saw);
            } else {
                this.width = (int) (sh * saw);
            }
        } else {
            this.width = imgWidth;
            this.height = imgHeight;
        }

        this.sizeReaded = true;
    }

    /**
     * Metoda zapisująca nieskalowane zdjęcie do strumienia.
     * 
     * @param out -
     *            strumień wyjściowy do którego wrzucane są informacja grafiki
     */
    protected abstract void renderStream(OutputStream out);
}
