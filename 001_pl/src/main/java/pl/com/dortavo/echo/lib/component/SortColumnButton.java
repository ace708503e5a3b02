/*
 * Check box that mirrors a ButtonDescription: setting a description copies its model index, label,
 * selected state and table label (as the tooltip) onto the box, and keeps the description for
 * getDescription.
 */
package pl.com.dortavo.echo.lib.component;

import pl.com.dortavo.echo.lib.component.model.ButtonDescription;

public class SortColumnButton extends StrCheckBox {
  private static final long serialVersionUID = -19745485566784108L;

  private ButtonDescription description;

  private int modelIndex;

  public SortColumnButton(ButtonDescription description) {
    setDescription(description);
  }

  public ButtonDescription getDescription() {
    return description;
  }

  public int getModelIndex() {
    return modelIndex;
  }

  public void setDescription(ButtonDescription description) {
    this.description = description;
    // The index is copied into its own field, so it changes only when setDescription is called
    // again.
    this.modelIndex = description.getModelIndex();
    this.setText(description.getLabel());
    this.setSelected(description.isSelected());

    setToolTipText(description.getTableLabel());
  }

}
