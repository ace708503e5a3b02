package pl.com.dortavo.lib.commons.datasource.dataset.validation;

import java.io.Serializable;

/**
 * Informacja o wyniku walidacji pola.
 */
public interface ValidationInfo extends Serializable {

    /**
     * Pobranie opisu błędu.
     */
    String getDescription();

    /**
     * Pobranie nazwy pola, dla którego przeprowadzono walidację.
     */
    String getFieldName();

    /**
     * Pobranie statusu walidacji.
     */
    ValidationStatus getValidationStatus();

}
