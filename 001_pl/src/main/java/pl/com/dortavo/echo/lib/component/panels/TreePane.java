/*
 * Builds a two-part split pane: the first part holds a labelled combo box of groups, and the
 * second holds a single-selection tree inside two framing border panes. Callers supply the combo
 * box list, its renderer and the tree model, and subscribe to combo box actions, tree actions and
 * tree selection changes through delegating methods. The constructor binds resources to the client
 * locale, creates the components, sets the label text from res and finally sets the tree's
 * selection mode, so each step has what the earlier ones created.
 */
package pl.com.dortavo.echo.lib.component.panels;

import java.util.List;

import nextapp.echo.app.Color;
import nextapp.echo.app.Column;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.FillImageBorder;
import nextapp.echo.app.Insets;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.event.ChangeListener;
import nextapp.echo.app.list.ListCellRenderer;
import nextapp.echo.extras.app.BorderPane;
import nextapp.echo.extras.app.tree.TreeModel;
import nextapp.echo.extras.app.tree.TreePath;
import nextapp.echo.extras.app.tree.TreeSelectionModel;

import pl.com.dortavo.echo.lib.component.StrComboBox;
import pl.com.dortavo.echo.lib.component.StrLabelMedium;
import pl.com.dortavo.echo.lib.component.StrSplitPane;
import pl.com.dortavo.echo.lib.component.StrTree;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class TreePane extends ContentPane {

	private static final long serialVersionUID = 8245660416352233727L;
	private StrLabelMedium groupLabel;
	private StrComboBox grupyComboBox;
	@ResourceContainer
	private Res res;
	private StrSplitPane splitPane;
	private StrTree tree;

	public TreePane() {
		super();
		ResourceManager.bind(this, ClientLocale.getCurrent());
		initComponents();
		initResources();
		initTree();
	}

	public void addGrupyComboBoxActionListener(final ActionListener actionListener) {
		grupyComboBox.addActionListener(actionListener);
	}

	public void addTreeActionListener(final ActionListener actionListener) {
		tree.addActionListener(actionListener);
	}

	public void addTreeChangeListener(final ChangeListener changeListener) {
		tree.getSelectionModel().addChangeListener(changeListener);
	}

	public TreePath getFirstTreePath() {
		return getTreePathForRow(0);
	}

	public TreePath getTreePathForRow(final int row) {
		return tree.getPathForRow(row);
	}

	public TreePath getTreeSelectionPath() {
		return tree.getSelectionModel().getSelectionPath();
	}

	public void removeGrupyComboBoxActionListener(final ActionListener actionListener) {
		grupyComboBox.removeActionListener(actionListener);
	}

	public void removeTreeActionListener(final ActionListener actionListener) {
		tree.removeActionListener(actionListener);
	}

	public void selectFirstNode() {
		tree.selectFirstNode();
	}

	public void setGrupyComboBoxRenderer(final ListCellRenderer listCellRenderer) {
		grupyComboBox.setCellRenderer(listCellRenderer);
	}

	public void setGrupyComboBoxVisible(final boolean grupyComboBoxVisible) {
		grupyComboBox.setVisible(grupyComboBoxVisible);
		// The separator position follows the combo box: 48 when it is shown and 20 when hidden,
		// replacing the 44 px set in initComponents.
		splitPane.setVerticalSeparatorPosition((grupyComboBoxVisible) ? new Extent(48) : new Extent(20));
	}

	/**
	 * The list goes to the combo box first, and only a list with at least one entry gets its first
	 * item selected; this method makes no selection for an empty list.
	 */
	public void setGrupyList(final List<?> list) {
		grupyComboBox.setList(list);
		if (list.size() > 0) {
			grupyComboBox.setSelectedIndex(0);
		}
	}

	public void setTreeModel(final TreeModel model) {
		tree.setModel(model);
	}

	private void initComponents() {

		splitPane = new StrSplitPane();
		splitPane.setStyleName("StrSplitPane");
		// Zero-sized separator; the 44 px vertical position holds until setGrupyComboBoxVisible
		// changes it.
		splitPane.setSeparatorWidth(new Extent(0, Extent.PX));
		splitPane.setVerticalSeparatorPosition(new Extent(44, Extent.PX));
		splitPane.setFirstComponentOrientationStringRepresentation("up");
		splitPane.setSeparatorHeight(new Extent(0, Extent.PX));
		add(splitPane);

		Column column = new Column();
		// Insets of 4 px on the left, top and right and none at the bottom, with 4 px of spacing
		// between the label and the combo box.
		column.setInsets(new Insets(new Extent(4, Extent.PX), new Extent(4, Extent.PX), new Extent(4,
				Extent.PX), new Extent(0, Extent.PX)));
		column.setCellSpacing(new Extent(4, Extent.PX));
		splitPane.add(column);

		groupLabel = new StrLabelMedium();
		// Overwritten by res.groupLabelText in initResources.
		groupLabel.setText("groups");
		column.add(groupLabel);

		grupyComboBox = new StrComboBox();
		grupyComboBox.setWidth(new Extent(200, Extent.PX));
		column.add(grupyComboBox);

		// Same double frame as in TablePane, with a 4 px empty outer margin and a white inner pane
		// framed by a 1 px grey border.
		BorderPane borderPane1 = new BorderPane();
		borderPane1.setBorder(new FillImageBorder(null,
				new Insets(new Extent(4, Extent.PX)), new Insets(new Extent(4, Extent.PX))));
		splitPane.add(borderPane1);

		BorderPane borderPane2 = new BorderPane();
		borderPane2.setBackground(Color.WHITE);
		borderPane2.setBorder(new FillImageBorder(new Color(0xc0c0c0),
				new Insets(new Extent(1, Extent.PX)), new Insets(new Extent(1, Extent.PX))));
		borderPane1.add(borderPane2);

		tree = new StrTree();
		tree.setWidth(new Extent(100, Extent.PERCENT));
		borderPane2.add(tree);
	}

	private void initResources() {
		groupLabel.setText(res.groupLabelText);
	}

	private void initTree() {
		// With single selection, getTreeSelectionPath covers the whole selection rather than the
		// first of several paths.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Holds the label text read by initResources, which runs after ResourceManager.bind in the
	 * constructor.
	 */
	private class Res {
		private String groupLabelText;

	}
}
