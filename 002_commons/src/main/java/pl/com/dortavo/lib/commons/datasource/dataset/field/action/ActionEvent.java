/*
 * Event sent to ActionListeners. The constructor accepts only an Action, so the cast in getAction
 * always succeeds.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

import java.util.EventObject;

public class ActionEvent extends EventObject {

    /**
     * It's just serial UID.
     */
    private static final long serialVersionUID = -1261006609010883606L;

    public ActionEvent(Action source) {
        super(source);
    }

    public Action getAction() {
        return (Action) this.getSource();
    }

}
