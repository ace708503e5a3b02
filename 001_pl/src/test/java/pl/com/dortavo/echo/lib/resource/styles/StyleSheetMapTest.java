/*
 * Starts the application and checks each of the three sheets in the style sheet map: every sheet
 * must define a "TableStyle" for SortTable that has selection enabled. It then checks that the
 * application begins on the default sheet. Switching by name must make the application return the
 * very object held in the map.
 */
package pl.com.dortavo.echo.lib.resource.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import nextapp.echo.app.StyleSheet;
import nextapp.echo.app.Table;

import org.junit.Test;

import pl.com.dortavo.echo.lib.BaseApplication;
import pl.com.dortavo.echo.lib.EchoTestSupport;
import pl.com.dortavo.echo.lib.component.SortTable;

/** Trzy style XP wczytują się i przełączają. */
public class StyleSheetMapTest {

	@Test
	public void xpThemesLoadAndSwitch() {
		BaseApplication app = EchoTestSupport.startApplication();
		StyleSheetMap map = StyleSheetMap.getInstance();
		assertEquals(3, map.getStyleSheetKeys().size());
		for (String name : map.getStyleSheetKeys()) {
			StyleSheet sheet = map.getStyleSheet(name);
			assertNotNull(name, sheet);
			assertEquals(Boolean.TRUE, sheet.getStyle("TableStyle", SortTable.class, true).get(Table.PROPERTY_SELECTION_ENABLED));
		}
		// assertSame rather than assertEquals, because the application must hand out the map's own
		// instance, not an equal copy.
		assertSame(map.getStyleSheet(StyleSheetMap.getDefaultStyleSheetName()), app.getStyleSheet());

		for (String name : map.getStyleSheetKeys()) {
			app.setCurrentStyleSheet(name);
			assertEquals(name, app.getCurrentStyleSheet());
			assertSame(map.getStyleSheet(name), app.getStyleSheet());
		}
	}
}
