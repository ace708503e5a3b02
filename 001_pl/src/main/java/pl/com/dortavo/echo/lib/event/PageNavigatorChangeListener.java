/*
 * Serializable callback receiving a PageNavigatorChangeEvent with the page index, page count and
 * both flags.
 */
package pl.com.dortavo.echo.lib.event;

import java.io.Serializable;
import java.util.EventListener;

public interface PageNavigatorChangeListener extends EventListener, Serializable {

	public void pageIndexChanged(PageNavigatorChangeEvent event);
}
