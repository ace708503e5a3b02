package pl.com.dortavo.lib.commons.datasource.dataset.flag;

/**
 * Interface określajacy flagę w rekordzie.
 * 
 */
public interface Flag {

    /**
     * Dodanie listenera do obsługi flag.
     * 
     * @param listener
     */
    public void addFlagListener(FlagListener listener);

    /**
     * Usunięcie listenera do obsługi flag.
     * 
     * @param listener
     */
    public void removeFlagListener(FlagListener listener);

    /**
     * Pobranie bieżącej wartości flagi.
     */
    public Object getValue();

}
