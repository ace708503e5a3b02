/*
 * Event about one field of a data set; the DataSet is passed to EventObject as the source, and
 * getDataSet casts it back.
 */
package pl.com.dortavo.lib.commons.datasource.dataset;

import java.util.EventObject;

import pl.com.dortavo.lib.commons.datasource.dataset.field.Field;

public class DataSetEvent extends EventObject{
	private static final long serialVersionUID = 7388279866752607586L;

	private final Field field;
	
	public DataSetEvent (DataSet source, Field field){
		super(source);
		
		this.field = field;
	}
	
	public Field getField(){
		return field;
	}
	
	public DataSet getDataSet(){
		return (DataSet)getSource();
	}
}
