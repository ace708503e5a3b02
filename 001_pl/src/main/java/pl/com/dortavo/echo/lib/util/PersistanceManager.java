/*
 * Maps value classes to the classes that persist them, through one static table filled with
 * built-in pairs when the class loads. A lookup matches the exact class only, so a subclass of a
 * registered type gets null. Registration adds a pair only when the key has none yet, so neither
 * built-in nor earlier entries can be replaced.
 */
package pl.com.dortavo.echo.lib.util;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nextapp.echo.app.Extent;

import pl.com.dortavo.echo.lib.type.SplitPaneOrientationProperties;
import pl.com.dortavo.echo.lib.type.TJoinColumnMap;
import pl.com.dortavo.echo.lib.type.TSelectedDetailsColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnList;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.TTableColumnList;
import pl.com.dortavo.echo.lib.type.persistance.PerisistanceForSplitPaneOrientationProperties;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceClass;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceForDate;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceForExtent;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceForInteger;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceForString;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceForTJoinColumnMap;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceForTSelectedDetailsColumnList;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceForTSelectedTableColumnList;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceForTSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.persistance.PersistanceForTTableColumnList;

/**
 * Manager wyszukuje we wbudowanej bazie klase utrwalajaca dla klasy obiektu. Jeśli dla klasy nie ma definicji to null
 *
 */
public class PersistanceManager {

	private static Map<Class<?>, Class<? extends PersistanceClass<?>>> persistanceMap = new HashMap<Class<?>, Class<? extends PersistanceClass<?>>>();

	static {
		// Built-in pairs for the core value types, the table column and join types, Extent and
		// split pane orientation.
		persistanceMap.put(String.class, PersistanceForString.class);
		persistanceMap.put(Integer.class, PersistanceForInteger.class);
		persistanceMap.put(Date.class, PersistanceForDate.class);
		persistanceMap.put(TSelectedTableColumnList.class, PersistanceForTSelectedTableColumnList.class);
		persistanceMap.put(TSelectedDetailsColumnList.class, PersistanceForTSelectedDetailsColumnList.class);
                persistanceMap.put(TSelectedTableColumnOrderList.class, PersistanceForTSelectedTableColumnOrderList.class);
		persistanceMap.put(TTableColumnList.class, PersistanceForTTableColumnList.class);
		persistanceMap.put(TJoinColumnMap.class, PersistanceForTJoinColumnMap.class);
		persistanceMap.put(Extent.class, PersistanceForExtent.class);
                persistanceMap.put(SplitPaneOrientationProperties.class, PerisistanceForSplitPaneOrientationProperties.class);
	}

	private PersistanceManager() {
	}

	public static Class<? extends PersistanceClass<?>> getPersistanceClass(Class<?> clazz) {
		// Example: String.class gives PersistanceForString.class, while a class with no entry,
		// such as Long.class, gives null.
		return persistanceMap.get(clazz);
	}

	/**
	 * Example: registering Integer.class again is ignored, because the built-in pair maps it to
	 * PersistanceForInteger.
	 */
	public static void registerPersistance(Class<?> key, Class<? extends PersistanceClass<?>> persistenceClass) {
		//regesrujemy tylko te, ktore nie zostaly uprzednio wxsplicitnie zadeklarowane
		if (getPersistanceClass(key) == null) {
			// A null value stored here reads back as null, so a later call can still register this
			// key.
			persistanceMap.put(key, persistenceClass);
		}
	}
}
