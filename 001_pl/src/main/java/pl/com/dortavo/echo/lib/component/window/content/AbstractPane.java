/*
 * Builds a window-like pane that stacks a title bar, a menu bar, a status bar and a toolbar around
 * an inner content area, and persists its settings through a PropertyManager. Each bar is the
 * first component of its own StrSplitPane, and each split pane nests the next in the order title,
 * menu, status, toolbar, with the inner ContentPane as the toolbar pane's second component. The
 * split panes are created lazily, and asking for an inner one builds and attaches every outer one,
 * so the first add or visibility call produces the whole chain. Construction binds resources,
 * loads properties and wires the title bar's close command to close, which saves properties before
 * detaching.
 */
package pl.com.dortavo.echo.lib.component.window.content;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Color;
import nextapp.echo.app.Component;
import nextapp.echo.app.ContentPane;
import nextapp.echo.app.Extent;
import nextapp.echo.app.Font;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;
import nextapp.echo.app.layout.SplitPaneLayoutData;
import nextapp.echo.extras.app.MenuBarPane;
import nextapp.echo.extras.app.menu.DefaultMenuModel;
import nextapp.echo.extras.app.menu.MenuModel;

import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.StrApplicationInterface;
import pl.com.dortavo.echo.lib.component.StrSplitPane;
import pl.com.dortavo.echo.lib.component.panels.IStatusBar;
import pl.com.dortavo.echo.lib.component.panels.StatusBar;
import pl.com.dortavo.echo.lib.component.panels.TitleBar;
import pl.com.dortavo.echo.lib.component.panels.ToolBar;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.util.ClientLocale;
import pl.com.dortavo.echo.lib.util.PropertyManager;
import pl.com.dortavo.echo.lib.util.XmlSource;
import pl.com.dortavo.lib.commons.reman.ResourceManager;

public class AbstractPane extends ContentPane
{
	private static Logger log = Logger.getLogger(AbstractPane.class);

	private static final long serialVersionUID = 1770320387156003983L;

	private ToolBar toolBar;

	private ContentPane contentPane;

	/**
	 * Defaults to exitOnClose, so unless this is changed, close detaches the pane from its parent.
	 */
	private DefaultCloseOperation defaultCloseOperation = DefaultCloseOperation.exitOnClose;

	private MenuBarPane menuBarPane;

	private StrSplitPane menuBarSplitPane;

	private PropertyManager propertyManager;

	private StatusBar statusBar;

	private StrSplitPane statusBarSplitPane;

	private TitleBar titleBar;

	private StrSplitPane titleBarSplitPane;

	private StrSplitPane toolBarSplitPane;

	/**
	 * Chooses what close does after saving properties: exitOnClose removes the pane from its
	 * parent, and doNothing leaves it attached.
	 */
	public enum DefaultCloseOperation {
		doNothing, exitOnClose;
	}

	public AbstractPane() {
		super();

		// Binds this instance to the client's current locale before any overridable hook runs.
		doBindResources();
		// initSessionObjects and loadProperties can be overridden and are called from this
		// constructor, so an override runs before the subclass's own field initializers and
		// constructor body.
		initSessionObjects();
		initComponents();

		// The XML source is set only when the active application implements
		// StrApplicationInterface; in any other case loadProperties runs without it being set
		// here.
		if (ApplicationInstance.getActive() instanceof StrApplicationInterface) {
			StrApplicationInterface app = (StrApplicationInterface) ApplicationInstance.getActive();
			getPropertyManager().setXmlSource(app.getXmlSource());
		}

		loadProperties();

		initListeners();
	}

	@Override
	public void add(Component component)
	{
		// Children added from outside go into the inner content pane, because this pane's single
		// own child is the title bar split pane added through super.add. The first call builds the
		// whole split-pane chain.
		getContentPane().add(component);
	}

	public void addButtonsActionListener(ActionListener actionListener)
	{
		getToolBar().addActionListener(actionListener);
	}

