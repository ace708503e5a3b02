package pl.com.dortavo.echo.lib.list;

import java.util.List;

import nextapp.echo.app.list.AbstractListModel;

/**
 * Model listy dla {@link pl.com.dortavo.echo.lib.component.StrComboBox}: elementy podanej listy,
 * poprzedzone pustym elementem, gdy dozwolony jest pusty wybór. Lista może być null (brak elementów).
 */
public class StrListModel extends AbstractListModel {

	private static final long serialVersionUID = 1L;

	/** Pusty element listy. */
	private static final String EMPTY_ITEM = "";

	private final List<?> items;

	private boolean allowEmptySelection;

	public StrListModel(List<?> items, boolean allowEmptySelection) {
		this.items = items;
		this.allowEmptySelection = allowEmptySelection;
	}

	public void setAllowEmptySelection(boolean allowEmptySelection) {
		if (this.allowEmptySelection != allowEmptySelection) {
			this.allowEmptySelection = allowEmptySelection;
			fireContentsChanged(0, size());
		}
	}

	public Object get(int index) {
		if (allowEmptySelection) {
			if (index == 0) {
				return EMPTY_ITEM;
			}
			return items.get(index - 1);
		}
		return items.get(index);
	}

	public int size() {
		int size = items == null ? 0 : items.size();
		return allowEmptySelection ? size + 1 : size;
	}
}
