/*
 * Shows a message text beside an information icon inside a two-part split pane. The constructor
 * binds resources for the current client locale, builds the icon and message labels, then sets the
 * icon from those resources. initResources uses iconLabel, which initComponents creates, so it
 * must run after it. After construction, callers change only the text, through setMessage.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Label;
import nextapp.echo.app.layout.SplitPaneLayoutData;

import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.component.StrSplitPane;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Window content pane for simple message
 * 
 */
public class MessagePane
    extends ContentPane
{
    private static final long serialVersionUID = 9203112534838885773L;
    
    private Label iconLabel;

    private StrLabelMedium messageLabel;

    @ResourceContainer
    private Res res;

    private StrSplitPane strSplitPane;

    /**
     * Constructor
     */
    public MessagePane()
    {
        super();
        // Bound before initResources, which reads res.infoIcon; nothing else in this class assigns
        // res.
        ResourceManager.bind(this, ClientLocale.getCurrent());
        initComponents();
        initResources();
    }

    /**
     * Sets the message on {@link #messageLabel}
     * 
     * @param message
     *            - the text to set
     */
    public void setMessage(String message)
    {
        // The label has line wrap turned on in initComponents, so long text wraps within the
        // message pane.
        messageLabel.setText(message);
    }

    /**
     * Builds the split pane with the icon on the left and the message on the right
     */
    private void initComponents()
    {
        strSplitPane = new StrSplitPane();
        // Fixes the icon column at 67px wide; the message column gets the remaining width.
        strSplitPane.setHorizontalSeparatorPosition(new Extent(67, Extent.PX));
        strSplitPane.setFirstComponentOrientationStringRepresentation("left");
        // The split pane is the only child of this content pane, so it fills the whole window
        // content.
        add(strSplitPane);

        // Added first, so the icon is the split pane's first component, the one the "left"
        // orientation above places.
        iconLabel = new Label();
        SplitPaneLayoutData splitPaneLayoutData = new SplitPaneLayoutData();
        splitPaneLayoutData.setInsets(new Insets(new Extent(10, Extent.PX), new Extent(10,
            Extent.PX), new Extent(0, Extent.PX), new Extent(0, Extent.PX)));
        iconLabel.setLayoutData(splitPaneLayoutData);
        strSplitPane.add(iconLabel);

        // Added second, so the message takes the split pane's other side.
        messageLabel = new StrLabelMedium();
        messageLabel.setLineWrap(true);
        SplitPaneLayoutData splitPaneLayoutData2 = new SplitPaneLayoutData();
        splitPaneLayoutData2.setInsets(new Insets(new Extent(0, Extent.PX), new Extent(10,
            Extent.PX), new Extent(10, Extent.PX), new Extent(10, Extent.PX)));
        messageLabel.setLayoutData(splitPaneLayoutData2);
        strSplitPane.add(messageLabel);
    }

    /**
     * Sets all needed icons
     */
    private void initResources()
    {
        // Needs both the binding done in the constructor and iconLabel created in initComponents,
        // hence the call order in the constructor.
        iconLabel.setIcon(res.infoIcon);
    }

    /**
     * Resources class
     */
    private class Res
    {
        /**
         * Never assigned in this class; its value depends on the resource binding of the enclosing
         * pane.
         */
        private ImageReference infoIcon;
    }
}
