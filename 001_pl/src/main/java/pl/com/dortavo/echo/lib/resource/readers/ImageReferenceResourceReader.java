package pl.com.dortavo.echo.lib.resource.readers;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.graphic.ResourceScalableImageReference;
import pl.com.dortavo.lib.commons.reman.readers.ImageResourceReader;
import pl.com.dortavo.lib.commons.reman.resourcetree.ResourceNode;

/**
 * Resource manager helper klasa czytajaca wartosc parametru odpowiadajacego za
 * sciezke do pliku z obrazem jako referencje do nazwy pliku i przypisujaca jej 
 * wartosc typu {@link ResourceScalableImageReference}.<br>
 * Obsluga sciezek wzglednych.
 * 
 */
public class ImageReferenceResourceReader extends ImageResourceReader {
	
	private static final Logger log = Logger.getLogger(ImageResourceReader.class);
	
	@Override
	public Object read(ResourceNode node) {
		
		String path = node.getValue();
		ClassLoader classLoader = node.getRepositoryDescription().getClassLoader();
		
		// A null value is rejected before anything else, so no path is built from it.
		if(path==null) {
			log.warn("Image path not secified.");
			return null;
		}
		
    	if(classLoader==null) {
    		log.warn("Class loader not secified.");
    		return null;
    	}

    	// obsluga sciezek relatywnych
    	if(!path.startsWith("/")) {
    		path = node.getRepositoryDescription().getPath()+"/"+path;
    	}

    	path = resolvePath(path);
    	
    	// The cache key is the resolved path together with the class loader, so the same path
    	// under another loader gets its own entry.
    	Object image = get(path, classLoader);
    	
    	if(image==null) {
    		// Only existing resources are cached; a missing one is looked up again, and warned
    		// about, on every read.
    		if(classLoader.getResource(path)!=null) {
    			log.debug("Reading image: "+path);
            	image = new ResourceScalableImageReference(path);
            	store(path, classLoader, image);    			
    		}
    		else {
    			log.warn("Resource: "+path+" not found.");
    		}
    	}
    	
		return image;
	}
}
