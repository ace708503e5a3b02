package pl.com.dortavo.lib.commons.datasource.dataset.field.action;

import java.util.EventListener;

/**
 * An interface defining an element that is able to handle events fired on an
 * action instance.
 * 
 * @see pl.com.dortavo.lib.commons.datasource.dataset.field.action.Action
 * 
 */
public interface ActionListener extends EventListener {

    /**
     * Invoked when the value of the 'auto commit' property is changed.
     * 
     * @param event
     *            the event object
     */
    void autoCommitValuePropertyChanged(ActionEvent event);

    /**
     * Invoked when the value of the 'isEnabled' property is changed.
     * 
     * @param event
     *            the event object
     */
    void enabledPropertyChanged(ActionEvent event);

    /**
     * Invoked when the value of the 'icon' property is changed.
     * 
     * @param event
     *            the event object
     */
    void iconPropertyChanged(ActionEvent event);

    /**
     * Invoked when the value of the 'keyStroke' property is changed.
     * 
     * @param event
     *            the event object
     */
    void keyStrokePropertyChanged(ActionEvent event);

    /**
     * Invoked when the value of the 'text' property is changed.
     * 
     * @param event
     *            the event object
     */
    void textPropertyChanged(ActionEvent event);

}
