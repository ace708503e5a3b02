/*
 * Shows a small, non-resizable OK/cancel dialog holding a StyleSheetPane that preselects the
 * application's current style sheet and reports the chosen name to the caller. Its default size is
 * 250 by 130 pixels, and its title and icon come from the Res container.
 */
package pl.com.dortavo.echo.lib.component.window;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;

import pl.com.dortavo.echo.lib.BaseApplication;
import pl.com.dortavo.echo.lib.component.window.content.StyleSheetPane;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class StyleSheetWindow extends DialogWindow {

    private static final long serialVersionUID = 5333624716476550940L;
    @ResourceContainer
    private Res res;
    private StyleSheetPane m_styleSheetWindowPane;

    public StyleSheetWindow() {
        super(ButtonMask.OK_Anuluj);
        // initComponents must come before the selection call, which needs the pane it creates.
        initComponents();
        initResources();
        setSelectedStyleSheetName(BaseApplication.getApplication().getCurrentStyleSheet());
    }

    @Override
    public Extent getDefaultHeight() {
        return new Extent(130);
    }

    @Override
    public Extent getDefaultWidth() {
        return new Extent(250);
    }

    public String getSelectedStyleSheetName() {
        return m_styleSheetWindowPane.getSelectedStyleSheetName();
    }

    public void setSelectedStyleSheetName(String currentStyleSheet) {
        m_styleSheetWindowPane.setSelectedStyleSheetName(currentStyleSheet);
    }

    private void initComponents() {
        setStyleName("StrWindowSmallStyle");
        setResizable(false);
        m_styleSheetWindowPane = new StyleSheetPane();
        add(m_styleSheetWindowPane);
    }

    private void initResources() {
        setTitle(res.title);
        setIcon(res.icon);
    }

    private class Res {

        private ImageReference icon;
        private String title;
    }
}
