/*
 * Callback through which receivers get each TomcatManagerEvent.
 */
package pl.com.dortavo.echo.lib.tomcat.event;

import java.util.EventListener;

public interface TomcatManagerListener extends EventListener {

	public void answerMessage(TomcatManagerEvent event);

}
