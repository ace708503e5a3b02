/*
 * Empty implementation of every FieldEventListener method, so a subclass overrides only the
 * callbacks it needs.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field;

public class FieldEventAdapter implements FieldEventListener {

	public void requestActivation(FieldEvent ev) {
	}

	public void activated(FieldEvent ev) {
	}
	
	public void deactivated(FieldEvent ev) {
	}

	public void valueModifying(FieldEvent ev) {
	}

	public void pressReturn(FieldEvent ev) {
	}

}
