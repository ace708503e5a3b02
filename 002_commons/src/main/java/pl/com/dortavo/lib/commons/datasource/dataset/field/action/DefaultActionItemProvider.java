/*
 * Keeps a list of action items and notifies registered ActionItemProviderListeners of each
 * addition and removal. The list and the listener registry are both created on first use, so code
 * reaches them through getActionItemList and getListenerList rather than the fields. Each fire
 * method copies the current listeners into an array and hands all of them one shared event.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

public class DefaultActionItemProvider implements ActionItemProvider {

    private List<ActionItem> actionList;

    private EventListenerList listenerList;

    /**
     * The item is appended before listeners are notified, so a listener that reads
     * getActionItemList already sees it.
     */
    public void addActionItem(ActionItem action) {
        this.getActionItemList().add(action);
        this.fireActionItemAdded(action);
    }

    public void addActionItemProviderListener(ActionItemProviderListener l) {
        this.getListenerList().add(ActionItemProviderListener.class, l);
    }

    /**
     * Returns the live list itself, so callers who change it directly skip the add and remove
     * notifications.
     */
    public List<ActionItem> getActionItemList() {
        if (actionList == null) {
            actionList = new ArrayList<ActionItem>();
        }
        return actionList;
    }

    /**
     * The removal notice is sent whether or not the item was in the list, because the result of
     * remove is not checked. Only the first equal element is removed.
     */
    public void removeActionItem(ActionItem action) {
        this.getActionItemList().remove(action);
        this.fireActionItemRemoved(action);
    }

    public void removeActionItemProviderListener(ActionItemProviderListener l) {
        this.getListenerList().remove(ActionItemProviderListener.class, l);
    }

    protected void fireActionItemAdded(ActionItem action) {
        final ActionItemProviderListener[] listeners = this.getListenerList()
                .getListeners(
                        ActionItemProviderListener.class
                );

        final ActionItemEvent event = new ActionItemEvent(action);
        for (final ActionItemProviderListener listener : listeners) {
            listener.actionAdded(event);
        }

    }

    protected void fireActionItemProviderChanged() {
        final ActionItemProviderListener[] listeners = this.getListenerList()
                .getListeners(
                        ActionItemProviderListener.class
                );

        // The event's source is this provider rather than a single item, so listeners should
        // re-read the whole list.
        final ActionItemProviderEvent event = new ActionItemProviderEvent(
                this
        );

        for (final ActionItemProviderListener listener : listeners) {
            listener.actionProviderChanged(event);
        }
    }

    protected void fireActionItemRemoved(ActionItem action) {
        final ActionItemProviderListener[] listeners = this.getListenerList()
                .getListeners(
                        ActionItemProviderListener.class
                );

        final ActionItemEvent event = new ActionItemEvent(action);
        for (final ActionItemProviderListener listener : listeners) {
            listener.actionRemoved(event);
        }
    }

    protected EventListenerList getListenerList() {
        if (listenerList == null) {
            listenerList = new EventListenerList();
        }
        return listenerList;
    }
}
