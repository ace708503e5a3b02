/*
 * Reports the size of a file-based image, reading the image information only on the first size
 * request, when the inherited flag says no size has been read yet. Both getters share that read,
 * then wrap the stored pixel value in an Extent.
 */
package pl.com.dortavo.echo.lib.graphic;

import nextapp.echo.app.Extent;

public class LogoFileImageReference extends FileImageReference {

    private static final long serialVersionUID = -7601611821656830585L;

    /**
     * Creates a new <code>LogoFileImageReference</code>
     * 
     * @param resource the resource identifier
     */
    public LogoFileImageReference(String resource) {
        super(resource);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.ImageReference#getHeight()
     */
    @Override
    public Extent getHeight() {
        if(!isSizeReaded()) {
            readImageInfo();
        }
        
        // A null stored height means no size is known; returning null here avoids unboxing a null
        // Integer into the Extent constructor.
        if(getReadedHeight() == null) {
            return null;
        }
        
        return new Extent(getReadedHeight());
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see nextapp.echo.app.ImageReference#getWidth()
     */
    @Override
    public Extent getWidth() {
        if(!isSizeReaded()) {
            readImageInfo();
        }
        
        if(getReadedWidth() == null) {
            return null;
        }
        
        return new Extent(getReadedWidth());
    }
}
