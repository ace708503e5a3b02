package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.Label;

/**
 * Separator wizualny grupy przycisków (pierwszy element wiersza przycisków
 * {@link pl.com.dortavo.echo.lib.component.button.group.StrButtonGroupRow}); wygląd nadaje styl.
 */
public class ButtonsSeparator extends Label {

	private static final long serialVersionUID = 1L;
}
