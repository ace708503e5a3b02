/*
 * Holds an arbitrary value and tells registered FlagListener objects, through Swing's
 * EventListenerList, each time the value is set.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import javax.swing.event.EventListenerList;

import pl.com.dortavo.lib.commons.datasource.dataset.flag.Flag;
import pl.com.dortavo.lib.commons.datasource.dataset.flag.FlagListener;

public class PojoFlag
  implements Flag
{
  private final EventListenerList listenerList;
  private Object value;
  
  public PojoFlag(Object value)
  {
    this.value = value;
    this.listenerList = new EventListenerList();
  }
  
  public void addFlagListener(FlagListener flagListener)
  {
    this.listenerList.add(FlagListener.class, flagListener);
  }
  
  public Object getValue()
  {
    return this.value;
  }
  
  public void removeFlagListener(FlagListener flagListener)
  {
    this.listenerList.remove(FlagListener.class, flagListener);
  }
  
  /**
   * Listeners are notified on every call, even when the new value equals the old one.
   */
  public void setValue(Object value)
  {
    this.value = value;
    
    fireValueChanged();
  }
  
  private void fireValueChanged()
  {
    // Each listener receives this flag and reads the new value through getValue.
    for (FlagListener listener : this.listenerList.getListeners(FlagListener.class)) {
      listener.flagChanged(this);
    }
  }
}
