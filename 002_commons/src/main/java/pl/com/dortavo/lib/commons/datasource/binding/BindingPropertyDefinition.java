/*
 * Describes a named binding property: its expected Java class and whether it is optional or
 * required.
 */
package pl.com.dortavo.lib.commons.datasource.binding;

public interface BindingPropertyDefinition {

	public enum PropertyDefinitionType{
		OPTIONAL,
		REQUIRED
	};
	
	public String getName();
	
	public PropertyDefinitionType getType();
	
	public Class<?> getPropertyClass();
	
}
