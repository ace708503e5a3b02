/*
 * Tree node contract used by the tree model and cell renderer: access to and lookup of children,
 * display label and icon, the attached user object and the leaf test.
 */
package pl.com.dortavo.echo.lib.component.tree;

import java.util.List;

import nextapp.echo.app.ImageReference;

public interface TreeNode {
	
	public void addChild(TreeNode childrenNode);
	
	public TreeNode getChildAt(int index);
	
	public int getChildCount();
	
	public List<TreeNode> getChildrens();
	
	public ImageReference getIcon();
	
	public int getIndex(TreeNode child);
	
	public String getLabel();
	
	public Object getUserObject();
	
	public boolean isLeaf();
	
	public void setIcon(ImageReference icon);
	
}
