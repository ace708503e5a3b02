/*
 * Exposes a plain Java object as a data set. Each registered PojoFieldImpl wraps one reflected
 * member of the pojo, and the set relays field events to its DataSetListeners. When a field's
 * value changes and autoUpdatePojo is on, the value is written back into the pojo before listeners
 * receive fieldChanged. updatePojoValues and updateFieldsValues copy all values in bulk, toward
 * the pojo or toward the fields. The set-level editable flag is pushed into each field when it is
 * added, and again whenever setEditable changes it. Reflection errors are logged as warnings and
 * do not stop a loop.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import java.util.Collection;

import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

import pl.com.dortavo.lib.commons.datasource.dataset.DataSetEvent;
import pl.com.dortavo.lib.commons.datasource.dataset.DataSetListener;
import pl.com.dortavo.lib.commons.datasource.dataset.field.FieldEvent;
import pl.com.dortavo.lib.commons.datasource.dataset.field.FieldEventAdapter;
import pl.com.dortavo.lib.commons.datasource.dataset.field.PropertyAdapter;
import pl.com.dortavo.lib.commons.datasource.dataset.flag.Flag;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationResult;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.impl.ValidationResultImpl;
import pl.com.dortavo.lib.commons.util.OrderMap;

/**
 * Implementacja <code>DataSet</code> oparta o obiekt pojo.
 * 
 */
class PojoDataSet implements pl.com.dortavo.lib.commons.datasource.dataset.DataSet {

    private final static Logger logger = Logger.getLogger(PojoDataSet.class);

    private final String name;

    /**
     * Fields keyed by name. addField fills this map, and getFields, updateEditableFieldProperty
     * and the bulk copy methods iterate its values.
     */
    private final OrderMap<String, PojoFieldImpl> fieldMap;

    /**
     * Flags keyed by the name passed to addFlag, which need not match anything on the flag itself.
     * getFlag and getDefaultFlag read this same map.
     */
    private final OrderMap<String, PojoFlag> flagMap;

    /**
     * Holds only DataSetListener entries, and each fire method takes an array snapshot of them.
     */
    private final EventListenerList listenerList;

    /**
     * A single instance handed out by getValidationStatus, so all callers share and mutate the
     * same result.
     */
    private final ValidationResultImpl validationResult = new ValidationResultImpl();

    /**
     * Domyslna definicja zbioru danych.
     */
    private PojoDataSetDef pojoDataSetDef;

    /**
     * Obiekt pojo.
     */
    private final Object pojo;

    /**
     * Czy uaktualnic obiekt pojo.
     */
    private boolean autoUpdatePojo = true;

    /**
     * Czy mozna edytowac informacje dla zbioru.
     */
    private boolean editable = true;

    /**
     * The pojo reference is fixed for the life of the set. The field and flag maps start empty and
     * are filled by addField and addFlag.
     */
    public PojoDataSet(String name, Object pojo) {
        this.name = name;
        this.pojo = pojo;
        fieldMap = new OrderMap<String, PojoFieldImpl>();
        flagMap = new OrderMap<String, PojoFlag>();
        listenerList = new EventListenerList();
    }

    /**
     * Replaces rather than accumulates: a later call overwrites the definition set by an earlier
     * one.
     */
    public void addDataSetDef(PojoDataSetDef dataSetDef) {
        setDefaultDataSetDef(dataSetDef);
    }

    @Override
    public void addDataSetListener(DataSetListener listener) {
        listenerList.add(DataSetListener.class, listener);
    }

    /**
     * Nothing here detaches the listeners of a field that a later field with the same name
     * replaces in the map.
     */
    void addField(PojoFieldImpl field) {
        fieldMap.put(field.getName(), field);
        // setEditable propagates only on a change, so without this push a field added after
        // setEditable(false) would miss the flag.
        field.setEditableDataSet(editable);
        // Relays activation, deactivation and in-progress modification of the field as
        // fieldActivated, fieldDeactivated and fieldModified on this set's listeners.
        field.addEventListener(new FieldEventAdapter() {

            @Override
            public void activated(final FieldEvent event) {
                fireFieldActivated(event.getField());
            }

            @Override
            public void deactivated(final FieldEvent event) {
                fireFieldDeactivated(event.getField());
            }

            @Override
            public void valueModifying(final FieldEvent event) {
                fireFieldModified(event.getField());
            }

        });

        field.addPropertyListener(new PropertyAdapter() {

            @Override
            public void valueChanged(FieldEvent event) {
                // The pojo is updated before fieldChanged fires, so listeners that read the pojo
                // see the new value. The casts rely on the event's field being the PojoFieldImpl
                // registered here.
                if (isAutoUpdatePojo()) {
                    updateValuePojo((PojoField) event.getField());
                }
                fireFieldChanged(event.getField());
            }

            @Override
            public void afterValidationStatusChanged(FieldEvent event) {
            	fireValidationResultChanged(event.getField());
            }

        });
    }

    public void addFlag(String name, PojoFlag flag) {
        flagMap.put(name, flag);
    }

    public PojoDataSetDef getDefaultDataSetDef() {
        return pojoDataSetDef;
    }

    public PojoFlag getDefaultFlag(String name) {
        return flagMap.get(name);
    }

