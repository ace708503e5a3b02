/*
 * Lays out a browser window with a collapsible side column beside a standard browser pane, and
 * exposes that layout through pass-through methods. initComponents nests three split panes:
 * treeSplitPane holds magazineSplitPane and the browser pane, magazineSplitPane holds the magazine
 * pane and searchSplitPane, and searchSplitPane holds the search pane and the tree pane. Each side
 * panel is shown or hidden by setting its split pane's first-component orientation to none and
 * later restoring it, so visibility and orientation share one value per split pane. Details,
 * sort-table and details-table calls go straight to the standard browser pane.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.event.ChangeListener;
import nextapp.echo.app.layout.SplitPaneLayoutData;
import nextapp.echo.extras.app.tree.TreeModel;

import pl.com.dortavo.echo.lib.component.DetailsTable;
import pl.com.dortavo.echo.lib.component.SortTable;
import pl.com.dortavo.echo.lib.component.StrSplitPane;
import pl.com.dortavo.echo.lib.component.StrSplitPane.SplitPaneFirstComponentOrientation;
import pl.com.dortavo.echo.lib.component.panels.DetailsPane;
import pl.com.dortavo.echo.lib.component.panels.MagazinePane;
import pl.com.dortavo.echo.lib.component.panels.SearchPane;
import pl.com.dortavo.echo.lib.component.panels.TreePane;
import pl.com.dortavo.echo.lib.event.ComponentOrientationListener;
import pl.com.dortavo.echo.lib.event.SearchListener;
import pl.com.dortavo.echo.lib.type.SplitPaneOrientationProperties;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;

/**
 * Content pane with magazine, search and tree panels beside a standard browser pane
 * 
 */
