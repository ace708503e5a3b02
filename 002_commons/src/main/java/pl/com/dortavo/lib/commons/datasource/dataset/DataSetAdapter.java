/*
 * Empty implementation of every DataSetListener method, so a subclass overrides only the callbacks
 * it needs.
 */
package pl.com.dortavo.lib.commons.datasource.dataset;

public class DataSetAdapter implements DataSetListener {

	public void fieldActivated(DataSetEvent ev) {
	}

	public void fieldChanged(DataSetEvent ev) {
	}

	public void fieldDeactivated(DataSetEvent ev) {
	}

	public void fieldModified(DataSetEvent ev) {
	}

	public void validationResultChanged(DataSetEvent ev) {
	}

}
