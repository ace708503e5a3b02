/*
 * Receives ValuesProviderEvent notifications, with one callback for each of the event's three Type
 * values.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field;

import java.util.EventListener;

public interface ValuesProviderListener extends EventListener {

    void valuesAdded(ValuesProviderEvent e);

    void valuesRemoved(ValuesProviderEvent e);

    void valuesChanged(ValuesProviderEvent e);
}
