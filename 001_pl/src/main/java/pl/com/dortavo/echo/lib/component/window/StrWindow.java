/*
 * Provides a window pane base whose children go into one inner content pane and whose size and
 * position can be loaded and saved through a PropertyManager. The constructor binds resources,
 * runs the session hook, applies the style and close mode, and loads saved properties when XML
 * storage is on and the active application implements StrApplicationInterface. It then fills any
 * still-null size from the getDefault* hooks. Loaded width and height are clamped to the minimum
 * and maximum when their units match. Closing, whether through close() or the window's close
 * control, saves properties first and then detaches the window from its parent or from the default
 * window's content.
 */
package pl.com.dortavo.echo.lib.component.window;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.WindowPane;
import nextapp.echo.app.event.WindowPaneEvent;
import nextapp.echo.app.event.WindowPaneListener;

import pl.com.dortavo.echo.lib.StrApplicationInterface;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.type.annotanion.LoadProperty;
import pl.com.dortavo.echo.lib.type.annotanion.SaveProperty;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.echo.lib.util.PropertyManager;
import pl.com.dortavo.echo.lib.util.XmlSource;
import pl.com.dortavo.lib.commons.reman.ResourceManager;

public class StrWindow extends WindowPane {

    private static final long serialVersionUID = -7310991915032861854L;
    private ContentPane mainPane;
    private PropertyManager propertyManager;
    /**
     * Chosen per constructor; when false, this class never loads, saves or sets an XML source,
     * because each of those paths checks this flag first.
     */
    private boolean storePropertiesAsXml = true;

    public StrWindow() {
        this(true);
    }

    public StrWindow(boolean storePropertiesAsXml) {
        doBindResources();
        // initSessionObjects is overridable and runs here, before any subclass constructor body or
        // field initializer, so an override must not rely on subclass fields already being set.
        initSessionObjects();
        this.storePropertiesAsXml = storePropertiesAsXml;
        initComponents();
        // Properties load before initDefaultWindowSize, so saved values take effect and the
        // defaults only fill whatever is still null afterwards.
        if (storePropertiesAsXml && ApplicationInstance.getActive() instanceof StrApplicationInterface) {
            setXmlSource(((StrApplicationInterface) ApplicationInstance.getActive()).getXmlSource());
            loadProperties();
        }
        initDefaultWindowSize();
        addWindowPaneListener(new WindowPaneListener() {

            private static final long serialVersionUID = 1L;

            @Override
            public void windowPaneClosing(WindowPaneEvent e) {
                // DO_NOTHING_ON_CLOSE, set in initComponents, leaves the closing event to this
                // listener, which routes it through close() so properties are saved before
                // removal.
                close();
            }
        });
    }

    @Override
    public void add(Component component) {
        // Redirects every child into the lazily created content pane instead of adding it to the
        // window itself.
        getMainPane().add(component);
    }

    public void close() {
        // Saves before detaching, while the window still holds its current size and position.
        saveProperties();
        if (getParent() != null) {
            getParent().remove(this);
        } else {
            // Without a parent, the window is assumed to sit on the default window's content and
            // is removed from there.
            ApplicationInstance.getActive().getDefaultWindow().getContent().remove(this);
        }
    }

    public Extent getDefaultHeight() {
        // Null means no default, so the matching getter leaves the property unset; subclasses
        // override these hooks to supply sizes and positions.
        return null;
    }

    public Extent getDefaultMaximumHeight() {
        return null;
    }

    public Extent getDefaultMaximumWidth() {
        return null;
    }

    public Extent getDefaultMinimumHeight() {
        return null;
    }

    public Extent getDefaultMinimumWidth() {
        return null;
    }

    public Extent getDefaultPositionX() {
        return null;
    }

    public Extent getDefaultPositionY() {
        return null;
    }

    public Extent getDefaultWidth() {
        return null;
    }

    @Override
    public Extent getHeight() {
        // Copies the default into the superclass property on the first read, so later reads return
        // the stored value even if getDefaultHeight would now give another.
        if (super.getHeight() == null) {
            super.setHeight(getDefaultHeight());
        }
        return super.getHeight();
    }

    @Override
    public Extent getMaximumHeight() {
        if (super.getMaximumHeight() == null) {
            super.setMaximumHeight(getDefaultMaximumHeight());
        }
        return super.getMaximumHeight();
    }

    @Override
    public Extent getMaximumWidth() {
        if (super.getMaximumWidth() == null) {
            super.setMaximumWidth(getDefaultMaximumWidth());
        }
        return super.getMaximumWidth();
    }

    @Override
    public Extent getMinimumHeight() {
        if (super.getMinimumHeight() == null) {
            super.setMinimumHeight(getDefaultMinimumHeight());
        }
        return super.getMinimumHeight();
    }

    @Override
    public Extent getMinimumWidth() {
        if (super.getMinimumWidth() == null) {
            super.setMinimumWidth(getDefaultMinimumWidth());
        }
        return super.getMinimumWidth();
    }

    @SaveProperty(propertyName = "height")
    public Extent getResHeight() {
        return getHeight();
    }

    @SaveProperty(propertyName = "positionX")
    public Extent getResPositionX() {
        // Position has no overridden getter, so its default is filled in here, just before the
        // value is saved.
        if (getPositionX() == null) {
            setPositionX(getDefaultPositionX());
        }
        return getPositionX();
    }

