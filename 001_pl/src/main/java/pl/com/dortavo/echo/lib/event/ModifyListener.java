/*
 * Callback receiving a ModifyEvent that reports whether data was modified.
 */
package pl.com.dortavo.echo.lib.event;

import java.util.EventListener;

public interface ModifyListener extends EventListener {

	public void modified(ModifyEvent event);
}
