/*
 * Gives a PropertyListener whose callbacks all do nothing. A subclass then overrides only the
 * property notifications it cares about and inherits empty bodies for the rest.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field;

public class PropertyAdapter implements PropertyListener {

    public void acceptableValuesProviderChanged(FieldEvent e) {
    }

    public void afterEditableChanged(FieldEvent e) {
    }

    public void afterEnabledChanged(FieldEvent e) {
    }

    public void afterMaxValueChanged(FieldEvent e) {
    }

    public void afterMinValueChanged(FieldEvent e) {
    }

    public void afterPrecisionChanged(FieldEvent e) {
    }

    public void afterRequiredChanged(FieldEvent e) {
    }

    public void afterUniqueChanged(FieldEvent e) {
    }

    public void afterValidationStatusChanged(FieldEvent e) {
    }

    public void afterVisibleChanged(FieldEvent e) {
    }

    /**
     * Empty like the others, so a subclass that only tracks value changes can override just this
     * method.
     */
    public void valueChanged(FieldEvent e) {
    }
}
