/*
 * Serves an image stored as a classpath resource, with its content type chosen from the file
 * extension. The constructor checks the extension, and a name with no dot or with an extension
 * outside the map throws IllegalArgumentException. The first render decodes the resource into a
 * BufferedImage, caches it and records its width and height. Before that first render, getWidth
 * and getHeight return null. GIF output goes through GifEncoder, and every other extension is
 * passed to ImageIO as the format name.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Extent;
import nextapp.echo.app.StreamImageReference;

public class StaticImageReference extends StreamImageReference {

    private static final long serialVersionUID = 6088840817595505260L;

    /**
     * Mapa typów plików - content types
     */
    private static final Map<String, String> extensionToContentType;

    // inicjalizacja mapy przechowującej rozszerzenia plików powiązane z
    // content type
    static {
        Map<String, String> fileContentTypes = new HashMap<String, String>();

        fileContentTypes.put("gif", "image/gif");
        fileContentTypes.put("png", "image/png");
        fileContentTypes.put("jpeg", "image/jpeg");
        fileContentTypes.put("jpg", "image/jpg");
        fileContentTypes.put("bmp", "image/bmp");

        extensionToContentType = Collections.unmodifiableMap(fileContentTypes);
    }

    /**
     * Metoda przekształcająca rozszerzenie pliku w content type grafiki, w zawisłości od podanego rozszerzenia.
     * 
     * @param res -
     *            nazwa zasobu
     * @return content type odpowiadający podanemu rozszerzeniu
     */
    private static final String getContentType(String res) {
        // The text after the last dot is lower-cased before lookup. For example, "icons/Save.PNG"
        // gives "png" and maps to "image/png".
        String ext = getExtension(res);
        String ctp = extensionToContentType.get(ext);

        // An extension that is present but not in the map, such as "tiff", is rejected here.
        if (ctp == null) {
            throw new IllegalArgumentException("Wrong file extension: " + ext);
        }

        return ctp;
    }

    /**
     * Metoda pobierająca klucz (rozszerzenie) nazwy pliku
     * 
     * @param res -
     *            nazwa pliku
     * @return klucz nazwy pliku
     */
    private static final String getExtension(String res) {
        String ext = null;
        // The last dot is used, so "img/logo.tar.gif" yields "gif".
        int lastIndexOf = res.lastIndexOf(".");
        if (lastIndexOf == -1) {
            throw new IllegalArgumentException("Resource: " + res + " has no extension.");
        }
        ext = res.substring(lastIndexOf + 1).toLowerCase();
        return ext;
    }

    private final String contentType;
    private final String extension;
    private final String id;
    private final String resource;

    private Extent width;
    private Extent height;
    private BufferedImage image;

    public StaticImageReference(String resource) {
        this.resource = resource;
        this.id = ApplicationInstance.generateSystemId();
        // The content type lookup already validates the extension, so an unsupported name fails
        // here before any image is loaded.
        this.contentType = getContentType(resource);
        this.extension = getExtension(resource);
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.StreamImageReference#getContentType()
     */
    @Override
    public String getContentType() {
        return contentType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.ImageReference#getHeight()
     */
    @Override
    public Extent getHeight() {
        // This stays null until the first render has run prepareImage.
        return height;
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.StreamImageReference#getRenderId()
     */
    @Override
    public String getRenderId() {
        return id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.ImageReference#getWidth()
     */
    @Override
    public Extent getWidth() {
        return width;
    }

    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.StreamImageReference#render(java.io.OutputStream)
     */
    @Override
    public void render(OutputStream out)
    throws IOException {
        BufferedImage image0 = prepareImage();
        // Extensions are lower-cased, so "GIF" files also take this branch.
        if ("gif".equals(extension)) {
            GifEncoder encoder = new GifEncoder();
            encoder.encode(image0, out);
        } else {
            // The extension doubles as the ImageIO format name, for example "jpg" or "png".
            ImageIO.write(image0, extension, out);
        }
    }

    /**
     * Metoda tworzącą zdjęcie jeżeli wcześniej takie nie było utworzone.
     * 
     * @return zdjęcie
     * @throws IOException
     */
    private BufferedImage prepareImage()
    throws IOException {
        // The resource is read and decoded only once, and later renders reuse the cached image.
        if (image == null) {
            InputStream is = null;

            try {
                is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
                if (is == null) {
                    throw new IllegalArgumentException("Specified resource does not exist: " + resource + ".");
                }
                image = ImageIO.read(is);
                // Width and height are set only here, from the decoded image's pixel size.
                width = new Extent(image.getWidth());
                height = new Extent(image.getHeight());
            } finally {
                // Closing happens even when the resource is missing or decoding fails, and close
                // errors are ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // nic na to nie poradzimy
                    }
                }
            }
        }
        return image;
    }
}
