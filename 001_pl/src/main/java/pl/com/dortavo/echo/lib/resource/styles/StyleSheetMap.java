/*
 * Keeps one process-wide map from theme name to Echo StyleSheet, reached through the lazily
 * created singleton. The map is a static field filled on first use: every getter and registration
 * first calls checkIfNeedInit, which creates the map and loads three bundled theme files under
 * names taken from the bound Res strings. registerStyleSheet adds further sheets through the
 * context class loader, replacing any sheet already stored under the same name.
 */
package pl.com.dortavo.echo.lib.resource.styles;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import nextapp.echo.app.StyleSheet;
import nextapp.echo.app.serial.SerialException;
import nextapp.echo.app.serial.StyleSheetLoader;

import org.apache.log4j.Logger;

import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Singleton klasa obslugujaca dostepne szablony stylow.<br>
 * Domyslnie rejestrowane sa szablony XpBlue, XpGreen i XpSilver; domyslnym szablonem jest XpSilver.
 * 
 */
public class StyleSheetMap {
    
    private static final Logger log = Logger.getLogger(StyleSheetMap.class);
    
	@ResourceContainer
	private static class Res {
	    private static String windowsXpBlue;
	    private static String windowsXpGreen;
	    private static String windowsXpSilver;
	}

	private static StyleSheetMap _instance;
	
	/**
	 * Returns the bound silver theme name, the same key checkIfNeedInit stores that sheet under,
	 * so it can go straight to getStyleSheet.
	 */
	public static String getDefaultStyleSheetName() {
		
		return Res.windowsXpSilver;
	}
	
    public static StyleSheetMap getInstance() {
        
        if(_instance == null) {
            
            _instance = new StyleSheetMap();
        }
        return _instance;
    }
    
    static {
        
        // Runs once at class load, before any method reads the Res fields used as theme names.
        ResourceManager.bind(StyleSheetMap.class);
    }
    
    private static HashMap<String, StyleSheet> stylesMap = null;
    
    private StyleSheetMap() {
    	
    	
    }

    public StyleSheet getStyleSheet(String name) {
        
    	// A null name returns null without triggering the initial load.
    	if(name==null) {
    		return null;
    	}
    	
        checkIfNeedInit();
        
        return stylesMap.get(name);
    }

    public Set<String> getStyleSheetKeys() {

    	checkIfNeedInit();
    	
        // keySet is a live view of the static map, so sheets registered later appear in it.
        return stylesMap.keySet();
    }

    public Collection<StyleSheet> getStyleSheets() {

    	checkIfNeedInit();
    	
        return stylesMap.values();
    }
    
    public void registerStyleSheet(String name, String fileName) {
    	
        registerStyleSheet(name, DEFAULT_STYLE_PATH, fileName);
    }
    
    public void registerStyleSheet(String name, String resourceName, String fileName) {
    	
        checkIfNeedInit();
        
        try {
            // The location is plain concatenation, e.g. the default path plus
            // XpBlueTheme.stylesheet gives resource/stylesheet/XpBlueTheme.stylesheet; on
            // SerialException the error is only logged and nothing is stored.
            StyleSheet styleSheet = StyleSheetLoader.load(resourceName + fileName, Thread.currentThread().getContextClassLoader());
            stylesMap.put(name, styleSheet);            
        } catch(SerialException se) {
            
            log.error(se);
        }
    }
        
    private void checkIfNeedInit() {
        
        if(stylesMap == null) {
            
            // The map is assigned before the registrations below, so their own checkIfNeedInit
            // calls see it ready and do not recurse.
            stylesMap = new HashMap<String, StyleSheet>();
            registerStyleSheet(Res.windowsXpBlue, "XpBlueTheme.stylesheet");
            registerStyleSheet(Res.windowsXpGreen, "XpGreenTheme.stylesheet");
            registerStyleSheet(Res.windowsXpSilver, "XpSilverTheme.stylesheet");
        }
    }    
    
    private static final String DEFAULT_STYLE_PATH = "resource/stylesheet/";
    private static final long serialVersionUID = 8787504763044580514L;
}
