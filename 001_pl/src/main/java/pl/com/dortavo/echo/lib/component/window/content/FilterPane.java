/*
 * Builds a filter window pane: a split pane whose top part, 20 px high, holds a header row with
 * field, condition and value labels, and whose bottom part holds a column of condition rows. The
 * column starts with a single ConditionColumn. Callers reach that first row through
 * getStartCondition and the column through getConditionsColumn, where they can add further rows.
 * Label texts start as placeholders and are replaced with localized texts from res once the
 * components exist.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import nextapp.echo.app.Color;
import nextapp.echo.app.Column;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Insets;
import nextapp.echo.app.Row;
import nextapp.echo.app.layout.RowLayoutData;
import nextapp.echo.app.layout.SplitPaneLayoutData;

import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.component.StrSplitPane;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class FilterPane extends ContentPane {

  private static final long serialVersionUID = -7789318433865287703L;
  private StrLabelMedium conditionLabel;
  private Column conditionsColumn;
  private StrLabelMedium fieldLabel;
  @ResourceContainer
  private Res res;
  private ConditionColumn startCondition;
  private StrLabelMedium valueLabel;

  /**
   * bind must run before initResources reads res, and initComponents must run before it so the
   * labels exist.
   */
  public FilterPane() {
    ResourceManager.bind(this, ClientLocale.getCurrent());
    initComponents();
    initResources();
  }

  public Column getConditionsColumn() {
    return conditionsColumn;
  }

  public ConditionColumn getStartCondition() {
    return startCondition;
  }

  private void initComponents() {
    final StrSplitPane splitPane = new StrSplitPane();
    splitPane.setStyleName("StrSplitPane");
    // The 20 px separator position, together with the "up" orientation, keeps the header row in a
    // 20 px pane at the top.
    splitPane.setVerticalSeparatorPosition(new Extent(20, Extent.PX));
    splitPane.setFirstComponentOrientationStringRepresentation("up");
    add(splitPane);

    final Row headerRow = new Row();
    final SplitPaneLayoutData headerRowLayoutData = new SplitPaneLayoutData();
    // Gives the header row 2 px of top padding above the labels.
    headerRowLayoutData.setInsets(new Insets(new Extent(0, Extent.PX),
        new Extent(2, Extent.PX), new Extent(0, Extent.PX), new Extent(0,
            Extent.PX)));
    headerRowLayoutData.setBackground(new Color(0xf6f6cf));
    headerRow.setLayoutData(headerRowLayoutData);
    splitPane.add(headerRow);

    fieldLabel = new StrLabelMedium();
    // Placeholder texts, replaced by initResources.
    fieldLabel.setText("field");
    final RowLayoutData fieldLabelLayoutData = new RowLayoutData();
    // The left insets of 30, 160 and 80 px set the horizontal spacing of the three labels along
    // the header row.
    fieldLabelLayoutData.setInsets(new Insets(new Extent(30, Extent.PX),
        new Extent(0, Extent.PX), new Extent(0, Extent.PX), new Extent(0,
            Extent.PX)));
    fieldLabel.setLayoutData(fieldLabelLayoutData);
    headerRow.add(fieldLabel);

    conditionLabel = new StrLabelMedium();
    conditionLabel.setText("condition");
    final RowLayoutData conditionLabelLayoutData = new RowLayoutData();
    conditionLabelLayoutData.setInsets(new Insets(new Extent(160, Extent.PX),
        new Extent(0, Extent.PX), new Extent(0, Extent.PX), new Extent(
            0, Extent.PX)));
    conditionLabel.setLayoutData(conditionLabelLayoutData);
    headerRow.add(conditionLabel);

    valueLabel = new StrLabelMedium();
    valueLabel.setText("value");
    final RowLayoutData valueLabelLayoutData = new RowLayoutData();
    valueLabelLayoutData.setInsets(new Insets(new Extent(80, Extent.PX),
        new Extent(0, Extent.PX), new Extent(0, Extent.PX), new Extent(0,
            Extent.PX)));
    valueLabel.setLayoutData(valueLabelLayoutData);
    headerRow.add(valueLabel);

    // Holds the condition rows with 4 px padding; it is exposed so callers can add or remove rows
    // below the first one.
    conditionsColumn = new Column();
    final SplitPaneLayoutData conditionsColumnLayoutData = new SplitPaneLayoutData();
    conditionsColumnLayoutData.setInsets(new Insets(new Extent(4,
        Extent.PX)));
    conditionsColumn.setLayoutData(conditionsColumnLayoutData);
    splitPane.add(conditionsColumn);

    // The pane creates the first row but does not give it a column list or mark it as the first
    // condition; callers do that through getStartCondition.
    startCondition = new ConditionColumn();
    conditionsColumn.add(startCondition);

  }

  private void initResources() {
    fieldLabel.setText(res.fieldLabelText);
    conditionLabel.setText(res.conditionLabelText);
    valueLabel.setText(res.valueLabelText);
  }

  private class Res {

    private String fieldLabelText;
    private String conditionLabelText;
    private String valueLabelText;
  }

}
