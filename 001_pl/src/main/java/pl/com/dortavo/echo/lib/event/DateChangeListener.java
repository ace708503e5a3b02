package pl.com.dortavo.echo.lib.event;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Wzorzec dla zdarzeń kontrolki StrDate
 */
public interface DateChangeListener extends EventListener, Serializable {

	/**
	 * Reakcja na zmianę daty
	 * 
	 * @param event
	 *            - zdarzenie
	 */
	public void dateChanged(DateChangedEvent event);
}
