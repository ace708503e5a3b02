package pl.com.dortavo.lib.commons.datasource;

import java.util.Collection;

import pl.com.dortavo.lib.commons.datasource.dataset.DataSet;

/**
 * Gives access to data sets by name and lists the data sets it supports.
 */
public interface DataSource {	
	/**
	 * Zwraca obiekt DataSet o podanej nazwie
	 */
	public DataSet getDataSet(String dataSetName);
	
	/**
	 * Zwraca listę obsługiwanych dataSetów
	 * @return
	 */
	public Collection<? extends DataSet> getDataSets();
	
}
