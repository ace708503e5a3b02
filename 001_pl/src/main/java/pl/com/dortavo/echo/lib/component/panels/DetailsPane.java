/*
 * Wraps a tab pane in a content pane and puts a details table in it as the first tab, titled from
 * a locale resource. Callers add, replace, look up or remove further tabs. Each component added
 * through this class gets a TabPaneLayoutData that carries its title. Lookups and class-based
 * removal match tabs by exact runtime class, and the details table counts as one of the tabs. The
 * constructor binds resources, builds the components and only then applies their titles, and it
 * relies on that order.
 */
package pl.com.dortavo.echo.lib.component.panels;

import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.extras.app.TabPane;
import nextapp.echo.extras.app.layout.TabPaneLayoutData;

import pl.com.dortavo.echo.lib.component.DetailsTable;
import pl.com.dortavo.echo.lib.component.StrTabPane;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

public class DetailsPane extends ContentPane
{

    private static final long serialVersionUID = 7948058487201518609L;

    private DetailsTable detailsTable;

    /**
     * Filled by ResourceManager.bind in the constructor, and read by initResources for the details
     * tab title.
     */
    @ResourceContainer
    private Res res;

    private StrTabPane tabPane;

    public DetailsPane()
    {
        super();

        // Binding runs first so that res already holds the localized strings when initResources
        // reads them.
        ResourceManager.bind(this, ClientLocale.getCurrent());

        initComponents();
        initResources();
    }

    /**
     * A null component is ignored without error. The label, even when null, is passed on unchanged
     * as the tab title.
     */
    public void addTab(Component component, String label)
    {
        if (component == null)
        {
            return;
        }

        TabPaneLayoutData layoutData = new TabPaneLayoutData();
        layoutData.setTitle(label == null ? null : label);
        component.setLayoutData(layoutData);

        getTabPane().add(component);
    }

    public DetailsTable getDetailsTable()
    {
        if (detailsTable == null)
        {
            detailsTable.setWidth(new Extent(100, Extent.PERCENT));
            detailsTable.setValueColumnWidth(new Extent(100, Extent.PX));
            detailsTable.setLabelColumnWidth(new Extent(100, Extent.PX));
        }
        return detailsTable;
    }

    /**
     * Matching uses equals on Class, so a subclass of tabClass does not match. Returns the first
     * hit, or null when the pane is empty or nothing matches.
     */
    public Component getTab(final Class<?> tabClass)
    {
        if (getTabPane().getComponentCount() <= 0)
        {
            return null;
        }

        for (int idx = 0; idx < getTabPane().getComponentCount(); ++idx)
        {
            if (getTabPane().getComponent(idx).getClass().equals(tabClass))
            {
                return getTabPane().getComponent(idx);
            }
        }

        return null;
    }

    public TabPane getTabPane()
    {
        return tabPane;
    }

    /**
     * Only the first tab of exactly this class is removed. Any later tabs of the same class stay
     * in place.
     */
    public void removeTab(Class<?> tabClass)
    {
        if (getTabPane().getComponentCount() <= 0)
        {
            return;
        }
        for (int idx = 0; idx < getTabPane().getComponentCount(); ++idx)
        {
            if (getTabPane().getComponent(idx).getClass().equals(tabClass))
            {
                getTabPane().remove(idx);
                return;
            }
        }
    }

    public void removeTab(int index)
    {
        getTabPane().remove(index);
    }

    /**
     * Replaces the tab at index, or appends when index is out of range. For example, with 3 tabs,
     * index 1 removes tab 1 and inserts the component there, while index 5 or -1 becomes 3 and
     * appends. With no tabs, index becomes 0. Removal happens before the null check, so a null
     * component at a valid index just deletes that tab.
     */
    public void setTab(Component component, String label, int index)
    {
        if (getTabPane().getComponentCount() <= 0)
        {
            index = 0;
        }
        else if (index >= 0 && index <= (getTabPane().getComponentCount() - 1))
        {
            getTabPane().remove(index);
        }
        else
        {
            index = getTabPane().getComponentCount();
        }

        if (component == null)
        {
            return;
        }
        TabPaneLayoutData layoutData = new TabPaneLayoutData();
        layoutData.setTitle(label == null ? null : label);
        component.setLayoutData(layoutData);

        getTabPane().add(component, index);
    }

    /**
     * The details table is added first, so it sits at tab index 0, where setTab(..., 0) would
     * replace it.
     */
    private void initComponents()
    {
        tabPane = new StrTabPane();
        add(tabPane);

        detailsTable = new DetailsTable();
        detailsTable.setValueColumnWidth(new Extent(100, Extent.PX));
        detailsTable.setWidth(new Extent(100, Extent.PERCENT));
        detailsTable.setLabelColumnWidth(new Extent(100, Extent.PX));

        tabPane.add(detailsTable);
    }

    /**
     * Runs after initComponents, because the title can only be attached once detailsTable exists.
     */
    private void initResources()
    {
        TabPaneLayoutData layoutData = new TabPaneLayoutData();
        layoutData.setTitle(res.detailsTabText);
        detailsTable.setLayoutData(layoutData);
    }

    private class Res
    {
        private String detailsTabText;
    }

}
