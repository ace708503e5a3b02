/*
 * Small fixed-size dialog with OK and cancel buttons that shows a CalendarPane for picking a date.
 * setDate and getDate pass straight through to the pane. The constructor builds the pane first,
 * then applies the title and icon, then adds the listener, so the pane exists before any later
 * call.
 */
package pl.com.dortavo.echo.lib.component.window;

import java.util.Date;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.content.CalendarPane;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class CalendarWindow extends DialogWindow {

    private static final long serialVersionUID = 8572565566733801997L;

    private CalendarPane calendarPane;

    @ResourceContainer
    private Res res;

    public CalendarWindow() {
        super(ButtonMask.OK_Anuluj);
        initComponents();
        initResources();
        initListeners();
    }

    public Date getDate() {
        return calendarPane.getDate();
    }

    @Override
    public Extent getDefaultHeight() {
        return new Extent(242);
    }

    @Override
    public Extent getDefaultWidth() {
        return new Extent(232);
    }

    /**
     * Minimum size equals the default 232 by 242 size, and the window is not resizable, so it
     * stays at that size.
     */
    @Override
    public Extent getMinimumHeight() {
        return getDefaultHeight();
    }

    @Override
    public Extent getMinimumWidth() {
        return getDefaultWidth();
    }

    public void setDate(Date date) {
        calendarPane.setDate(date);
    }

    private void initComponents() {
        this.setStyleName("StrWindowSmallStyle");
        this.setResizable(false);

        this.calendarPane = new CalendarPane();
        this.add(calendarPane);
    }

    private void initListeners() {
        this.addActionListener(new ActionListener() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                // Only the cancel command closes the window here. The OK command is not handled by
                // this listener and leaves the window open.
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
