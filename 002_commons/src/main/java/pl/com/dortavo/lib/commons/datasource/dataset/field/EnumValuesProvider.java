/*
 * Lists enum constants as values; a null array counts as empty and out-of-range indexes return
 * null.
 */
package pl.com.dortavo.lib.commons.datasource.dataset.field;

public class EnumValuesProvider extends AbstractValuesProvider {
	
	private final Enum<?>[] values;
	
	/**
	 * getDeclaringClass gives the enum type even for a constant with its own body, so all
	 * constants are listed.
	 */
	public EnumValuesProvider(Enum<?> type) {
		this((Enum[])type.getDeclaringClass().getEnumConstants());
	}
	
	public EnumValuesProvider(Enum<?>[] values) {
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
