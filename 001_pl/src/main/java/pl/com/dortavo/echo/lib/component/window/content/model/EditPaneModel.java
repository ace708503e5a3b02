/*
 * Declares string-keyed properties with separate initial and updated values, plus registration of
 * modify listeners.
 */
package pl.com.dortavo.echo.lib.component.window.content.model;

import java.util.Map;

import pl.com.dortavo.echo.lib.event.ModifyListener;

public interface EditPaneModel {
	public void addModifyListener(ModifyListener listener);
	public Map<String, Object> getDataMap();
	public void initProperty(String key, Object value);
	public void removeModifyListener(ModifyListener listener);
	public void updateProperty(String key, Object value);
}
