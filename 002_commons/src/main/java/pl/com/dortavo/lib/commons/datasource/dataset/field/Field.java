package pl.com.dortavo.lib.commons.datasource.dataset.field;

import pl.com.dortavo.lib.commons.datasource.dataset.field.action.ActionItemProvider;
import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDef;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationResult;
import pl.com.dortavo.lib.commons.datasource.valuecomparable.ValueComparable;

/**
 * Model of one data field that views observe through event and property listeners.
 */
public interface Field {

	/**
	 * Dodaje listener'a słuchającego zdarzeń
	 * @param listener
	 */
	public void addEventListener(FieldEventListener listener);

	/**
	 * Dodaje listener'a słuchającego zmian webłasności
	 * @param listener
	 */
	public void addPropertyListener(PropertyListener listener);

	/**
	 * Zwraca zakres wartości
	 * @return
	 */
	public ValuesProvider getAcceptableValuesProvider();

	/**
	 * Zwraca obiekt providera akcji poleceń 
	 * @return
	 */
	public ActionItemProvider getActionProvider();
	
	/**
	 * Zwraca definicje
	 * @return
	 */
	public FieldDef getDef();

	/**
	 * Zwraca największu wartość
	 * @return
	 */
	public ValueComparable getMaxValue();
	
	/**
	 * Zwraca najmniejszą wartość
	 * @return
	 */
	public ValueComparable getMinValue();
	
	/**
	 * Zwraca nazwę obiektu
	 * @return
	 */
	public String getName();
	
	/**
	 * May be null. AbstractField returns null until a precision is set.
	 */
	public Integer getPrecision();
	
	/**
	 * Zwraca wynik walidacji
	 * @return
	 */
	public ValidationResult getValidationResult();
	
	/**
	 * Zwraca wartość obiektu
	 * @return
	 */
	public Object getValue();
	
	/**
	 * Właściwość informuje o możliwości edycji obiektu
	 * @return
	 */
	public boolean isEditable();
	
	/**
	 * Właściwość informuje o tym czy obiekt może być interaktywny
	 * @return
	 */
	public boolean isEnabled();
	
	/**
	 * Właściwość informuje ob tym czy pole jest obowiązkowe
	 * @return
	 */
	public boolean isRequired();
	
	/**
	 * Status mówiący o tym że pole reaguje na PressReturn
	 * @return
	 */
	public boolean isSupportPressReturn();
	
	/**
	 * Właściwość informuje o tym czy pole jest unikalne
	 * @return
	 */
	public boolean isUnique();
	
	/**
	 * Właściwość informuje o widoczności obiektu
	 * @return
	 */
	public boolean isVisible();
	
	/**
	 * In AbstractField, this logs and forwards to event listeners' activated.
	 */
	public void notifyActivation();

	/**
	 * In AbstractField, this logs and forwards to event listeners' deactivated.
	 */
	public void notifyDeactivation();

	/**
	 * In AbstractField, this has an effect only when isSupportPressReturn is true.
	 */
	public void notifyPressReturn();
	/**
	 * Informuje obiekt modelu o tym, że wartość obiektu została zmodyfikowana
	 */
	public void notifyValueModification();
	
	/**
	 * Usuwa słuchacza zmiany zdarzeń
	 * @param listener
	 */
	public void removeEventListener(FieldEventListener listener);
	
	/**
	 * Usuwa słuchacza zmiany webłasności
	 * @param listener
	 */
	public void removePropertyListener(PropertyListener listener);
	
	/**
	 * Przesyła do modelu żądanie aktywacji obiektu
	 */
	public void requestActivation();
	
	/**
	 * AbstractField calls this with null and then with the previous value when the acceptable
	 * values provider changes.
	 */
	public void setValue(Object value);
	
}
