/*
 * Adapts a tree of TreeNode objects to the Echo Tree's one-column model by casting each node and
 * delegating to it. Objects that are not TreeNodes act as empty leaves, with null children, null
 * values and a child count of zero.
 */
package pl.com.dortavo.echo.lib.component.tree;

import nextapp.echo.extras.app.tree.AbstractTreeModel;

public class DefaultTreeModel extends AbstractTreeModel {

	private static final long serialVersionUID = 7732313974599149460L;
	
	private TreeNode root;
	
	@Override
	public Object getChild(Object parent, int index) {
		if (parent instanceof TreeNode) {
			TreeNode treeNode = (TreeNode) parent;
			return treeNode.getChildAt(index);
		}else {
			return null;
		}
	}

	@Override
	public int getChildCount(Object parent) {
		if (parent instanceof TreeNode) {
			TreeNode treeNode = (TreeNode) parent;
			return treeNode.getChildCount();
		}else {
			return 0;
		}
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		// Non-TreeNode arguments give 0, which is also a valid index, so callers cannot tell them
		// apart from the first child.
		if (parent instanceof TreeNode && child instanceof TreeNode) {
            return ((TreeNode) parent).getIndex((TreeNode) child);
        } else {
            return 0;
        }
	}

	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public Object getValueAt(Object node, int column) {
		if (node instanceof TreeNode) {
            return ((TreeNode) node).getUserObject();
        } else {
            return null;
        }
	}

	@Override
	public boolean isLeaf(Object node) {
		if (node instanceof TreeNode) {
            return ((TreeNode) node).isLeaf();
        } else {
            return true;
        }
	}

	/**
	 * Only stores the root and fires no model change event. getRoot returns null until this is
	 * called.
	 */
	public void setRoot(TreeNode root) {
		this.root = root;
	}
	
}
