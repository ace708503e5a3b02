package pl.com.dortavo.lib.commons.datasource.dataset.validation;

import java.io.Serializable;
import java.util.List;

/**
 * Interface określający wynik walidacji zbioru.
 */
public interface ValidationResult extends Serializable {

    /**
     * Pobieranie listy info nt. walidacji.
     */
    List<ValidationInfo> getValidationsInfo();

    /**
     * Pobranie sumarycznego statusu walidacji dla wszystkich wpisów walidacji.
     */
    ValidationStatus getValidationStatus();

}
