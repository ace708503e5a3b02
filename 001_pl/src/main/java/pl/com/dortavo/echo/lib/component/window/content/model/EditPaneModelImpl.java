/*
 * Tracks edit-pane properties in two maps. initProperty writes a value into both the initial map
 * and the current map, while updateProperty writes only the current map and then compares the new
 * value with the initial one. Each update notifies every registered ModifyListener with a flag
 * that is false only when the new value equals the initial value. The maps and the listener list
 * are created lazily on first access.
 */
package pl.com.dortavo.echo.lib.component.window.content.model;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

import nextapp.echo.app.event.EventListenerList;

import pl.com.dortavo.echo.lib.event.ModifyEvent;
import pl.com.dortavo.echo.lib.event.ModifyListener;

public class EditPaneModelImpl implements EditPaneModel {

	private Map<String, Object> dataMap; /* Map for updated Data */
	private Map<String, Object> initMap; /* Map for initial data */
	private EventListenerList listenerList;
	
	public void addModifyListener(ModifyListener listener) {
		getListenerList().addListener(ModifyListener.class, listener);
	}

	public Map<String, Object> getDataMap() {
		if(dataMap == null) {
			dataMap = new HashMap<String, Object>();
		}
		return dataMap;
	}
	
	public Map<String, Object> getInitMap() {
		if(initMap == null) {
			initMap = new HashMap<String, Object>();
		}
		return initMap;
	}
	
	public void initProperty(String key, Object value) {
		getDataMap().put(key, value);
		getInitMap().put(key, value);
	}
	
	public void removeModifyListener(ModifyListener listener) {
		getListenerList().removeListener(ModifyListener.class, listener);
	}
	
	public void updateProperty(String key, Object value) {
		Object object = getInitMap().get(key);
		getDataMap().put(key, value);
		
		// A null on either side counts as modified, so a key that was never initialised fires
		// true, and so does a null update even when the initial value is also null.
		if(object != null && value != null && object.equals(value)) {
			fireBeanChanged(false);
		} else {
			fireBeanChanged(true);
		}
	}
	
	protected void fireBeanChanged(boolean modified) {
		EventListener[] listeners = getListenerList().getListeners(ModifyListener.class);
		ModifyEvent me = new ModifyEvent(this, modified);
		for (EventListener l : listeners) {
			((ModifyListener) l).modified(me);
		}
	}	
	
    protected EventListenerList getListenerList() {
        if (listenerList == null) {
            listenerList = new EventListenerList();
        }
        return listenerList;
    }	
	
}
