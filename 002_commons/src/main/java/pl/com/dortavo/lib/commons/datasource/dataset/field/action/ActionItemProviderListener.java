package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

import java.util.EventListener;

/**
 * An interface defining an element that is able to handle events fired on an
 * action item.
 * 
 */
public interface ActionItemProviderListener extends EventListener {

    /**
     * Invoked when an action is added to the action provider object.
     * 
     * @param event
     *            the container event
     */
    void actionAdded(ActionItemEvent event);

    /**
     * Invoked when an action was removed from the action provider object.
     * 
     * @param event
     *            the container event
     */
    void actionRemoved(ActionItemEvent event);

    /**
     * Invoked when the action provider object has changed.
     * 
     * @param event
     *            the event
     */
    void actionProviderChanged(ActionItemProviderEvent event);

}
