package pl.com.dortavo.lib.commons.datasource.dataset.flag;

import java.util.EventListener;

/**
 * Listener zmian wartości flagi.
 * 
 */
public interface FlagListener extends EventListener {

    /**
     * Metoda wywoływana po zmianie wartości flagi
     * 
     * @param flag zmieniona flaga
     */
    void flagChanged(Flag flag);
}
