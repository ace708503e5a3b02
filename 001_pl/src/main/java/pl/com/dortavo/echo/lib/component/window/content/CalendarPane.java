/*
 * Shows a single StrCalendar on a white background inside a column and exposes its date through
 * getDate and setDate.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import java.util.Date;

import nextapp.echo.app.Color;
import nextapp.echo.app.Column;
import nextapp.echo.app.ContentPane;

import pl.com.dortavo.echo.lib.component.StrCalendar;

public class CalendarPane extends ContentPane
{
	private static final long serialVersionUID = -3312450111236942834L;

	private StrCalendar calendarSelect;

	public CalendarPane() {
		super();

		initComponents();
	}

	public Date getDate()
	{
		// calendarSelect is created in the constructor, so these delegates work right after
		// construction.
		return calendarSelect.getDate();
	}

	public void setDate(final Date date)
	{
		calendarSelect.setDate(date);
	}

	private void initComponents()
	{
		setBackground(Color.WHITE);

		Column column = new Column();
		add(column);

		calendarSelect = new StrCalendar();
		column.add(calendarSelect);
	}
}
