/*
 * Select field backed by a StrListModel that carries an allow-empty-item flag. The flag is kept in
 * a field and pushed into the current model, and each new item list gets a fresh model built with
 * the flag.
 */
package pl.com.dortavo.echo.lib.component;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo.app.SelectField;

import pl.com.dortavo.echo.lib.list.StrListModel;

public class StrComboBox extends SelectField {
  private static final long serialVersionUID = -1599280530097172335L;

  private boolean allowEmptySelection;
  private StrListModel model;

  public StrComboBox() {
    initComponents();

    // Runs before setList, so the first model is built with empty items disallowed.
    setAllowEmptyItem(false);
    setList(new ArrayList<Object>());
  }

  public boolean isAllowEmptyItem() {
    return allowEmptySelection;
  }

  public void setAllowEmptyItem(boolean allowEmptySelection) {
    this.allowEmptySelection = allowEmptySelection;

    if (getModel() instanceof StrListModel) {
      StrListModel strListModel = (StrListModel) getModel();
      strListModel.setAllowEmptySelection(allowEmptySelection);
    }
  }

  public void setList(List<?> items) {
    model = new StrListModel(items, isAllowEmptyItem());
    setModel(model);
    // A new list starts with no item selected.
    setSelectedIndex(-1);
  }

  private void initComponents() {
    setStyleName("SelectFieldStyle");
  }
}
