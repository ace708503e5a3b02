/*
 * Row that shows a bold 8 pt title label followed by a second row, which fills the remaining width
 * with a horizontally repeated background image.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.Extent;
import nextapp.echo.app.FillImage;
import nextapp.echo.app.Font;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Label;
import nextapp.echo.app.Row;
import nextapp.echo.app.layout.RowLayoutData;

import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class TitleLabelRow extends Row {
    
    private static final long serialVersionUID = -7967803060572392464L;
    
    private Row backgroundRow;
    
    @ResourceContainer
    private Res res;

    private Label titleLabel;

    public TitleLabelRow() {
        // Binding comes first so that res holds its image before initResources reads it.
        // initComponents must also run before initResources because it creates backgroundRow.
        ResourceManager.bind(this, ClientLocale.getCurrent());
        initComponents();
        initResources();
    }


    public String getTitle() {
        return titleLabel.getText();
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    private void initComponents() {
        titleLabel = new Label();
        titleLabel.setStyleName("TitleLabelStyle");
        titleLabel.setText("title");
        titleLabel.setFont(new Font(new Font.Typeface("sans-serif"),Font.BOLD,new Extent(8, Extent.PT)));
        RowLayoutData layoutData = new RowLayoutData();
        // Echo Insets take left, top, right and bottom, so only a 4 px gap on the right separates
        // the title from the background.
        layoutData.setInsets(new Insets(new Extent(0, Extent.PX), new Extent(0, Extent.PX), new Extent(4, Extent.PX), new Extent(0, Extent.PX)));
        titleLabel.setLayoutData(layoutData);
        add(titleLabel);
        backgroundRow = new Row();
        add(backgroundRow);
    }

    private void initResources() {
        RowLayoutData layData = new RowLayoutData();
        layData.setWidth(new Extent(100, Extent.PERCENT));
        // No horizontal position and a 6 px vertical offset; the image is repeated across the full
        // width.
        layData.setBackgroundImage(new FillImage(res.backgroundImage, null, new Extent(6, Extent.PX), FillImage.REPEAT_HORIZONTAL));
        backgroundRow.setLayoutData(layData);
    }

    /**
     * Holder that ResourceManager.bind fills for the client's current locale.
     */
    private class Res {
    	
        private ImageReference backgroundImage;
    }
}
