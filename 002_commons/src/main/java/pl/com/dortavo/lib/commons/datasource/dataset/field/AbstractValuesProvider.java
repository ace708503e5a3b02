/*
 * Base for value lists that tell listeners which range of entries changed. Each fire method builds
 * a single ValuesProviderEvent with the start and end indices and a type (added, removed or
 * changed) and passes it to every registered ValuesProviderListener; subclasses call these methods
 * themselves.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field;

import javax.swing.event.EventListenerList;

public abstract class AbstractValuesProvider implements ValuesProvider {

	private EventListenerList listenerList;
	
	/**
	 * Created lazily, so a provider with no listeners allocates no list; every access goes through
	 * this getter.
	 */
	protected EventListenerList getListenerList() {
		if (listenerList == null) {
			listenerList = new EventListenerList();
		}
		
		return listenerList;
	}
	
	public void addValuesProviderListener(ValuesProviderListener vpl) {
		getListenerList().add(ValuesProviderListener.class, vpl);	
	}
	
	public void removeValuesProviderListener(ValuesProviderListener vpl) {
		getListenerList().remove(ValuesProviderListener.class, vpl);
	}
	
	/**
	 * start and end are passed on unchecked; whether end is inclusive is left to the caller and
	 * the listeners.
	 */
	protected void fireValuesAdded(int start, int end) {
		ValuesProviderListener[] listeners = getListenerList().getListeners(ValuesProviderListener.class);
		ValuesProviderEvent ev = new ValuesProviderEvent(this, start, end, ValuesProviderEvent.Type.added);
		
		for (ValuesProviderListener l : listeners) {
			l.valuesAdded(ev);
		}
	}
	
	protected void fireValuesRemoved(int start, int end) {
		ValuesProviderListener[] listeners = getListenerList().getListeners(ValuesProviderListener.class);
		ValuesProviderEvent ev = new ValuesProviderEvent(this, start, end, ValuesProviderEvent.Type.removed);
		
		for (ValuesProviderListener l : listeners) {
			l.valuesRemoved(ev);
		}		
	}
	
	protected void fireValuesChanged(int start, int end) {
		ValuesProviderListener[] listeners = getListenerList().getListeners(ValuesProviderListener.class);
		ValuesProviderEvent ev = new ValuesProviderEvent(this, start, end, ValuesProviderEvent.Type.changed);
		
		for (ValuesProviderListener l : listeners) {
			l.valuesChanged(ev);
		}				
	}
}
