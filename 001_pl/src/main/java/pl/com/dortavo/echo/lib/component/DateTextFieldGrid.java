/*
 * A two-column grid pairs a text field holding a yyyy-MM-dd date with a small button. The button
 * opens a calendar window, preset to the typed date when that date parses. On OK, the chosen date
 * is written back into the field and the window closes. Callers read the value through
 * getDateAsString, which normalizes a parsable entry and passes any other text through unchanged.
 */
package pl.com.dortavo.echo.lib.component;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import nextapp.echo.app.Extent;
import nextapp.echo.app.Grid;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.CalendarWindow;
import pl.com.dortavo.echo.lib.component.window.DialogWindow.ButtonCommand;

/**
 * Pole daty: pole tekstowe (data wpisywana w formacie yyyy-MM-dd) i przycisk otwierający
 * {@link CalendarWindow}, z którego wybrana data trafia do pola.
 */
public class DateTextFieldGrid extends Grid {

	private static final long serialVersionUID = 1L;

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	private final StrTextField textField = new StrTextField();

	private final StrButton calendarButton = new StrButton("...", "calendar");

	public DateTextFieldGrid() {
		// Two columns, so the text field and the button added in initComponents share one row.
		super(2);
		initComponents();
	}

	/**
	 * @return data z pola w formacie yyyy-MM-dd; pusty tekst, gdy pole jest puste;
	 *         wpisany tekst bez zmian, gdy nie jest datą
	 */
	public String getDateAsString() {
		// A null text is treated as empty, and surrounding spaces are ignored before parsing.
		String text = textField.getText() == null ? "" : textField.getText().trim();
		if (text.length() == 0) {
			return "";
		}
		Date date = parse(text);
		// Parsing and then formatting rewrites a valid entry in the exact pattern; text that does
		// not parse is returned as typed, so callers must check it themselves.
		return date == null ? text : format(date);
	}

	@Override
	public void setWidth(Extent width) {
		super.setWidth(width);
		// The text field leaves 30 px for the button, with a floor of 20 px: a 200 px grid gives a
		// 170 px field, and a 40 px grid gives 20 px. A null or non-pixel width clears the field
		// width.
		textField.setWidth(width == null || width.getUnits() != Extent.PX ? null : new Extent(Math.max(width.getValue() - 30, 20), Extent.PX));
	}

	private void initComponents() {
		calendarButton.setStyleName("StrButtonSmallStyle");
		calendarButton.addActionListener(new ActionListener() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				openCalendar();
			}
		});
		add(textField);
		add(calendarButton);
	}

	private void openCalendar() {
		final CalendarWindow calendarWindow = new CalendarWindow();
		// An empty or unparsable entry leaves the calendar on its own default date.
		Date date = parse(textField.getText() == null ? "" : textField.getText().trim());
		if (date != null) {
			calendarWindow.setDate(date);
		}
		calendarWindow.addActionListener(new ActionListener() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				// Only the OK command copies the date and closes the window; other action commands
				// change nothing in this listener.
				if (ButtonCommand.OK.getActionCommand().equals(e.getActionCommand())) {
					if (calendarWindow.getDate() != null) {
						textField.setText(format(calendarWindow.getDate()));
					}
					calendarWindow.close();
				}
			}
		});
		calendarWindow.open();
	}

	private static Date parse(String text) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		// Non-lenient parsing rejects out-of-range fields, such as month 13, instead of rolling
		// them over; DateFormat.parse(String) still ignores trailing text after a valid date.
		dateFormat.setLenient(false);
		try {
			return dateFormat.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	private static String format(Date date) {
		return new SimpleDateFormat(DATE_FORMAT).format(date);
	}
}
