/*
 * Mutable, serializable record of one validation entry: a message, the field it concerns and its
 * status. The constructor sets the status to NO_VALIDATION, so an entry counts as unvalidated
 * until setValidationStatus is called. Every setter overwrites its value without checks.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.validation.impl;

import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationInfo;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationStatus;

/**
 * Implementacja interfejsu <code>ValidationInfo</code>
 * 
 */
public class ValidationInfoImpl implements ValidationInfo {

    private static final long serialVersionUID = 8378659360197069929L;

    private String description;

    private String fieldName;

    private ValidationStatus validationStatus;

    public ValidationInfoImpl(String description, String fieldName) {
        this.description = description;
        this.fieldName = fieldName;
        // Starting at NO_VALIDATION keeps the status non-null, because
        // ValidationResultImpl.verifyValidationStatus calls getPriority on it.
        setValidationStatus(ValidationStatus.NO_VALIDATION);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Pobranie ValidationStatus.
     * 
     * @see pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationInfo#getValidationStatus()
     */
    @Override
    public ValidationStatus getValidationStatus() {
        return validationStatus;
    }

    /**
     * Ustalenie opisu.
     * 
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Ustalenie nazwy pola.
     * 
     * @param fieldName
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Ustalenie poziomu ważności.
     * 
     * @param validationStatus
     */
    public void setValidationStatus(ValidationStatus validationStatus) {
        // Null is accepted here, but an entry with a null status makes
        // ValidationResultImpl.verifyValidationStatus throw a NullPointerException.
        this.validationStatus = validationStatus;
    }
}
