package pl.com.dortavo.lib.commons.datasource.dataset;

import java.util.Collection;

import pl.com.dortavo.lib.commons.datasource.dataset.field.Field;
import pl.com.dortavo.lib.commons.datasource.dataset.flag.Flag;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationResult;

/**
 * A named group of fields and flags that reports field changes and validation results to its
 * listeners.
 */
public interface DataSet {
	
	/**
	 * Zwraca nazwę obiektu typu DataSet
	 * @return
	 */
	public String getName();
	
	/**
	 * Zwraca obiekt typu Field przypisany do nazwy
	 * @param fieldName
	 * @return
	 */
	public Field getField(String fieldName);
	
	/**
	 * Zwraca obiekty typu Field przypisane do tego obiektu
	 * @return
	 */
	public Collection<? extends Field> getFields();
	
	/**
	 * Zwraca obiekt typu Flag przypisana do nazwy
	 * @param name
	 * @return
	 */
	public Flag getFlag(String name);
	
	/**
	 * Listeners receive field lifecycle and validation events for this data set.
	 */
	public void addDataSetListener(DataSetListener listener);
	
	public void removeDataSetListener(DataSetListener listener);
	
	public void setEditable(boolean editable);
	
	public boolean isEditable();
	
	/**
	 * Validation status of the data set as a whole.
	 */
	public ValidationResult getValidationStatus();
	
}
