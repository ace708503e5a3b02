/*
 * Default TreeNode holding a user object, an optional label and an optional icon, with children
 * kept in a lazily created list. With no label set, the label falls back to the user object's
 * text, or to an empty string when there is no user object. With no icon set, each call picks the
 * locale-bound leaf or folder icon, depending on whether the node has children at that moment.
 */
package pl.com.dortavo.echo.lib.component.tree;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo.app.ImageReference;

import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class DefaultTreeNode implements TreeNode {

	private List<TreeNode> childrens;
	private final ImageReference folderIcon;
	private ImageReference icon;
	private final String label;
	private final ImageReference leafIcon;
	
	@ResourceContainer
    private Res res;
	
    private final Object userObject;
	
	public DefaultTreeNode(Object userObject) {
		this(userObject, (String) null, (ImageReference)null);
	}
	
	public DefaultTreeNode(Object userObject, ImageReference icon) {
		this(userObject, null, icon);
	}
	
	public DefaultTreeNode(Object userObject, String label) {
		this(userObject, label, null);
	}
	
	public DefaultTreeNode(Object userObject, String label, ImageReference icon) {
		// Must run before the two resource icons are read below. The leaf and folder icons are
		// copied once, here.
		ResourceManager.bind(this, ClientLocale.getCurrent());
		
		this.userObject = userObject;
		this.label = label;
		this.icon = icon;
		this.leafIcon = res.treeLeafIcon;
		this.folderIcon = res.treeFolderIcon;
	}
	
	@Override
	public void addChild(TreeNode node) {
		getChildrens().add(node);
	}

	@Override
	public TreeNode getChildAt(int index) {
		// Out-of-range indexes, including negative ones, return null rather than throwing.
		if(index >= 0 && index < getChildCount()) {
			return getChildrens().get(index);
		}else {
			return null;
		}
	}

	@Override
	public int getChildCount() {
		return getChildrens().size();
	}

	@Override
	public List<TreeNode> getChildrens() {
		if(childrens == null) {
			childrens = new ArrayList<TreeNode>();
		}
		
		return childrens;
	}
	
	@Override
	public ImageReference getIcon() {
		if(icon == null) {
			if(isLeaf()) {
				return leafIcon;
			}else {
				return folderIcon;
			}
		}else {
			return icon;
		}
	}

	@Override
	public int getIndex(TreeNode child) {
		// Returns -1 when the child is not in the list. The match uses the child's equals.
		return getChildrens().indexOf(child);
	}

	@Override
	public String getLabel() {
		if(this.label != null) {
			return label;
		}else {
			if(getUserObject() != null) {
				return getUserObject().toString();
			}else {
				return "";
			}
		}
	}

	@Override
	public Object getUserObject() {
		return this.userObject;
	}

	@Override
	public boolean isLeaf() {
		return getChildCount() == 0;
	}

	@Override
	public void setIcon(ImageReference icon) {
		this.icon = icon;
	}
	
	private class Res {
		private ImageReference treeFolderIcon;
		private ImageReference treeLeafIcon;
	}
	
}
