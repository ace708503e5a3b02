/*
 * Adds a DateTextFieldGrid to the default window's content. Checks that an empty field gives an
 * empty string and that a typed date without zero padding comes back as yyyy-MM-dd. The calendar
 * button must open a CalendarWindow set to the typed date. Pressing OK there must write the picked
 * date back and remove the window.
 */
package pl.com.dortavo.echo.lib.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.GregorianCalendar;

import nextapp.echo.app.ContentPane;

import org.junit.Test;

import pl.com.dortavo.echo.lib.BaseApplication;
import pl.com.dortavo.echo.lib.EchoTestSupport;
import pl.com.dortavo.echo.lib.component.window.CalendarWindow;

/** Data wpisana lub wybrana w kalendarzu wraca jako yyyy-MM-dd. */
public class DateTextFieldGridTest {

	@Test
	public void dateTypedOrPickedComesBackAsIsoDate() {
		BaseApplication app = EchoTestSupport.startApplication();
		ContentPane content = app.getDefaultWindow().getContent();
		DateTextFieldGrid dateField = new DateTextFieldGrid();
		content.add(dateField);
		// The first StrTextField found inside the grid is taken as its text input.
		StrTextField text = EchoTestSupport.find(dateField, StrTextField.class, t -> true);

		assertEquals("", dateField.getDateAsString());
		text.setText("2011-3-7");
		assertEquals("2011-03-07", dateField.getDateAsString());

		EchoTestSupport.button(dateField, "calendar").doAction();
		// Searched from the content pane, since the window is expected to open there and not
		// inside the field.
		CalendarWindow calendar = EchoTestSupport.find(content, CalendarWindow.class, w -> true);
		// GregorianCalendar counts months from zero, so 2 is the third month, matching the typed
		// month 3.
		assertEquals(new GregorianCalendar(2011, 2, 7).getTime(), calendar.getDate());
		// Month 11 is the twelfth month, hence "12" in the expected string.
		calendar.setDate(new GregorianCalendar(2012, 11, 24).getTime());
		EchoTestSupport.button(calendar, "ok").doAction();

		assertEquals("2012-12-24", dateField.getDateAsString());
		assertNull(EchoTestSupport.find(content, CalendarWindow.class, w -> true));
	}
}
