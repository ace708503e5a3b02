package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

import java.util.EventObject;

/**
 * Basic event object that is dispatched to listeners of the
 * {@link ActionItemProviderListener} interface.
 * 
 */
public class ActionItemProviderEvent extends EventObject {

    /**
     * Just serial UID.
     */
    private static final long serialVersionUID = 2255833365343086286L;

    /**
     * Class constructor that creates the object based on the "object" specified
     * as the constructor's parameter.
     * 
     * @param object
     *            the event source object
     */
    public ActionItemProviderEvent(ActionItemProvider object) {
        // Used for changes to the provider as a whole, unlike ActionItemEvent whose source is one
        // item.
        super(object);
    }

    /**
     * Returns the event source object.
     * 
     * @return the event source
     */
    public ActionItemProvider getActionItemProvider() {
        // The cast cannot fail because the only constructor accepts an ActionItemProvider.
        return (ActionItemProvider) this.getSource();
    }

}
