/*
 * Small fixed-size dialog for editing the size of one table column through a ColumnPane. The user
 * confirms either with the OK button or by an action on the pane's size text field. Either way the
 * window closes and then sends a ColumnPropertiesEvent carrying the pane's size to every
 * registered ColumnPropertiesListener. Cancel closes the window without an event. Listeners are
 * kept in the component's event listener list under the ColumnPropertiesListener type, so add and
 * remove must be given the same instance.
 */
package pl.com.dortavo.echo.lib.component.window;

import java.util.EventListener;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.content.ColumnPane;
import pl.com.dortavo.echo.lib.event.ColumnPropertiesEvent;
import pl.com.dortavo.echo.lib.event.ColumnPropertiesListener;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class ColumnWindow extends DialogWindow {

    private static final long serialVersionUID = 7493145057516607110L;

    private ColumnPane visibleColumnPane;

    @ResourceContainer
    private Res res;

    /**
     * Shared confirm path for the size text field. As a field initializer it exists once the
     * superclass constructor returns, before initListeners attaches it. It reads the pane only
     * when fired, by which time initComponents has created it.
     */
    private final ActionListener actionProcessor = new ActionListener() {
                                                     private static final long serialVersionUID = 1L;

                                                     public void actionPerformed(ActionEvent e) {
                                                         close();

                                                         fireColumnPropertiesChanged(visibleColumnPane.getColumnSize());
                                                     }
                                                 };

    public ColumnWindow() {
        super(ButtonMask.OK_Anuluj);
        initComponents();
        initResources();
        initListeners();
    }

    public void addColumnPropertiesListener(ColumnPropertiesListener l) {
        getEventListenerList().addListener(ColumnPropertiesListener.class, l);
    }

    @Override
    public Extent getDefaultHeight() {
        return new Extent(150);
    }

    /**
     * Maximum and minimum both equal the default 315 by 150 size, which fixes the window at that
     * size.
     */
    @Override
    public Extent getDefaultMaximumHeight() {
        return getDefaultHeight();
    }

    @Override
    public Extent getDefaultMaximumWidth() {
        return getDefaultWidth();
    }

    @Override
    public Extent getDefaultMinimumHeight() {
        return getDefaultHeight();
    }

    @Override
    public Extent getDefaultMinimumWidth() {
        return getDefaultWidth();
    }

    @Override
    public Extent getDefaultWidth() {
        return new Extent(315);
    }

    public void removeColumnPropertiesListener(ColumnPropertiesListener l) {
        getEventListenerList().removeListener(ColumnPropertiesListener.class, l);
    }

    public void setColumn(ITableColumn column) {
        visibleColumnPane.setColumn(column);
    }

    /**
     * One event object is built and handed to each listener in turn. With no listeners registered,
     * nothing happens.
     */
    private void fireColumnPropertiesChanged(Extent columnSize) {
        EventListener[] listeners = getEventListenerList().getListeners(ColumnPropertiesListener.class);

        ColumnPropertiesEvent columnEvent = new ColumnPropertiesEvent(this, columnSize);
        for (int i = 0; i < listeners.length; i++) {
            ColumnPropertiesListener listener = (ColumnPropertiesListener) listeners[i];
            listener.columnPropertiesChanged(columnEvent);
        }
    }

    private void initComponents() {
        this.setStyleName("StrWindowSmallStyle");
        this.setResizable(false);

        this.visibleColumnPane = new ColumnPane();
        this.add(visibleColumnPane);
    }

    private void initListeners() {
        visibleColumnPane.addColumnSizeTextFieldActionListener(actionProcessor);

        this.addActionListener(new ActionListener() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                // OK closes first and then notifies, using the size read from the pane after
                // closing. Any command other than OK or cancel is ignored.
                if (ButtonCommand.OK.getActionCommand().equals(e.getActionCommand())) {
                    close();

                    fireColumnPropertiesChanged(visibleColumnPane.getColumnSize());
                }

                if (ButtonCommand.ANULUJ.getActionCommand().equals(e.getActionCommand())) {
                    close();
                }
            }
        });
    }

    private void initResources() {
        this.setTitle(res.title);
        this.setIcon(res.icon);
    }

    private class Res {
        private String title;
        private ImageReference icon;
    }

}
