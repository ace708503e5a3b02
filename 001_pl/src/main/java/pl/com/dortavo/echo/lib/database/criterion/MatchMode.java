/*
 * Named strategies that turn a search pattern into a LIKE pattern by adding % wildcards: EXACT
 * leaves the pattern unchanged, START appends %, END prepends %, and ANYWHERE does both. A static
 * block also registers each instance in a private map under its name.
 */
package pl.com.dortavo.echo.lib.database.criterion;

import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration of different styles of matching for string comparisons.
 * 
 */
public abstract class MatchMode {
	// strategy pattern
	private final String name;

	private static final Map<String, MatchMode> INSTANCES = new HashMap<String, MatchMode>();

	protected MatchMode(String name) {
		this.name = name;
	}

	public abstract String toMatchString(String pattern);

	public String toString() {
		return name;
	}

	public static final MatchMode EXACT = new MatchMode("EXACT") {
		public String toMatchString(String pattern) {
			return pattern;
		}
	};

	public static final MatchMode START = new MatchMode("START") {
		public String toMatchString(String pattern) {
			return pattern + '%';
		}
	};

	public static final MatchMode END = new MatchMode("END") {
		public String toMatchString(String pattern) {
			return '%' + pattern;
		}
	};

	/**
	 * For the pattern abc this gives %abc%.
	 */
	public static final MatchMode ANYWHERE = new MatchMode("ANYWHERE") {
		public String toMatchString(String pattern) {
			return '%' + pattern + '%';
		}
	};

	static {

		// Static initialisers run in textual order, so the four constants above already exist when
		// this block runs.
		INSTANCES.put( EXACT.name, EXACT );
		INSTANCES.put( END.name, END );
		INSTANCES.put( START.name, START );
		INSTANCES.put( ANYWHERE.name, ANYWHERE );
	}

}
