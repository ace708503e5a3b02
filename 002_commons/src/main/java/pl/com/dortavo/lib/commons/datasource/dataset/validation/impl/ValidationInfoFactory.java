/*
 * Builds ValidationInfoImpl entries with preset messages for a missing required value and for an
 * exceeded maximum length. Each entry starts as NO_VALIDATION, so callers must set its final
 * status.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.validation.impl;

public class ValidationInfoFactory {

    public static ValidationInfoImpl createRequiredValidationInfo(String fieldName) {
        return new ValidationInfoImpl("Pole wymaga podania wartości", fieldName);
    }

    public static ValidationInfoImpl createLengthValidationInfo(String fieldName,
            int length) {
        // The limit is appended as decimal text, so a length of 40 ends the message with 40.
        return new ValidationInfoImpl("Maksymalna liczba znaków to w polu to "
                + Integer.toString(length), fieldName);
    }


}
