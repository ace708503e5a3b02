/*
 * Declares lookups of field and data set definitions by data set name, used when a binding is
 * turned into keys.
 */
package pl.com.dortavo.lib.commons.datasource;

import pl.com.dortavo.lib.commons.datasource.dataset.def.DataSetDef;
import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDef;

public interface MetaDataSource {

	public FieldDef getFieldDef(String dataSetName, String fieldName);
	
	public DataSetDef getDataSetDef(String dataSetName);
	
}
