/*
 * Collects ValidationInfo entries and keeps a summary status beside them. The add and addAll
 * methods change neither the status nor notify anyone, so verifyValidationStatus must be called
 * afterwards to recompute the summary. The clear method empties the list and resets the status to
 * NO_VALIDATION. Both clear and verifyValidationStatus end by calling the fireChanged hook, which
 * does nothing here and can be overridden in subclasses.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.validation.impl;

import java.util.ArrayList;
import java.util.List;

import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationInfo;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationResult;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationStatus;

/**
 * Standardowa implementacja <code>ValidationResult</code>.
 * 
 */
public class ValidationResultImpl implements ValidationResult {

    private static final long serialVersionUID = -6204311456362003134L;

    private final ArrayList<ValidationInfo> list = new ArrayList<ValidationInfo>();

    /**
     * Starting as NO_VALIDATION lets a result that was never verified be told apart from one whose
     * entries all passed.
     */
    private ValidationStatus validationStatus = ValidationStatus.NO_VALIDATION;

    public void add(ValidationInfo validationInfo) {
        list.add(validationInfo);
    }

    public void addAll(List<ValidationInfo> infos) {
        list.addAll(infos);
    }

    public void clear() {
        list.clear();
        setStatusNoValidation();
        fireChanged();
    }

    /**
     * Pobranie listy parametrów walidacji.
     * 
     * @see pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationResult#getValidationsInfo()
     */
    @Override
    public List<ValidationInfo> getValidationsInfo() {
        // Returns the internal list itself, so changes made through it also skip status
        // recomputation.
        return list;
    }

    /**
     * Wynik walidacji.
     * 
     * @see pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationResult#getValidationStatus()
     */
    @Override
    public ValidationStatus getValidationStatus() {
        return validationStatus;
    }

    /**
     * Ustalenie podliczonego wyniku walidacji.
     */
    public void verifyValidationStatus() {
        // Starting from OK (priority 0) makes an empty list yield VALIDATION_OK, and any entry
        // with a higher priority replaces it. For example, entries OK, NO_VALIDATION, WARNING
        // raise the status first to NO_VALIDATION (1), then to WARNING (2). Each entry must report
        // a non-null status.
        ValidationStatus status = ValidationStatus.VALIDATION_OK;
        for (ValidationInfo item : list) {
            if (item.getValidationStatus().getPriority() > status.getPriority()) {
                status = item.getValidationStatus();
            }
        }

        setValidationStatus(status);
        // Fires even when the recomputed status equals the previous one.
        fireChanged();

    }

    /**
     * Metoda wywoływana po ustaleniu validationStatus.
     */
    protected void fireChanged() {
    }

    private void setStatusNoValidation() {
        setValidationStatus(ValidationStatus.NO_VALIDATION);
    }

    private void setValidationStatus(ValidationStatus validationStatus) {
        if (!this.validationStatus.equals(validationStatus)) {
            this.validationStatus = validationStatus;
        }
    }

}
