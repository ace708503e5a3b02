/*
 * Receives the field changes, modifications, activation, deactivation and validation result
 * changes that a data set reports.
 */
package pl.com.dortavo.lib.commons.datasource.dataset;

import java.util.EventListener;

public interface DataSetListener extends EventListener{
	public void fieldChanged(DataSetEvent ev);
	
	public void fieldModified(DataSetEvent ev);
	
	public void fieldActivated (DataSetEvent ev);
	
	public void fieldDeactivated (DataSetEvent ev);
	
	public void validationResultChanged (DataSetEvent ev);
}
