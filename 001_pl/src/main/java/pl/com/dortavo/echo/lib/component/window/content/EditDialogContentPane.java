/*
 * Abstract base for an edit-dialog content pane that shows one data object: subclasses fill their
 * components from it, supply an EditPaneModel and validate input. Components report changes
 * through the listener from getPropertyProcessor, which passes each new value to the model under
 * the component's id. The model's modify events in turn set the modified flag. While setDataObject
 * fills components, forwarding is switched off, so loading a data object does not count as an
 * edit.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;

import pl.com.dortavo.echo.lib.component.window.content.model.EditPaneModel;
import pl.com.dortavo.echo.lib.event.ModifyEvent;
import pl.com.dortavo.echo.lib.event.ModifyListener;
import pl.com.dortavo.echo.lib.exception.MessageException;

public abstract class EditDialogContentPane extends ContentPane {

  private static final long serialVersionUID = -1081273477393829032L;
  private Object dataObject;
  private boolean ignoreChangeEvents = false;
  private EditPaneModel model;
  private PropertyChangeListener propertyProcessor;

  private boolean modified;
  
  public Object getDataObject() {
    return dataObject;
  }

  public boolean isModified() {
    return this.modified;
  }

  public void setDataObject(Object dataObject) {
    this.dataObject = dataObject;
    setIgnoreChangeEvents(true);
    fillComponents(dataObject);
    setIgnoreChangeEvents(false);
  }
  
  public void setModified(boolean modified) {
    this.modified = modified;
  }
  
  public abstract void validateValues() throws MessageException;

  protected abstract void fillComponents(Object dataObject);

  /**
   * The model is created once, on first use; the modify listener is added at that moment, so the
   * flag follows the model from then on.
   */
  protected EditPaneModel getModel() {
    if(model==null){
      model = initModel();
      model.addModifyListener(new ModifyListener(){
        public void modified(ModifyEvent event) {
          modified = event.isModified();
        }});
    }
    return model;
  }

  /**
   * Created once and shared, so subclasses can attach the same listener to every component.
   */
  protected PropertyChangeListener getPropertyProcessor() {
    if(propertyProcessor==null){
      propertyProcessor = new InternalPropertyProcessor();
    }
    return propertyProcessor;
  }

  protected abstract EditPaneModel initModel();

  protected boolean isIgnoreChangeEvents() {
    return ignoreChangeEvents;
  }

  protected void setIgnoreChangeEvents(boolean ignoreChangeEvents) {
    this.ignoreChangeEvents = ignoreChangeEvents;
  }

  protected class InternalPropertyProcessor implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent event) {
      Component source = (Component) event.getSource();
      // Components without an id are skipped, since the id is the property key the model is
      // updated with.
      if ((source.getId() != null) && (!isIgnoreChangeEvents())) {
        getModel().updateProperty(source.getId(), event.getNewValue());
      }
    }
  }
}