public class SearchBrowserWindowPane
    extends ContentPane
{
    private static final long serialVersionUID = -7886145122203411623L;
    
    private MagazinePane magazinePane;

    /**
     * Middle split pane: the magazine pane comes first and searchSplitPane second.
     */
    private StrSplitPane magazineSplitPane;

    private SearchPane searchPane;

    /**
     * Innermost split pane: the search pane comes first and the tree pane second.
     */
    private StrSplitPane searchSplitPane;

    /**
     * Second component of treeSplitPane; every details-related method here delegates to it.
     */
    private StandardBrowserWindowPane standardBrowserWindowPane;

    private TreePane treePane;

    /**
     * Outermost split pane, whose first component is the whole side column (magazine, search and
     * tree), so the tree visibility and orientation methods move or hide all three panels
     * together.
     */
    private StrSplitPane treeSplitPane;

    /**
     * Constructor
     */
    public SearchBrowserWindowPane()
    {
        super();
        initComponents();
    }

    public void addDetailsOrientationListener(ComponentOrientationListener listener)
    {
        standardBrowserWindowPane.addDetailsOrientationListener(listener);
    }

    public void addSearchListener(SearchListener listener)
    {
        this.searchPane.addSearchListener(listener);
    }

    public void addTreeActionListener(ActionListener actionListener)
    {
        treePane.addTreeActionListener(actionListener);
    }

    public void addTreeChangeListener(ChangeListener changeListener)
    {
        treePane.addTreeChangeListener(changeListener);
    }

    public void addTreeOrientationListener(ComponentOrientationListener listener)
    {
        // Registers on treeSplitPane itself, so the listener concerns the orientation of the whole
        // side column, not just the tree pane.
        treeSplitPane.addComponentOrientationListener(listener);
    }

    /**
     * @param firstComponent
     *            the component which will be shown as the first component of the tree
     *            split pane
     */
    public void changeFirstComponentOfTreePane(Component firstComponent)
    {
        // Turns the resizable, image-styled side column that initComponents placed on the right
        // into a fixed strip on top: plain style, 1-unit separators, first component up, separator
        // at 28 units, and resizing off.
        getTreeSplitPane().setStyleName("StrSplitPane");
        getTreeSplitPane().setSeparatorHeight(new Extent(1));
        getTreeSplitPane().setSeparatorWidth(new Extent(1));
        // Index 0 is the slot initComponents filled with magazineSplitPane, which holds the
        // magazine, search and tree panes.
        getTreeSplitPane().setComponent(firstComponent, 0);
        getTreeSplitPane().setFirstComponentOrientation(
            StrSplitPane.SplitPaneFirstComponentOrientation.up);
        getTreeSplitPane().setVerticalSeparatorPosition(new Extent(28));
        getTreeSplitPane().setResizable(false);
    }

    public SplitPaneFirstComponentOrientation getDetailsOrientation()
    {
        return standardBrowserWindowPane.getDetailsOrientation();
    }

    public DetailsPane getDetailsPane()
    {
        return standardBrowserWindowPane.getDetailsPane();
    }

    public SplitPaneOrientationProperties getDetailsPanelOrientationProperties()
    {
        return standardBrowserWindowPane.getDetailsPanelOrientationProperties();
    }

    public DetailsTable getDetailsTable()
    {
        return standardBrowserWindowPane.getDetailsTable();
    }

    public MagazinePane getMagazinePane()
    {
        return magazinePane;
    }

    public SearchPane getSearchPane()
    {
        return searchPane;
    }

    public SortTable getSortTable()
    {
        return standardBrowserWindowPane.getSortTable();
    }

    public StandardBrowserWindowPane getStandardBrowserWindowPane()
    {
        return standardBrowserWindowPane;
    }

    public SplitPaneFirstComponentOrientation getTreeOrientation()
    {
        return treeSplitPane.getFirstComponentOrientation();
    }

    public TreePane getTreePane()
    {
        return treePane;
    }

    public SplitPaneOrientationProperties getTreePanelOrientationProperties()
    {
        return treeSplitPane.getSplitPaneOrientationProperties();
    }

    public StrSplitPane getTreeSplitPane()
    {
        return treeSplitPane;
    }

    public boolean isDetailsVisible()
    {
        return standardBrowserWindowPane.isDetailsVisible();
    }

    public boolean isMagazinePaneVisible()
    {
        // True whenever magazineSplitPane shows its first component, which setMagazinePaneVisible
        // controls through the orientation.
        return magazineSplitPane.isFirstComponentVisible();
    }

    public boolean isSearchPaneVisible()
    {
        return this.searchSplitPane.isFirstComponentVisible();
    }

    public boolean isTreeVisible()
    {
        // Reports on the whole side column, since that column is treeSplitPane's first component.
        return treeSplitPane.isFirstComponentVisible();
    }

    /**
     * Remove details orientation listener
     */
    public void removeDetailsOrientationListener(ComponentOrientationListener listener)
    {
        standardBrowserWindowPane.removeDetailsOrientationListener(listener);
    }

    /**
     * Remove search listener
     */
    public void removeSearchListener(SearchListener listener)
    {
        this.searchPane.removeSearchListener(listener);
    }

    /**
     * Remove tree action listener
     */
    public void removeTreeActionListener(ActionListener actionListener)
    {
        treePane.removeTreeActionListener(actionListener);
    }

    /**
     * Remove tree orientation listener
     */
    public void removeTreeOrientationListener(ComponentOrientationListener listener)
    {
        treeSplitPane.removeComponentOrientationListener(listener);
    }

    public void rotateDetailsOrientation()
    {
        standardBrowserWindowPane.rotateDetailsOrientation();
    }

    /**
     * Rotate tree orientation
     */
    public void rotateTreeOrientation()
    {
        // Cycles none to left, left to right, and right to none: a column on the left moves to the
        // right, and one on the right is hidden. Any other orientation, such as up after
        // changeFirstComponentOfTreePane, matches no case and stays as it is.
        switch (getTreeOrientation())
        {
            case none:
                setTreeOrientation(SplitPaneFirstComponentOrientation.left);
                break;
            case left:
                setTreeOrientation(SplitPaneFirstComponentOrientation.right);
                break;
            case right:
                setTreeOrientation(SplitPaneFirstComponentOrientation.none);
                break;
        }
    }

    public void setDetailsOrientation(SplitPaneFirstComponentOrientation orientation)
    {
        standardBrowserWindowPane.setDetailsOrientation(orientation);
    }

    public void setDetailsPanelOrientationProperties(SplitPaneOrientationProperties properties)
    {
        standardBrowserWindowPane.setDetailsPanelOrientationProperties(properties);
    }

    public void setDetailsVisible(boolean visible)
    {
        standardBrowserWindowPane.setDetailsVisible(visible);
    }

    public void setMagazinePaneVisible(boolean visible)
    {
        if (!visible)
        {
            // Hiding sets the orientation to none rather than removing the component, so the
            // magazine pane stays in the tree and can be shown again.
            magazineSplitPane
                .setFirstComponentOrientation(SplitPaneFirstComponentOrientation.none);
        }
        else
        {
            // Showing names no orientation; the split pane's restoreFirstComponentOrientation
            // decides where the pane reappears.
            magazineSplitPane.restoreFirstComponentOrientation();
        }
    }

    /**
     * Set search pane visible
     */
    public void setSearchPaneVisible(boolean visible)
    {
        if (!visible)
        {
            // Same none-or-restore scheme as setMagazinePaneVisible, applied to the search pane's
            // split pane.
            searchSplitPane.setFirstComponentOrientation(SplitPaneFirstComponentOrientation.none);
        }
        else
        {
            searchSplitPane.restoreFirstComponentOrientation();
        }
    }

    /**
     * Sets selected column to search pane
     * 
     * @param column
     *            - the column
     */
    public void setSelectedColumn(ITableColumn column)
    {
        searchPane.setSelectedColumn(column);
    }

    /**
     * @param treeModel
     *            sets the tree with specific {@link TreeModel}<code>treeModel</code>
     */
    public void setTreeModel(TreeModel treeModel)
    {
        treePane.setTreeModel(treeModel);
    }

    public void setTreeOrientation(SplitPaneFirstComponentOrientation orientation)
    {
        // Passing none does exactly what setTreeVisible(false) does, since both write the same
        // orientation value.
        treeSplitPane.setFirstComponentOrientation(orientation);
    }

    public void setTreePanelOrientationProperties(SplitPaneOrientationProperties properties)
    {
        treeSplitPane.setSplitPaneOrientationProperties(properties);
    }

    public void setTreeVisible(boolean visible)
    {
        if (!visible)
        {
            // Hides the whole side column, not only the tree pane, because treeSplitPane's first
            // component is magazineSplitPane.
            treeSplitPane.setFirstComponentOrientation(SplitPaneFirstComponentOrientation.none);
        }
        else
        {
            treeSplitPane.restoreFirstComponentOrientation();
        }
    }

    /**
     * Initializes all components
     */
    private void initComponents()
    {
        treeSplitPane = new StrSplitPane();
        // Starts with the image style and resizable; changeFirstComponentOfTreePane switches both.
        treeSplitPane.setStyleName("StrSplitPaneWithImages");
        treeSplitPane.setResizable(true);
        // The side column starts 210px wide, matching the minimum size given to
        // magazineSplitPane's layout data below.
        treeSplitPane.setHorizontalSeparatorPosition(new Extent(210, Extent.PX));
        // Puts the side column on the "right" at start; from there rotateTreeOrientation would
        // next hide it.
        treeSplitPane.setFirstComponentOrientationStringRepresentation("right");
        add(treeSplitPane);

        magazineSplitPane = new StrSplitPane();
        magazineSplitPane.setStyleName("StrSplitPane");
        magazineSplitPane.setSeparatorWidth(new Extent(1, Extent.PX));
        // Gives the magazine pane a 50px strip at the top, with searchSplitPane below it.
        magazineSplitPane.setVerticalSeparatorPosition(new Extent(50, Extent.PX));
        magazineSplitPane.setFirstComponentOrientationStringRepresentation("up");
        magazineSplitPane.setSeparatorHeight(new Extent(1, Extent.PX));
        SplitPaneLayoutData splitPaneLayoutData = new SplitPaneLayoutData();
        // Keeps the side column between 210 and 400px wide within treeSplitPane.
        splitPaneLayoutData.setMinimumSize(new Extent(210, Extent.PX));
        splitPaneLayoutData.setMaximumSize(new Extent(400, Extent.PX));
        magazineSplitPane.setLayoutData(splitPaneLayoutData);
        // Added before standardBrowserWindowPane, so it becomes treeSplitPane's first component,
        // the one the tree visibility and orientation methods act on.
        treeSplitPane.add(magazineSplitPane);

        magazinePane = new MagazinePane();
        magazineSplitPane.add(magazinePane);

        searchSplitPane = new StrSplitPane();
        searchSplitPane.setStyleName("StrSplitPane");
        searchSplitPane.setSeparatorWidth(new Extent(1, Extent.PX));
        // Gives the search pane a 78px strip at the top; the tree pane, added second, takes the
        // rest of the height.
        searchSplitPane.setVerticalSeparatorPosition(new Extent(78, Extent.PX));
        searchSplitPane.setFirstComponentOrientationStringRepresentation("up");
        searchSplitPane.setSeparatorHeight(new Extent(1, Extent.PX));
        magazineSplitPane.add(searchSplitPane);

        searchPane = new SearchPane();
        searchSplitPane.add(searchPane);

        treePane = new TreePane();
        searchSplitPane.add(treePane);

        standardBrowserWindowPane = new StandardBrowserWindowPane();
        // Added last, as treeSplitPane's second component; the sort table, details table and
        // details pane returned by the getters all come from it.
        treeSplitPane.add(standardBrowserWindowPane);
    }
}
