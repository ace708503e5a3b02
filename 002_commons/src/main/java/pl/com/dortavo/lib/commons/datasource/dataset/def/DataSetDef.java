package pl.com.dortavo.lib.commons.datasource.dataset.def;

import java.util.List;

import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDef;

/**
 * Interfejs opisuje definicje obiektu w spojeniu z formatem danych
 */
public interface DataSetDef {

	public String getName();
	
	public FieldDef getFieldDef(String name);
	
	public List<? extends FieldDef> getFieldDefList();
	
	/**
	 * Definition of the field that identifies records of this data set.
	 */
	public FieldDef getIdFieldDef();
	
}