	public void addMenuActionListener(ActionListener actionListener)
	{
		getMenuBarPane().addActionListener(actionListener);
	}

	public void addTitleBarListener(ActionListener actionListener)
	{
		getTitleBar().addTitleBarListener(actionListener);
	}

	public void close()
	{
		// Properties are saved even when the close operation is doNothing; only exitOnClose
		// detaches the pane, and a pane without a parent is left as it is.
		saveProperties();

		if (DefaultCloseOperation.exitOnClose.equals(this.defaultCloseOperation)) {
			if (getParent() != null) {
				getParent().remove(this);
			}
		}
	}

	public DefaultCloseOperation getDefaultCloseOperation()
	{
		return defaultCloseOperation;
	}

	public MenuModel getMenuBarModel()
	{
		// Returns an empty model; it is read once, when the menu bar pane is first created, so a
		// subclass override supplies the menu, and later changes to the returned model source are
		// not picked up.
		return new DefaultMenuModel();
	}

	public String getTitle()
	{
		return getTitleBar().getTitle();
	}

	public boolean isMenuBarVisible()
	{
		// Visibility of each bar is read from, and set on, its split pane rather than the bar
		// itself; the other three bars follow the same pattern.
		return getMenuBarSplitPane().isFirstComponentVisible();
	}

	public boolean isStatusBarVisible()
	{
		return getStatusBarSplitPane().isFirstComponentVisible();
	}

	public boolean isTitleBarVisible()
	{
		return getTitleBarSplitPane().isFirstComponentVisible();
	}

	public boolean isToolBarVisible()
	{
		return getToolBarSplitPane().isFirstComponentVisible();
	}

	public void open()
	{
		this.open(null);
	}

	public void open(Component component)
	{
		// With null, the pane is added to the content of the active application's default window,
		// which requires an active ApplicationInstance; otherwise it becomes a child of the given
		// component.
		if (component != null) {
			component.add(this);
		}
		else {
			ApplicationInstance.getActive().getDefaultWindow().getContent().add(this);
		}
	}

	public void removeButtonsActionListener(ActionListener actionListener)
	{
		getToolBar().removeActionListener(actionListener);
	}

	public void removeMenuActionListener(ActionListener actionListener)
	{
		getMenuBarPane().removeActionListener(actionListener);
	}

	public void removeTitleBarListener(ActionListener actionListener)
	{
		getTitleBar().removeTitleBarListener(actionListener);
	}

	public void setDefaultCloseOperation(DefaultCloseOperation defaultCloseOperation)
	{
		this.defaultCloseOperation = defaultCloseOperation;
	}

	public void setIcon(ImageReference icon)
	{
		getTitleBar().setIcon(icon);
	}

