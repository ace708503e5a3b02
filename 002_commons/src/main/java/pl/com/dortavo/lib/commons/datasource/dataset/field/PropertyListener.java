package pl.com.dortavo.lib.commons.datasource.dataset.field;

import java.util.EventListener;

public interface PropertyListener extends EventListener {

    //------------------------------------------------------------------------
    // property support

    /** Invoked when the value of the field changes. */
    void valueChanged(FieldEvent e);

    /** Invoked when the acceptable values provider changes. */
    void acceptableValuesProviderChanged(FieldEvent e);

    /**
     * Each after-callback is named for one field property; PropertyAdapter gives empty defaults
     * for all of them.
     */
    void afterValidationStatusChanged(FieldEvent e);

    void afterVisibleChanged(FieldEvent e);

    void afterEnabledChanged(FieldEvent e);

    void afterEditableChanged(FieldEvent e);

    void afterUniqueChanged(FieldEvent e);

    void afterRequiredChanged(FieldEvent e);

    void afterMinValueChanged(FieldEvent e);

    void afterMaxValueChanged(FieldEvent e);

    void afterPrecisionChanged(FieldEvent e);
}
