package pl.com.dortavo.lib.commons.datasource.dataset.field;

import java.util.EventListener;

/**
 * Events your classes can listen to in order to receive info from the field.
 * 
 * 
 * 
 */
public interface FieldEventListener extends EventListener {

    //------------------------------------------------------------------------
    void activated(FieldEvent e);

    /**
     * Counterpart of activated; both receive a FieldEvent describing the field.
     */
    void deactivated(FieldEvent e);

    void pressReturn(FieldEvent e);

    //------------------------------------------------------------------------
    void requestActivation(FieldEvent e);

    /**
     * Called while a value is being modified, separate from PropertyListener.valueChanged.
     */
    void valueModifying(FieldEvent e);
}
