/*
 * Exposes an indexed list of values, read through getSize and getValueAt, and notifies listeners
 * when it changes.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field;

public interface ValuesProvider {

    void addValuesProviderListener(ValuesProviderListener l);

    Object getValueAt(int i);

    int getSize();

    void removeValuesProviderListener(ValuesProviderListener l);

}