    @Override
    public pl.com.dortavo.lib.commons.datasource.dataset.field.Field getField(String name) {
        return fieldMap.get(name);
    }

    @Override
    public Collection<? extends PojoField> getFields() {
        return fieldMap.getValueList();
    }

    @Override
    public Flag getFlag(String name) {
        return flagMap.get(name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ValidationResult getValidationStatus() {
        return validationResult;
    }

    public boolean isAutoUpdatePojo() {
        return autoUpdatePojo;
    }

    /**
     * Czy mozna aktualizowac wartosci pol.
     * 
     * @see pl.com.dortavo.lib.commons.datasource.dataset.DataSet#isEditable()
     */
    @Override
    public boolean isEditable() {
        return this.editable;
    }

    @Override
    public void removeDataSetListener(DataSetListener listener) {
        listenerList.remove(DataSetListener.class, listener);
    }

    /**
     * Ustawienie, czy pole POJO ma byc aktualizowane.
     */
    public void setAutoUpdatePojo(boolean autoUpdatePojo) {
        this.autoUpdatePojo = autoUpdatePojo;
    }

    public void setDefaultDataSetDef(PojoDataSetDef pojoDataSetDef) {
        this.pojoDataSetDef = pojoDataSetDef;
    }

    /**
     * Ustawienie czy można edytować informacje dla seta. Nadpisanie informacji w
     * polach.
     * 
     * @see pl.com.dortavo.lib.commons.datasource.dataset.DataSet#setEditable(boolean)
     */
    @Override
    public void setEditable(boolean editable) {
        // Fields are touched only on an actual change, so repeated calls with the same value do
        // nothing.
        if (this.editable != editable) {
            this.editable = editable;
            updateEditableFieldProperty();
        }
    }

    /**
     * Aktualizowanie wartosci pojo.
     */
    public void updatePojoValues() {
        // Copies every field value into the pojo, whatever the autoUpdatePojo setting.
        for (PojoField field : getFields()) {
            updateValuePojo(field);
        }
    }

    /**
     * Reverse of updatePojoValues: reads each member from the pojo and passes it to the field's
     * setValue. A member that cannot be read is logged and skipped, and the remaining fields are
     * still processed.
     */
    public void updateFieldsValues() {
        for (PojoField field : getFields()) {
            try {
                field.setValue(((PojoFieldImpl) field).getField().get(pojo));
            } catch (IllegalArgumentException e) {
                logger.warn(e);
            } catch (IllegalAccessException e) {
                logger.warn(e);
            }
        }
    }

    private void fireFieldActivated(pl.com.dortavo.lib.commons.datasource.dataset.field.Field field) {
        // getListeners returns a fresh array, so a listener added or removed during dispatch does
        // not disturb this loop. One event object is shared by all listeners, and the other fire
        // methods follow the same pattern.
        DataSetListener[] list = listenerList.getListeners(DataSetListener.class);
        DataSetEvent evt = new DataSetEvent(this, field);
        for (DataSetListener listener : list) {
            listener.fieldActivated(evt);
        }
    }

    private void fireFieldChanged(pl.com.dortavo.lib.commons.datasource.dataset.field.Field field) {
        DataSetListener[] list = listenerList.getListeners(DataSetListener.class);
        DataSetEvent evt = new DataSetEvent(this, field);
        for (DataSetListener listener : list) {
            listener.fieldChanged(evt);
        }
    }

    private void fireFieldDeactivated(pl.com.dortavo.lib.commons.datasource.dataset.field.Field field) {
        DataSetListener[] list = listenerList.getListeners(DataSetListener.class);
        DataSetEvent evt = new DataSetEvent(this, field);
        for (DataSetListener listener : list) {
            listener.fieldDeactivated(evt);
        }
    }

    private void fireValidationResultChanged(pl.com.dortavo.lib.commons.datasource.dataset.field.Field field) {
        DataSetListener[] list = listenerList.getListeners(DataSetListener.class);
        DataSetEvent evt = new DataSetEvent(this, field);
        for (DataSetListener listener : list) {
            listener.validationResultChanged(evt);
        }
    }

    private void fireFieldModified(pl.com.dortavo.lib.commons.datasource.dataset.field.Field field) {
        DataSetListener[] list = listenerList.getListeners(DataSetListener.class);
        DataSetEvent evt = new DataSetEvent(this, field);
        for (DataSetListener listener : list) {
            listener.fieldModified(evt);
        }
    }

    /**
     * Uaktualnienie informacji o tym, czy mozna edytowac wartosci pol.
     */
    private void updateEditableFieldProperty() {
        // The cast back to PojoFieldImpl holds because addField accepts only that type.
        for (PojoField field : fieldMap.getValueList()) {
            ((PojoFieldImpl) field).setEditableDataSet(this.editable);
        }
    }

    /**
     * Aktualizowanie wartości pojo na podstawie wartosci Fielda.
     * 
     * @param field
     */
    private void updateValuePojo(PojoField field) {
        // Writes the field's current value into the pojo member. On a type mismatch or an
        // inaccessible member, the error is logged and the pojo keeps its old value.
        try {
            ((PojoFieldImpl) field).getField().set(pojo, field.getValue());
        } catch (IllegalArgumentException e) {
            logger.warn(e);
        } catch (IllegalAccessException e) {
            logger.warn(e);
        }
    }

}
