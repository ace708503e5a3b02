/*
 * Supplies a list of action items and notifies registered listeners when items are added or
 * removed, or when the provider changes.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

import java.util.List;

public interface ActionItemProvider {

    void addActionItemProviderListener(ActionItemProviderListener listener);

    List<ActionItem> getActionItemList();

    void removeActionItemProviderListener(ActionItemProviderListener listener);

}
