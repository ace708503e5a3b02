/*
 * Builds a one-row title bar of an icon, the title text and a small close button, and exposes
 * their text, icon, visibility and enabled state through thin delegating accessors. The
 * constructor binds the resource container to the current client locale, then lays out the
 * children, then applies the close button's four state images. initResources therefore runs only
 * after the button exists and res has been bound. Listeners registered through addTitleBarListener
 * are attached straight to the close button, so they fire on its clicks with the action command
 * "close".
 */
package pl.com.dortavo.echo.lib.component.panels;

import nextapp.echo.app.Alignment;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.FillImage;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Label;
import nextapp.echo.app.Row;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.RowLayoutData;

import pl.com.dortavo.echo.lib.component.StrButton;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class TitleBar extends ContentPane {
    private static final long serialVersionUID = 6295822114023229562L;
    
    /**
     * Its action events are the only events this bar passes on to outside listeners.
     */
    private StrButton closeButton;
    private Label iconLabel;
    /**
     * Never assigned in this class; initResources reads its four images, which is why
     * ResourceManager.bind is called before it in the constructor.
     */
    @ResourceContainer
    private Res res;
    private Label titleLabel;
    private Row titleRow;
    
    public TitleBar() {
        super();
        ResourceManager.bind(this, ClientLocale.getCurrent());
        initComponents();
        initResources();
    }
    
    public void addTitleBarListener(final ActionListener actionListener) {
        closeButton.addActionListener(actionListener);
    }
    
    public ImageReference getIcon() {
        return iconLabel.getIcon();
    }
    
    public String getTitle() {
        return titleLabel.getText();
    }
    
    public boolean isCloseButtonEnabled() {
        return closeButton.isEnabled();
    }
    
    public boolean isCloseButtonVisible() {
        return closeButton.isVisible();
    }
    
    public boolean isIconEnabled() {
        return iconLabel.isEnabled();
    }
    
    public boolean isIconVisible() {
        return iconLabel.isVisible();
    }
    
    public void removeTitleBarListener(final ActionListener actionListener) {
        closeButton.removeActionListener(actionListener);
    }
    
    public void setCloseButtonEnabled(boolean closeButtonEnabled) {
        closeButton.setEnabled(closeButtonEnabled);
    }
    
    public void setCloseButtonVisible(final boolean closeButtonVisible) {
        closeButton.setVisible(closeButtonVisible);
    }
    
    public void setIcon(final ImageReference icon) {
        iconLabel.setIcon(icon);
    }
    
    public void setIconEnabled(final boolean iconEnabled) {
        iconLabel.setEnabled(iconEnabled);
    }
    
    public void setIconVisible(final boolean iconVisible) {
        iconLabel.setVisible(iconVisible);
    }
    
    public void setTitle(final String title) {
        titleLabel.setText(title);
    }
    
    private void initComponents() {
        
        titleRow = new Row();
        add(titleRow);
        
        iconLabel = new Label();
        final RowLayoutData layoutData1 = new RowLayoutData();
        layoutData1.setInsets(new Insets(new Extent(3, Extent.PX)));
        iconLabel.setLayoutData(layoutData1);
        titleRow.add(iconLabel);
        
        titleLabel = new Label();
        titleLabel.setStyleName("TitleBarLabelStyle");
        final RowLayoutData layoutData2 = new RowLayoutData();
        // Insets order is left, top, right, bottom: 3 px of side padding around the title and none
        // above or below.
        layoutData2.setInsets(new Insets(new Extent(3, Extent.PX), new Extent(0, Extent.PX),
                new Extent(3, Extent.PX), new Extent(0, Extent.PX)));
        // The 100% width lets the title take up the row's free space, so the close button that
        // follows sits at the right end.
        layoutData2.setWidth(new Extent(100, Extent.PERCENT));
        titleLabel.setLayoutData(layoutData2);
        titleRow.add(titleLabel);
        
        closeButton = new StrButton();
        closeButton.setStyleName("StrButtonStyle");
        closeButton.setHeight(new Extent(14, Extent.PX));
        closeButton.setWidth(new Extent(14, Extent.PX));
        // Pressed and rollover effects have to be switched on for the pressed and rollover
        // background images set in initResources to be shown.
        closeButton.setPressedEnabled(true);
        // Listeners added with addTitleBarListener can tell this button's events apart by the
        // "close" command.
        closeButton.setActionCommand("close");
        closeButton.setRolloverEnabled(true);
        final RowLayoutData layoutData3 = new RowLayoutData();
        layoutData3.setAlignment(new Alignment(Alignment.RIGHT, Alignment.DEFAULT));
        layoutData3.setInsets(new Insets(new Extent(4, Extent.PX)));
        closeButton.setLayoutData(layoutData3);
        titleRow.add(closeButton);
    }
    
    /**
     * Each state of the close button gets its own image from res, drawn into the fixed 14 x 14 px
     * area set in initComponents.
     */
    private void initResources() {
        closeButton.setBackgroundImage(new FillImage(res.closeButtonIconEnabled));
        closeButton.setDisabledBackgroundImage(new FillImage(res.closeButtonIconDisabled));
        closeButton.setPressedBackgroundImage(new FillImage(res.closeButtonIconPressed));
        closeButton.setRolloverBackgroundImage(new FillImage(res.closeButtonIconRollover));
    }
    
    @SuppressWarnings("unused")
    private class Res {
        private ImageReference closeButtonIconDisabled;
        private ImageReference closeButtonIconEnabled;
        private ImageReference closeButtonIconPressed;
        private ImageReference closeButtonIconRollover;
        
    }
}
