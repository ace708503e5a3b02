/*
 * Draws a small progress bar icon and streams it as PNG. The constructor turns a percentage into a
 * count of filled inner columns. prepareImage draws the pixels on first render and keeps the image
 * for later renders.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.imageio.ImageIO;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Extent;
import nextapp.echo.app.StreamImageReference;

public class ProgressIconReference extends StreamImageReference {

	private static final long serialVersionUID = 7701287258418965826L;
	
	/**
	 * ARGB values handed to setRGB for the border and filled columns, and for the unfilled
	 * columns.
	 */
	private static final int filledPixel = -7423346;
	private static final int emptyPixel = -1835037;
	
	private final String id;
	private BufferedImage image;
	private final Integer progress;
	private final Extent width;
	private final Extent height;
	
	public ProgressIconReference(int percentage) {
		this(percentage,new Extent(12),new Extent(10));
	}
	
	/**
	 * Creates a progress icon; the percentage is converted to the number of filled inner columns.
	 */
	public ProgressIconReference(int percentage, Extent width, Extent height) {
		this.width = width;
		this.height = height;
		// Each instance gets its own system id, which is returned as its render id.
		id = ApplicationInstance.generateSystemId();
	
        // There are width minus 2 inner columns, because the two outer columns are border. For
        // example, 75% of width 12 gives 75 * 10 / 100 = 7.5, which HALF_UP rounds to 8 filled
        // columns.
        progress = new BigDecimal(percentage).multiply(new BigDecimal(this.width.getValue()-2))
                                             .divide(new BigDecimal(100),RoundingMode.HALF_UP).intValue();
	}
	
	@Override
	public boolean equals(Object obj) {
	    // References are equal when their width and height extents are both null or equal.
	    // Progress and id are not compared.
	    if(!(obj instanceof ProgressIconReference)) {
	        return false;
	    }
	    ProgressIconReference prgIcnRef = (ProgressIconReference)obj;
	    
	    if(this.width != prgIcnRef.width && (this.width == null || !this.width.equals(prgIcnRef.width))) {
	        return false;
	    }
        if(this.height != prgIcnRef.height && (this.height == null || !this.height.equals(prgIcnRef.height))) {
            return false;
        }
	    
	    return true;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see nextapp.echo.app.StreamImageReference#getContentType()
	 */	
	@Override
	public String getContentType() {
		return "image/png";
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see nextapp.echo.app.ImageReference#getHeight()
	 */
	@Override
	public Extent getHeight() {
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
		// PNG is written to match the content type returned by getContentType.
		ImageIO.write(prepareImage(), "PNG", out);
	}
	
	/**
	 * Draws the icon on first use: a filled border with the inner columns filled up to the progress.
	 */
	private BufferedImage prepareImage() 
	throws IOException {
		// Once drawn, the image is cached, so later renders reuse it without drawing again.
		if(image == null) {
			image = new BufferedImage(width.getValue(), height.getValue(), BufferedImage.TYPE_4BYTE_ABGR);
			
			int[] pixels = new int[width.getValue() * height.getValue()];
			
			/* first row */
			for(int x = 0; x < width.getValue(); x++) {
				pixels[x] = filledPixel;
			}
			
            /* middle rows */
			for(int x = width.getValue(); x < pixels.length - width.getValue(); x++) {
			    // The index modulo the width gives the column. Columns 0 and width minus 1 form
			    // the side border.
			    int modulo = x % width.getValue();
			    if(modulo == 0 || modulo == width.getValue() - 1) {
			        pixels[x] = filledPixel;
			    } else {
    			    // Inner column c is filled when c <= progress. With width 12 and progress 8,
    			    // columns 1 to 8 are filled and columns 9 and 10 stay empty.
    			    if(modulo <= progress) {
                        pixels[x] = filledPixel;
    			    } else {
    			        pixels[x] = emptyPixel;
    			    }
			    }
			}
			
			/* last row */
			for(int x = pixels.length - width.getValue(); x < pixels.length; x++) {
				pixels[x] = filledPixel;
			}
			
			// The scan size equals the width, so the flat array maps row by row onto the image.
			image.setRGB(0, 0, width.getValue(), height.getValue(), pixels, 0, width.getValue());
		} 
		return image;
	}
}
