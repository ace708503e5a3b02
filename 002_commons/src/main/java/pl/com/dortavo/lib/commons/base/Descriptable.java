package pl.com.dortavo.lib.commons.base;

/**
 * Implemented by objects that can give a text description of themselves.
 */
public interface Descriptable {
	
	/**
	 * @return a <code>String</code> describing the object.
	 */
	public String getDescription();

}
