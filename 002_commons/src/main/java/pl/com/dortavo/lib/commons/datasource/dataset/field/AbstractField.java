/*
 * Base implementation of Field that holds the field name, its flags, value bounds, precision and
 * the value and action providers, and notifies listeners when these change. One EventListenerList
 * holds two kinds of listener: FieldEventListener gets interaction events (activation requests,
 * activation, deactivation, value modification, press return), and PropertyListener gets property
 * changes. Most setters compare the old and new value and fire only on a real change. Value
 * storage, the definition and the validation result are left to subclasses, which can report them
 * through fireValueChanged and fireAfterValidationStatusChanged.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field;

import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

import pl.com.dortavo.lib.commons.datasource.dataset.field.action.ActionItemProvider;
import pl.com.dortavo.lib.commons.datasource.valuecomparable.ValueComparable;

public abstract class AbstractField implements Field{
	
	final static Logger logger = Logger.getLogger(AbstractField.class);
	
	private ValuesProvider acceptableValuesProvider;
	private ActionItemProvider actionProvider;
	private boolean editable;
	/**
	 * Starts true while the other flags start false, so a new field is not editable, enabled or
	 * visible until those are set.
	 */
	private boolean editableDataSet = true;
	private boolean enabled;
	private final String fieldName;
	/**
	 * Shared by both listener kinds; getListeners returns a new array, so listeners added or
	 * removed during a dispatch do not change the loop already running.
	 */
	private final EventListenerList listenerList = new EventListenerList();
	private ValueComparable maxValue;
	private ValueComparable minValue;
	private Integer precision;
	private boolean required;
	private boolean supportPressReturn;
	private boolean unique;
	private boolean visible;
	
	public AbstractField(String fieldName){
		this.fieldName = fieldName;
	}
	
	/**
	 * Sprawdza, czy wartości różnią się (wg equals).
	 * @param o - stara wartość
	 * @param nv - nowa wartość
	 * @return - 
	 * 		true - gdy obiekty są różne
	 * 		false - gdy obiekty są równe lub oba są null
	 */
	protected final boolean hasChanged(Object o, Object nv){
		// Examples: (null, null) and ("a", "a") give false, while (null, "a") and ("a", null) give
		// true; equality is decided by the old value's equals.
		if (o != null && nv != null && o.equals(nv))
			return false;
		if (o == null && nv == null)
			return false;
		return true;
	}
	
	
	public final void addEventListener(FieldEventListener listener){
		listenerList.add(FieldEventListener.class, listener);
	}
	
	/**
	 * Przy dodaniu listenera nie ma generowanego przykładowego zdarzenia
	 */
	public final void addPropertyListener(PropertyListener listener){
		listenerList.add(PropertyListener.class, listener);
	}

	public ValuesProvider getAcceptableValuesProvider() {
		return acceptableValuesProvider;
	}

	public ActionItemProvider getActionProvider() {
		return actionProvider;
	}
	
	public final ValueComparable getMaxValue() {
		return maxValue;
	}

	public final ValueComparable getMinValue() {
		return minValue;
	}

	public final String getName() {
		return fieldName;
	}


	public Integer getPrecision() {
		return precision;
	}

	/**
	 * Effective editability: it is true only when both the field's own flag and the data set flag
	 * are true.
	 */
	public final boolean isEditable() {
		return editable && editableDataSet;
	}
	
	public boolean isEditableDataSet(){
		return editableDataSet;
	}

	public final boolean isEnabled(){
		return enabled;
	}

	public final boolean isRequired() {
		return required;
	}

	public final boolean isSupportPressReturn() {
		return supportPressReturn;
	}


	public final boolean isUnique() {
		return unique;
	}

	public final boolean isVisible() {
		return visible;
	}

	/**
	 * Reports that the field has become active; requestActivation, by contrast, only asks
	 * listeners to activate it.
	 */
	public final void notifyActivation() {
		logger.debug("Value of field: "+fieldName +" has activated.");
		this.fireOnActivated();
	}

	public final void notifyDeactivation() {
		logger.debug("Value of field: "+fieldName +" has deactivated.");
		this.fireOnDeactivated();
	}
	
	/**
	 * Ignored unless supportPressReturn has been set, and that flag starts false.
	 */
	public final void notifyPressReturn(){
		if (supportPressReturn){
			firePressReturn();
		}
	}
	
	public final void notifyValueModification() {
		logger.debug("Value of field: "+fieldName +" has modified.");
		this.fireOnValueModified();			
	}

	public final void removeEventListener(FieldEventListener listener) {
		listenerList.remove(FieldEventListener.class, listener);			
	}

	public final void removePropertyListener(PropertyListener listener) {
		listenerList.remove(PropertyListener.class, listener);
	}

	/**
	 * Only sends requestActivation to FieldEventListeners; the field changes none of its own state
	 * here.
	 */
	public void requestActivation(){
		fireActivate();
	}

	public void setAcceptableValuesProvider(ValuesProvider acceptableValuesProvider) {
		// While listeners handle acceptableValuesProviderChanged the field value is null;
		// afterwards the value read before the change is set back, so the subclass setValue runs
		// twice.
		if (hasChanged(this.acceptableValuesProvider, acceptableValuesProvider)) {
			this.acceptableValuesProvider = acceptableValuesProvider;
			// wartość jest czyszczona na czas zmiany providera i przywracana po powiadomieniu
			Object previousValue = getValue();
			this.setValue(null);
			this.fireAcceptableValuesProviderChanged();			
			this.setValue(previousValue);
		}			
	}
	
	/**
	 * Stored without any comparison or notification, so listeners learn of a new action provider
	 * only by reading it.
	 */
	public void setActionProvider(ActionItemProvider actionProvider) {
		this.actionProvider = actionProvider;
	}

	/**
	 * Fires whenever the own flag changes, even when isEditable() stays false because
	 * editableDataSet is false.
	 */
	public final void setEditable(boolean editable) {
		if (this.editable != editable) {
			this.editable = editable;
			this.fireAfterEditableChanged();						
		}
	}
	
	/**
	 * Fires only when the result of isEditable() changes: with editable false, toggling this flag
	 * fires nothing, and with editable true each toggle fires.
	 */
	public void setEditableDataSet(boolean editableDataSet){
		if (this.editableDataSet != editableDataSet){
			boolean oldEditable = isEditable();
			this.editableDataSet = editableDataSet;
			if (oldEditable != isEditable())
				this.fireAfterEditableChanged();
		}
	}
	
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			this.fireAfterEnabledChanged();						
		}
	}

	public final void setMaxValue(ValueComparable maxValue) {
		if (hasChanged(this.maxValue, maxValue)){
			this.maxValue = maxValue;						
			this.fireAfterMaxValueChanged();
		}
	}

	public final void setMinValue(ValueComparable minValue) {
		if (hasChanged(this.minValue, minValue)){
			this.minValue = minValue;
			this.fireAfterMinValueChanged();	
		}
	}

	/**
	 * Integers are compared with equals, so an equal Integer fires nothing; null clears the
	 * precision and fires only if one was set.
	 */
	public void setPrecision(Integer precision) {
		if (hasChanged(this.precision, precision)) {
			this.precision = precision;
			this.firePrecision();										
		}			
	}

	public void setRequired(boolean required) {
		if (this.required != required) {
			this.required = required;
			this.fireAfterRequiredChanged();						
		}
	}
	/**
	 * Changes the flag alone; no PropertyListener event exists for this property.
	 */
	public final void setSupportPressReturn(boolean supportPressReturn) {
		if (supportPressReturn != this.supportPressReturn) {
			this.supportPressReturn = supportPressReturn;
		}
	}
	
	public final void setUnique(boolean unique) {
		if (this.unique != unique) {
			this.unique = unique;
			this.fireAfterUniqueChanged();						
		}
	}
	
	
	public final void setVisible(boolean visible) {
		if (this.visible != visible) {
			this.visible = visible;
			this.fireAfterVisibleChanged();						
		}
	}

	/**
	 * Each fire method builds one FieldEvent, shares it among all listeners of that kind and calls
	 * them in the order getListeners returns.
	 */
	private void fireActivate(){
		FieldEventListener[] listeners = listenerList.getListeners(FieldEventListener.class);			
		FieldEvent ev = new FieldEvent (this);
		
		for (FieldEventListener l : listeners){
			l.requestActivation(ev);
		}
	}

	/*
	 * ********************************************* 
	 * Zdarzenia propertisowe 
	 * ********************************************* 
	 */
	private void fireAfterEditableChanged() {
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.afterEditableChanged(ev);
		}			
	}

	private void fireAfterEnabledChanged() {
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.afterEnabledChanged(ev);
		}					
	}

	/**
	 * Protected so subclasses can announce a provider change; setAcceptableValuesProvider calls it
	 * while the value is null.
	 */
	protected final void fireAcceptableValuesProviderChanged() {
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.acceptableValuesProviderChanged(ev);
		}						
	}

	private void fireAfterMaxValueChanged() {
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.afterMaxValueChanged(ev);
		}		
	}

	private void fireAfterMinValueChanged() {
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.afterMinValueChanged(ev);
		}			
	}

	private void fireAfterRequiredChanged() {
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.afterRequiredChanged(ev);
		}		
	}

	private void fireAfterUniqueChanged() {
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.afterUniqueChanged(ev);
		}		
	}

	private void fireAfterVisibleChanged() {
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.afterVisibleChanged(ev);
		}						
	}

	private void fireOnActivated(){
		FieldEventListener[] listeners = listenerList.getListeners(FieldEventListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (FieldEventListener l : listeners){
			l.activated(ev);
		}			
	}

	private void fireOnDeactivated(){
		FieldEventListener[] listeners = listenerList.getListeners(FieldEventListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (FieldEventListener l : listeners){
			l.deactivated(ev);
		}		
	}
	
	/**
	 * Delivered to FieldEventListeners as valueModifying, separate from the valueChanged property
	 * event.
	 */
	private void fireOnValueModified(){
		FieldEventListener[] listeners = listenerList.getListeners(FieldEventListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (FieldEventListener l : listeners){
			l.valueModifying(ev);
		}			
	}
	
	private void firePressReturn(){
		FieldEventListener[] listeners = listenerList.getListeners(FieldEventListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (FieldEventListener l : listeners){
			l.pressReturn(ev);
		}			
	}
	
	private void firePrecision() {
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.afterPrecisionChanged(ev);
		}						
	}

	/**
	 * Meant for subclasses, which hold the value; it reaches PropertyListeners only.
	 */
	protected final void fireValueChanged(){
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.valueChanged(ev);
		}							
	}

	/**
	 * Meant for subclasses that compute the validation result, since this class does not hold one.
	 */
	protected final void fireAfterValidationStatusChanged(){
		PropertyListener[] listeners = listenerList.getListeners(PropertyListener.class);			
		FieldEvent ev = new FieldEvent(this);
		
		for (PropertyListener l : listeners){
			l.afterValidationStatusChanged(ev);
		}			
	}
	
}
