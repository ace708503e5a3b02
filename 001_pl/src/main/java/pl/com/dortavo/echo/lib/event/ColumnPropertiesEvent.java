/*
 * Event that carries one column size, an Echo Extent fixed at construction, from its source to the
 * listener method that reads it back.
 */
package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

import nextapp.echo.app.Extent;

public class ColumnPropertiesEvent extends EventObject {

	private static final long serialVersionUID = 8908616812748400537L;
	private final Extent columnSize;

	public ColumnPropertiesEvent(Object source, Extent columnSize) {
		super(source);
		this.columnSize = columnSize;
	}

	public Extent getColumnSize() {
		return columnSize;
	}
}
