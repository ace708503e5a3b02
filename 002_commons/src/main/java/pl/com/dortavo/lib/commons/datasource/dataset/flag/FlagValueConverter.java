package pl.com.dortavo.lib.commons.datasource.dataset.flag;

/**
 * Interfejs służący do konwertowania wartości flagi. Dzięki temu można dla tej samej flagi
 * otrzymać tę samą wartość w różnej postaci. <br>
 * Przykład: dla ENUM można otrzymać pozycję w ENUM (int) albo tekst. <br>
 * 
 */
public interface FlagValueConverter {

    Object convert(Object value);

    FlagValueConverter DEFAULT_CONVERTER = new FlagValueConverter() {

        @Override
        public Object convert(Object value) {
            return value;
        }

    };

    /**
     * Enums become their ordinal and booleans 1 or 0, e.g. an enum's third constant gives 2.
     * Reordering enum constants changes these numbers.
     */
    FlagValueConverter TO_INTEGER_CONVERTER = new FlagValueConverter() {

        @Override
        public Object convert(Object value) {
            if (value instanceof Enum) {
                return ((Enum) value).ordinal();
            }

            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1 : 0;
            }

            if (value instanceof Integer) {
                return value;
            }

            return value;
        }

    };

    /**
     * Enums become their toString() text and booleans "true" or "false". Other values, null
     * included, pass through unchanged.
     */
    FlagValueConverter TO_STRING_CONVERTER = new FlagValueConverter() {

        @Override
        public Object convert(Object value) {
            if (value instanceof Enum) {
                return ((Enum) value).toString();
            }

            if (value instanceof Boolean) {
                return ((Boolean) value).toString();
            }

            return value;
        }
    };
}
