/*
 * Renders an Echo resource image with a caller-chosen class loader installed as the thread's
 * context class loader. Each constructor stores that loader and passes its other arguments
 * unchanged to the matching ResourceImageReference constructor. render then swaps the loader in,
 * delegates to the inherited rendering, and puts the previous loader back.
 */
package selvono.echo2.app.internal;

import java.io.IOException;
import java.io.OutputStream;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ResourceImageReference;

public class ClassLoaderImageReference extends ResourceImageReference {
    
	private static final long serialVersionUID = -8463790109827249701L;
    
    /**
     * Loader that is installed only for the duration of render; a null value is stored as given.
     */
    private final ClassLoader loader;
    
    public ClassLoaderImageReference(
        final ClassLoader loader,
        final String resourceName, 
        final Extent width, 
        final Extent height) {
        super(resourceName, width, height);
        this.loader = loader;
    }
    
    public ClassLoaderImageReference(
        final ClassLoader loader,
        final String resourceName, 
        final String contentType, 
        final Extent width, 
        final Extent height) {
        super(resourceName, contentType, width, height);
        this.loader = loader;
    }
    
    public ClassLoaderImageReference(
        final ClassLoader loader,
        final String resourceName, 
        final String contentType) {
        super(resourceName, contentType);
        this.loader = loader;
    }
    
    public ClassLoaderImageReference(
        final ClassLoader loader,
        final String resourceName) {
        super(resourceName);
        this.loader = loader;
    }
    
    /**
     * Renders the image with the given class loader as the thread's context class loader.
     *
     * @see ResourceImageReference#render(OutputStream)
     */
    @Override
    public void render(OutputStream out)
            throws IOException {
        // Saved before the swap so the finally block can restore it.
        final ClassLoader ocl = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(loader);
        try {
            super.render(out);
        } finally {
            // Restored in finally, so the thread gets its earlier loader back even when
            // super.render throws.
            Thread.currentThread().setContextClassLoader(ocl);
        }
    }
}
