/*
 * Contract for writing an AWT image to a stream and naming the MIME type it produces.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.awt.Image;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

public interface ImageEncoder extends Serializable
{

    void encode(Image image, OutputStream os) throws IOException;

    String getContentType();
}
