/*
 * Tree with a hidden root, the TreeStyle style name and a DefaultTreeCellRenderer registered for
 * Object.class; selectFirstNode adds the root's first child to the selection.
 */
package pl.com.dortavo.echo.lib.component;

import nextapp.echo.extras.app.Tree;
import nextapp.echo.extras.app.tree.TreeModel;
import nextapp.echo.extras.app.tree.TreePath;

import pl.com.dortavo.echo.lib.component.tree.DefaultTreeCellRenderer;

public class StrTree extends Tree {

	private static final long serialVersionUID = 3727289428194180155L;

	public StrTree() {
		super();
		setDefaultRenderer(Object.class, new DefaultTreeCellRenderer());
		initComponents();
	}

	public void selectFirstNode() {
		TreeModel model = getModel();
		// Index 0 under the hidden root is the topmost visible node, but the path must still begin
		// at the root.
		Object firstNode = model.getChild(model.getRoot(), 0);
		if (firstNode != null) {
			TreePath path = new TreePath(new Object[] { model.getRoot(), firstNode });
			if (path != null) {
				getSelectionModel().addSelectionPath(path);
				setModel(model);
			}
		}
	}

	private void initComponents() {
		setRootVisible(false);
		setStyleName("TreeStyle");
	}

}
