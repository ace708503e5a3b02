package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Obiekt, ktory wie, czy zostal zmieniony od odczytu z bazy.
 */
public interface Modifiable {

	public boolean isModified();
}
