package pl.com.dortavo.echo.lib.event;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Wzorzec dla zdarzeń kontrolki StrPageIndex
 */
public interface PageIndexChangeListener extends EventListener, Serializable {

	/**
	 * Reakcja na zmianę numeru strony
	 * 
	 * @param event
	 *            - zdarzenie
	 */
	public void pageIndexChanged(PageIndexChangeEvent event);
}
