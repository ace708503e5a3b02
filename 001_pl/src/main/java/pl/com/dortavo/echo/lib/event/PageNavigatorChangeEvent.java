/*
 * Event carrying a page navigator's new state: page index, total page count, whether a next page
 * exists and whether page counting is enabled; all four are final and set only by the constructor.
 */
package pl.com.dortavo.echo.lib.event;

import java.util.EventObject;

public class PageNavigatorChangeEvent extends EventObject {

	private static final long serialVersionUID = 2686975909571108695L;
	private final int newPageIndex;
	private final boolean nextPageAvailable;
	private final int totalPages;
	private final boolean pageCountingEnalbed;

	/**
	 * The parameter order puts totalPages before nextPageAvailable, unlike the field order.
	 */
	public PageNavigatorChangeEvent(Object source, int newPageIndex, int totalPages, boolean nextPageAvailable,
			boolean pageCountingEnalbed) {
		super(source);
		this.newPageIndex = newPageIndex;
		this.nextPageAvailable = nextPageAvailable;
		this.totalPages = totalPages;
		this.pageCountingEnalbed = pageCountingEnalbed;
	}

	public int getNewPageIndex() {
		return newPageIndex;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public boolean isNextPageAvailable() {
		return nextPageAvailable;
	}

	public boolean isPageCountingEnalbed() {
		return pageCountingEnalbed;
	}

}
