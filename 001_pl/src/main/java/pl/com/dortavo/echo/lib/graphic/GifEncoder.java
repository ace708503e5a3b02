/*
 * Adapts GifEncoderInternal to ImageEncoder: each encode call builds a new internal encoder for
 * the given image and stream, and the content type is fixed at image/gif.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.awt.Image;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

public class GifEncoder implements ImageEncoder, Serializable
{

    private static final long serialVersionUID = 770892468973373731L;

    public void encode(Image img, OutputStream os) throws IOException
    {
	new GifEncoderInternal(img, os).encode();
    }

    public String getContentType()
    {
	return "image/gif";
    }
}
