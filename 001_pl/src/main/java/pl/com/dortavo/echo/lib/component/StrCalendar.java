/*
 * Calendar select set to the client's current locale and today's date at construction and then
 * styled CalendarSelectStyle; the locale is fixed when the component is created.
 */
package pl.com.dortavo.echo.lib.component;

import java.util.Date;
import java.util.ResourceBundle;

import nextapp.echo.extras.app.CalendarSelect;

import pl.com.dortavo.echo.lib.util.ClientLocale;

public class StrCalendar extends CalendarSelect {
  private static final long serialVersionUID = 1L;
  protected ResourceBundle resourceBundle;

  public StrCalendar() {
    setLocale(ClientLocale.getCurrent());
    setDate(new Date());
    initComponents();
  }

  private void initComponents() {
    setStyleName("CalendarSelectStyle");
  }
}
