/*
 * Definition of a pojo data set: field definitions kept both in insertion order and by name, plus
 * an optional id field definition.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.com.dortavo.lib.commons.datasource.dataset.def.DataSetDef;
import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDef;

class PojoDataSetDef implements DataSetDef {

    private final String name;

    private final ArrayList<FieldDef> fields = new ArrayList<FieldDef>();

    private final HashMap<String, FieldDef> fieldsMap = new HashMap<String, FieldDef>();

    private FieldDef idFieldDef;

    public PojoDataSetDef(String name) {
        this.name = name;
    }

    public void addFieldDef(FieldDef fieldDef) {
        fields.add(fieldDef);
        // Only PojoFieldDef instances get a back reference to this definition, and other FieldDef
        // types are stored as they are.
        if (fieldDef instanceof PojoFieldDef) {
            ((PojoFieldDef) fieldDef).setDataSetDef(this);
        }
        // A reused name appends a second entry to the list but replaces the map entry, so
        // getFieldDefList shows both while getFieldDef returns the later one.
        fieldsMap.put(fieldDef.getName(), fieldDef);
    }

    @Override
    public FieldDef getFieldDef(String name) {
        return fieldsMap.get(name);
    }

    @Override
    public List<? extends FieldDef> getFieldDefList() {
        return fields;
    }

    @Override
    public FieldDef getIdFieldDef() {
        return this.idFieldDef;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Not checked against the added definitions, so the id definition need not be in the list.
     */
    public void setIdFieldDef(FieldDef idFieldDef) {
        this.idFieldDef = idFieldDef;
    }

}
