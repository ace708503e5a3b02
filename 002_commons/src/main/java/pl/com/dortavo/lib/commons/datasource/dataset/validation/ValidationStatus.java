/*
 * Validation outcomes, each with a fixed priority that ValidationResultImpl compares to pick the
 * strongest status among its entries.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.validation;

import java.io.Serializable;

/**
 * Status walidacji.
 */
public enum ValidationStatus implements Serializable {

    /**
     * Declaration order differs from priority: OK ranks 0, below NO_VALIDATION at 1, so compare
     * with getPriority rather than ordinal.
     */
    NO_VALIDATION(1), VALIDATION_OK(0), VALIDATION_WARNING(2), VALIDATION_ERROR(3);

    private final int priority;

    ValidationStatus(int priority) {
        this.priority = priority;
    }

    /**
     * Priorytet statusu; wyższy oznacza ważniejszy status.
     */
    public int getPriority() {
        return priority;
    }

}
