/*
 * Process-wide holder of one file-name filter instance. The instance is created eagerly with the
 * class and is handed out by getDefaultFilter to every caller.
 */
package pl.com.dortavo.echo.lib.util.filter;

import pl.com.dortavo.echo.lib.ui.fileupload.FileNameFilter;
import pl.com.dortavo.echo.lib.ui.fileupload.FileNameFilterImpl;

/**
 * Dostawca filtra nazw plików (singleton); domyślnym filtrem jest {@link FileNameFilterImpl}.
 */
public class FileNameFilterProvider {

	private static final FileNameFilterProvider INSTANCE = new FileNameFilterProvider();

	/**
	 * Created once per provider, so every caller receives the same filter object.
	 */
	private final FileNameFilter defaultFilter = new FileNameFilterImpl();

	public static FileNameFilterProvider getInstance() {
		return INSTANCE;
	}

	public FileNameFilter getDefaultFilter() {
		return defaultFilter;
	}
}
