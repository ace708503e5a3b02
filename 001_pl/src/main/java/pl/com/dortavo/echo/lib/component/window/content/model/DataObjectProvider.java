/*
 * Supplies an object through get and declares save and update operations that return boolean.
 */
package pl.com.dortavo.echo.lib.component.window.content.model;

public interface DataObjectProvider {
	public abstract Object get();
	public abstract boolean doSave();
	public abstract boolean doUpdate();
}
