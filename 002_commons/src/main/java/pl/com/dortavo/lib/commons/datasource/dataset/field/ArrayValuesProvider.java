/*
 * Fixed value list backed by the given array; a null array acts as empty, and any index outside
 * 0..length-1 yields null.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field;

public class ArrayValuesProvider extends AbstractValuesProvider{
	
	private final Object[] values;
	
	public ArrayValuesProvider(Object[] values) {
		this.values = values;
	}

	public int getSize() {
		return (values == null ? 0 : values.length);
	}

	public Object getValueAt(int index) {
		if (values == null || index < 0 || index >= values.length) {
			return null;
		}
		
		return values[index];
	}

}
