/*
 * Event whose source is the Field that fired it; getField casts the source back.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field;

import java.util.EventObject;

public class FieldEvent extends EventObject{
	private static final long serialVersionUID = -4899393219853730675L;

	public FieldEvent(Field field){
		super(field);
	}
	
	public Field getField(){
		return (Field) getSource();
	}
	
}
