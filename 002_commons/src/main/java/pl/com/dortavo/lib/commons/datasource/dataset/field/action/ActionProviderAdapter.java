/*
 * Implements ActionItemProviderListener with empty methods, so a subclass can override only the
 * notifications it needs.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

public class ActionProviderAdapter implements ActionItemProviderListener {

    public ActionProviderAdapter() {
        // Empty constructor
    }

    public void actionAdded(ActionItemEvent event) {
    }

    public void actionProviderChanged(ActionItemProviderEvent event) {
    }

    public void actionRemoved(ActionItemEvent event) {
    }

}