	public void setMenuBarVisible(boolean visibled)
	{
		// Hiding sets the first-component orientation to none, while showing calls
		// restoreFirstComponentOrientation instead of setting a fixed value, so the split pane
		// chooses which orientation comes back.
		if (visibled) {
			getMenuBarSplitPane().restoreFirstComponentOrientation();
		}
		else {
			getMenuBarSplitPane().setFirstComponentOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.none);
		}
	}

	public void setStatusBarVisible(boolean visibled)
	{
		if (visibled) {
			getStatusBarSplitPane().restoreFirstComponentOrientation();
		}
		else {
			getStatusBarSplitPane().setFirstComponentOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.none);
		}
	}

	public void setStatusDrzewa(final String text)
	{
		// The four status setters forward the text only when the status bar implements IStatusBar,
		// because getStatusBar can be overridden to return any ContentPane; otherwise the text is
		// dropped.
		if (getStatusBar() instanceof IStatusBar) {
			((IStatusBar) getStatusBar()).setStatusDrzewa(text);
		}
	}

	public void setStatusFiltru(final String text)
	{
		if (getStatusBar() instanceof IStatusBar) {
			((IStatusBar) getStatusBar()).setStatusFiltru(text);
		}
	}

	public void setStatusSzybkiegoFiltru(final String text)
	{
		if (getStatusBar() instanceof IStatusBar) {
			((IStatusBar) getStatusBar()).setStatusSzybkiegoFiltru(text);
		}
	}

	public void setStatusUrzadzenia(final String text)
	{
		if (getStatusBar() instanceof IStatusBar) {
			((IStatusBar) getStatusBar()).setStatusUrzadzenia(text);
		}
	}

	public void setTitle(String title)
	{
		getTitleBar().setTitle(title);
	}

	public void setTitleBarVisible(boolean visibled)
	{
		if (visibled) {
			getTitleBarSplitPane().restoreFirstComponentOrientation();
		}
		else {
			getTitleBarSplitPane().setFirstComponentOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.none);
		}
	}

	public void setToolBarVisible(boolean visibled)
	{
		if (visibled) {
			getToolBarSplitPane().restoreFirstComponentOrientation();
		}
		else {
			getToolBarSplitPane().setFirstComponentOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.none);
		}
	}

	public void setXmlSource(XmlSource xmlSource)
	{
		// Does nothing until the property manager has been created, which in this class happens
		// through getPropertyManager.
		if (propertyManager != null) {
			propertyManager.setXmlSource(xmlSource);
		}
	}

	private void doBindResources()
	{
		ResourceManager.bind(this, ClientLocale.getCurrent());
	}

	private ContentPane getContentPane()
	{
		// Creating the content pane first builds the toolbar split pane and, through it, every
		// outer split pane, then places the content as the toolbar pane's second component.
		if (contentPane == null) {
			contentPane = new ContentPane();

			getToolBarSplitPane().add(contentPane);
		}
		return contentPane;
	}

	private StrSplitPane getMenuBarSplitPane()
	{
		// Holds the menu bar in a 20 px band with no separator; its second component, the status
		// bar split pane, is added when that pane is built. Attaching itself calls
		// getTitleBarSplitPane, which creates the outer layer if needed.
		if (menuBarSplitPane == null) {
			menuBarSplitPane = new StrSplitPane();
			menuBarSplitPane.setStyleName("StrSplitPane");
			menuBarSplitPane.setFont(new Font(new Font.Typeface("sans-serif"), Font.PLAIN, new Extent(9, Extent.PT)));
			menuBarSplitPane.setFirstComponentOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.up);
			menuBarSplitPane.setVerticalSeparatorPosition(new Extent(20, Extent.PX));
			menuBarSplitPane.setSeparatorHeight(new Extent(0));

			menuBarSplitPane.add(getMenuBarPane());

			getTitleBarSplitPane().add(menuBarSplitPane);
		}
		return menuBarSplitPane;
	}

	private StrSplitPane getStatusBarSplitPane()
	{
		// Oriented down with a 19 px band for the status bar and no separator; the toolbar split
		// pane becomes its second component.
		if (statusBarSplitPane == null) {
			statusBarSplitPane = new StrSplitPane();
			statusBarSplitPane.setStyleName("StrSplitPane");
			statusBarSplitPane.setFirstComponentOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.down);
			statusBarSplitPane.setVerticalSeparatorPosition(new Extent(19, Extent.PX));
			statusBarSplitPane.setSeparatorHeight(new Extent(0));

			statusBarSplitPane.add(getStatusBar());

			getMenuBarSplitPane().add(statusBarSplitPane);
		}
		return statusBarSplitPane;
	}

	private StrSplitPane getTitleBarSplitPane()
	{
		// Outermost layer: a 22 px title band with a 1 px separator. It is the only component this
		// pane adds to itself, and it uses super.add to bypass the overridden add, which would
		// route it into the content pane.
		if (titleBarSplitPane == null) {
			titleBarSplitPane = new StrSplitPane();
			titleBarSplitPane.setStyleName("StrSplitPane");
			titleBarSplitPane.setFont(new Font(new Font.Typeface("sans-serif"), Font.PLAIN, new Extent(9, Extent.PT)));
			titleBarSplitPane.setFirstComponentOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.up);
			titleBarSplitPane.setVerticalSeparatorPosition(new Extent(22, Extent.PX));
			titleBarSplitPane.setSeparatorHeight(new Extent(1));

			titleBarSplitPane.add(getTitleBar());

			super.add(titleBarSplitPane);
		}
		return titleBarSplitPane;
	}

	private StrSplitPane getToolBarSplitPane()
	{
		// Innermost layer: a 33 px toolbar band with a 1 px grey separator above the content pane.
		if (toolBarSplitPane == null) {
			toolBarSplitPane = new StrSplitPane();
			toolBarSplitPane.setStyleName("StrSplitPane");
			toolBarSplitPane.setFirstComponentOrientation(StrSplitPane.SplitPaneFirstComponentOrientation.up);
			toolBarSplitPane.setVerticalSeparatorPosition(new Extent(33, Extent.PX));
			toolBarSplitPane.setSeparatorColor(new Color(145, 155, 156));
			toolBarSplitPane.setSeparatorHeight(new Extent(1));

			toolBarSplitPane.add(getToolBar());

			getStatusBarSplitPane().add(toolBarSplitPane);
		}
		return toolBarSplitPane;
	}

	private void initComponents()
	{
	}

	private void initListeners()
	{
		addTitleBarListener(new ActionListener()
		{
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
			{
				// The null check comes first, so title bar actions without a command are ignored;
				// only "close" triggers close.
				if ((e.getActionCommand() != null) && e.getActionCommand().equals("close")) {
					close();
				}
			}
		});
	}

	protected MenuBarPane getMenuBarPane()
	{
		// The model comes from getMenuBarModel at creation. Adding a menu listener before the
		// layout exists creates this pane without attaching it.
		if (menuBarPane == null) {
			menuBarPane = new MenuBarPane();
			menuBarPane.setStyleName("MenuBarPaneStyle");
			menuBarPane.setModel(getMenuBarModel());
		}
		return menuBarPane;
	}

	protected PropertyManager getPropertyManager()
	{
		if (propertyManager == null) {
			propertyManager = new PropertyManager();
		}
		return propertyManager;
	}

	protected ContentPane getStatusBar()
	{
		if (statusBar == null) {
			statusBar = new StatusBar();
			// Returned as a ContentPane, so a subclass can substitute a status bar that lacks
			// IStatusBar.
			statusBar.setCornerIconVisible(false);
		}
		return statusBar;
	}

	protected TitleBar getTitleBar()
	{
		if (titleBar == null) {
			titleBar = new TitleBar();
			titleBar.setStyleName("TitleBarStyle");
		}
		return titleBar;
	}

	protected ToolBar getToolBar()
	{
		if (toolBar == null) {
			toolBar = new ToolBar();
			SplitPaneLayoutData toolBarLayoutData = new SplitPaneLayoutData();
			// Hidden overflow clips toolbar contents that exceed the toolbar band instead of
			// scrolling them.
			toolBarLayoutData.setOverflow(SplitPaneLayoutData.OVERFLOW_HIDDEN);
			toolBar.setLayoutData(toolBarLayoutData);
		}
		return toolBar;
	}

	/**
	 * Empty hook that runs during construction, before properties are loaded.
	 */
	protected void initSessionObjects()
	{
	}

	protected void loadProperties()
	{
		// A failure is logged, not rethrown, so construction still completes.
		try {
			getPropertyManager().loadProperties(this);
		}
		catch (MessageException e) {
			log.error(e.getMessage(), e);
		}
	}

	protected void saveProperties()
	{
		// As with loading, a failure is only logged, so close still goes on to detach the pane.
		try {
			getPropertyManager().saveProperties(this);
		}
		catch (MessageException e) {
			log.error(e.getMessage(), e);
		}
	}
}