    @SaveProperty(propertyName = "positionY")
    public Extent getResPositionY() {
        if (getPositionY() == null) {
            setPositionY(getDefaultPositionY());
        }
        return getPositionY();
    }

    @SaveProperty(propertyName = "width")
    public Extent getResWidth() {
        return getWidth();
    }

    @Override
    public Extent getWidth() {
        if (super.getWidth() == null) {
            super.setWidth(getDefaultWidth());
        }
        return super.getWidth();
    }

    public void open() {
        open(null);
    }

    public void open(Component onComponent) {
        if (onComponent != null) {
            onComponent.add(this);
        } else if (ApplicationInstance.getActive() != null && ApplicationInstance.getActive().getDefaultWindow() != null && ApplicationInstance.getActive().getDefaultWindow().getContent() != null) {
            ApplicationInstance.getActive().getDefaultWindow().getContent().add(this);
        }
    }

    @LoadProperty(propertyName = "height")
    public void setResHeight(Extent height) {
        // Reading the limits through the overridden getters also fills them from their defaults
        // first.
        Extent minimumHeight = getMinimumHeight();
        Extent maximumHeight = getMaximumHeight();
        int result = 0;
        boolean newHeightSet = false;
        // Each limit applies only when its units equal the loaded value's. For example, min 100px,
        // max 400px and a loaded 500px give max(100, 500) = 500 and then min(400, 500) = 400, so
        // 400px is set; a minimum in percent would be skipped and only the maximum applied.
        if (minimumHeight != null && minimumHeight.getUnits() == height.getUnits()) {
            result = Math.max(minimumHeight.getValue(), height.getValue());
            newHeightSet = true;
        }
        if (maximumHeight != null && maximumHeight.getUnits() == height.getUnits()) {
            // without a matching minimum the loaded value itself is clamped
            result = Math.min(maximumHeight.getValue(), newHeightSet ? result : height.getValue());
            newHeightSet = true;

        }
        if (newHeightSet) {
            super.setHeight(new Extent(result, height.getUnits()));
        } else {
            // With no limit in matching units, the loaded extent is used as is.
            super.setHeight(height);
        }

    }

    @LoadProperty(propertyName = "positionX")
    public void setResPositionX(Extent positionX) {
        super.setPositionX(positionX);
    }

    @LoadProperty(propertyName = "positionY")
    public void setResPositionY(Extent positionY) {
        super.setPositionY(positionY);
    }

    @LoadProperty(propertyName = "width")
    public void setResWidth(Extent width) {
        Extent minimumWidth = getMinimumWidth();
        Extent maximumWidth = getMaximumWidth();
        int result = 0;
        boolean newWidthSet = false;
        // Same clamping as setResHeight, applied to width with the width limits.
        if (minimumWidth != null && minimumWidth.getUnits() == width.getUnits()) {
            result = Math.max(minimumWidth.getValue(), width.getValue());
            newWidthSet = true;
        }
        if (maximumWidth != null && maximumWidth.getUnits() == width.getUnits()) {
            // without a matching minimum the loaded value itself is clamped
            result = Math.min(maximumWidth.getValue(), newWidthSet ? result : width.getValue());
            newWidthSet = true;
        }
        if (newWidthSet) {
            super.setWidth(new Extent(result, width.getUnits()));
        } else {
            super.setWidth(width);
        }
    }

    public void setXmlSource(XmlSource xmlSource) {
        if (storePropertiesAsXml) {
            getPropertyManager().setXmlSource(xmlSource);
        }
    }

    private void doBindResources() {
        ResourceManager.bind(this, ClientLocale.getCurrent());
    }

    private ContentPane getMainPane() {
        if (mainPane == null) {
            mainPane = new ContentPane();
            // Must call super.add, because this class's add delegates to getMainPane and would
            // otherwise recurse.
            super.add(mainPane);
        }
        return mainPane;
    }

    private void initComponents() {
        setStyleName("StrWindowStyle");
        setDefaultCloseOperation(WindowPane.DO_NOTHING_ON_CLOSE);
    }

    private void initDefaultWindowSize() {
        // These getters are called only for their side effect of copying each default into a
        // property that is still null.
        getWidth();
        getHeight();
        getMaximumHeight();
        getMaximumWidth();
        getMinimumHeight();
        getMinimumWidth();
    }

    private void loadProperties() {
        if (storePropertiesAsXml) {
            try {
                // A MessageException is caught and dropped, so the window still opens with its
                // defaults.
                getPropertyManager().loadProperties(this);
            } catch (MessageException e) {
            }
        }
    }

    private void saveProperties() {
        if (storePropertiesAsXml) {
            try {
                // A failure here is dropped as well, and close() still removes the window
                // afterwards.
                getPropertyManager().saveProperties(this);
            } catch (MessageException e) {
            }
        }
    }

    protected PropertyManager getPropertyManager() {
        if (propertyManager == null) {
            propertyManager = new PropertyManager();
        }
        return propertyManager;
    }

    /**
     * Empty hook for subclasses, called from the constructor after resources are bound and before
     * the style is applied.
     */
    protected void initSessionObjects() {
    }
}
