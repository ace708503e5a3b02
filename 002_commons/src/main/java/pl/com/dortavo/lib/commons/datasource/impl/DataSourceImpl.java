/*
 * Holds named data sets in an OrderMap keyed by each set's own name, serving lookups by name and
 * the collection of all registered sets.
 */
package pl.com.dortavo.lib.commons.datasource.impl;

import java.util.Collection;

import pl.com.dortavo.lib.commons.datasource.DataSource;
import pl.com.dortavo.lib.commons.datasource.dataset.DataSet;
import pl.com.dortavo.lib.commons.util.OrderMap;

public class DataSourceImpl implements DataSource {

    private final OrderMap<String, DataSet> dataSetMap = new OrderMap<String, DataSet>();

    @Override
    public DataSet getDataSet(String name) {
        return dataSetMap.get(name);
    }

    @Override
    public Collection<? extends DataSet> getDataSets() {
        return dataSetMap.values();
    }

    public void add(DataSet dataSet) {
        // The key is read from getName at insertion time, and a null data set throws
        // NullPointerException here.
        dataSetMap.put(dataSet.getName(), dataSet);
    }

}
