/*
 * Label that applies LabelSmallStyle at construction; subclasses replace that style in their own
 * constructors.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.app.Label;

public class StrLabel extends Label {
  private static final long serialVersionUID = 6648328502806485516L;

  public StrLabel() {
    initComponents();
  }

  private void initComponents() {
    setStyleName("LabelSmallStyle");
  }
}
