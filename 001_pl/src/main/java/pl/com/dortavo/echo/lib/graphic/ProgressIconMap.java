/*
 * HashMap of integer keys to progress icon references, with no added behaviour.
 */
package pl.com.dortavo.echo.lib.graphic;

import java.util.HashMap;

public class ProgressIconMap extends HashMap<Integer, ProgressIconReference> {

    private static final long serialVersionUID = 8564658990332128483L;
}
