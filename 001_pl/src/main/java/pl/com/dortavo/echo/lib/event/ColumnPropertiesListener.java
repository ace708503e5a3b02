/*
 * Callback that receives a ColumnPropertiesEvent holding the new column size.
 */
package pl.com.dortavo.echo.lib.event;

import java.util.EventListener;

public interface ColumnPropertiesListener extends EventListener {

	public void columnPropertiesChanged(ColumnPropertiesEvent event);
}
