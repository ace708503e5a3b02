/*
 * Builds the visual for each tree cell from the TreeNode at the end of the cell's path and ignores
 * the passed value. The result is a medium label showing the node's label text and icon, 4 pixels
 * apart. A path ending in anything other than a TreeNode renders nothing (null).
 */
package pl.com.dortavo.echo.lib.component.tree;

import nextapp.echo.app.Component;
import nextapp.echo.app.Extent;
import nextapp.echo.extras.app.Tree;
import nextapp.echo.extras.app.tree.TreeCellRenderer;
import nextapp.echo.extras.app.tree.TreePath;

import pl.com.dortavo.echo.lib.component.StrLabelMedium;

public class DefaultTreeCellRenderer implements TreeCellRenderer {
	
	private static final long serialVersionUID = -7589566931834027860L;

	@Override
	public Component getTreeCellRendererComponent(Tree tree, TreePath path, Object value, int row, int column, boolean selected) {
		Object treeNode = path.getLastPathComponent();
		
		if (treeNode instanceof TreeNode) {
			TreeNode defaultTreeNode = (TreeNode)treeNode;
			
			StrLabelMedium strLabelMedium = new StrLabelMedium();
			strLabelMedium.setText(defaultTreeNode.getLabel());
			strLabelMedium.setIcon(defaultTreeNode.getIcon());
			strLabelMedium.setIconTextMargin(new Extent(4));
			
			return strLabelMedium;
			
		}else {
			return null;
		}
	}
	
}
