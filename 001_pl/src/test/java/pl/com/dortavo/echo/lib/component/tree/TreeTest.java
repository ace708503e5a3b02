/*
 * Builds a root with two children, the first of which has a child of its own, and shows the model
 * in a TreePane. Checks which node sits in which row and that expanding the first node shifts the
 * rows below it. Also checks that the node's label is rendered and that selectFirstNode selects
 * the first visible row.
 */
package pl.com.dortavo.echo.lib.component.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import nextapp.echo.app.Label;
import nextapp.echo.extras.app.tree.TreePath;

import org.junit.Test;

import pl.com.dortavo.echo.lib.EchoTestSupport;
import pl.com.dortavo.echo.lib.component.StrTree;
import pl.com.dortavo.echo.lib.component.panels.TreePane;

/** Węzły drzewa pokazują się i rozwijają. */
public class TreeTest {

	@Test
	public void nodesShowAndExpand() {
		EchoTestSupport.startApplication();
		DefaultTreeNode root = new DefaultTreeNode("root");
		// The label rendered for this node is "Grupy", as checked after expanding.
		DefaultTreeNode groups = new DefaultTreeNode("g", "Grupy");
		groups.addChild(new DefaultTreeNode("Towary"));
		root.addChild(groups);
		root.addChild(new DefaultTreeNode("Usługi"));
		DefaultTreeModel model = new DefaultTreeModel();
		model.setRoot(root);

		TreePane pane = new TreePane();
		pane.setTreeModel(model);
		StrTree tree = EchoTestSupport.find(pane, StrTree.class, t -> true);
		// Validation lays out the rows so row lookups reflect the model; it is repeated after
		// expand for the same reason.
		tree.validate();

		// wiersz 0 to niewidoczny korzeń
		TreePath first = pane.getTreePathForRow(1);
		assertEquals(groups, first.getLastPathComponent());
		assertEquals("Usługi", ((TreeNode) pane.getTreePathForRow(2).getLastPathComponent()).getLabel());
		assertFalse(tree.isExpanded(first));

		tree.expand(first);
		tree.validate();
		assertTrue(tree.isExpanded(first));
		// After expansion the child "Towary" takes row 2 and "Usługi" moves down to row 3.
		assertEquals("Towary", ((TreeNode) pane.getTreePathForRow(2).getLastPathComponent()).getLabel());
		assertEquals("Grupy", ((Label) tree.getComponent(first, 0)).getText());

		pane.selectFirstNode();
		// The first node is row 1 (the groups node), not the hidden root.
		assertTrue(tree.getSelectionModel().isPathSelected(first));
	}
}
