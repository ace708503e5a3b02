package pl.com.dortavo.echo.lib.component.window;

import java.util.List;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;

import pl.com.dortavo.echo.lib.component.window.content.SortPane;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Okno dialogowe sortowania.
 * 
 */
public class SortWindow extends DialogWindow
{
	private static final long serialVersionUID = 8021807959783565822L;

	/** Panel do sortowania tabeli. */
	private SortPane sortWindowPane;
	
	/** Zasoby okna. */
	@ResourceContainer
	private Res res;
	
	/**
	 * 
	 */
	public SortWindow()
	{
		// The OK and Anuluj handling is left to listeners that callers add. This class registers
		// none itself.
		super( ButtonMask.OK_Anuluj );
		
		this.initComponents();
		this.initResources();
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultHeight()
	 */
	@Override
	public Extent getDefaultHeight()
	{
		return new Extent( 320 );
	}

	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultMaximumWidth()
	 */
	@Override
	public Extent getDefaultMaximumWidth()
	{
		// Minimum and maximum width both equal the default of 300, so the width is fixed. Height
		// only has a minimum, 320.
		return getDefaultWidth();
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultMinimumHeight()
	 */
	@Override
	public Extent getDefaultMinimumHeight()
	{
		return getDefaultHeight();
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultMinimumWidth()
	 */
	@Override
	public Extent getDefaultMinimumWidth()
	{
		return getDefaultWidth();
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultWidth()
	 */
	@Override
	public Extent getDefaultWidth()
	{
		return new Extent( 300 );
	}
	
	/**
	 * @return
	 */
	public TSelectedTableColumnOrderList getSelectedColumnsOrder()
	{
		return this.sortWindowPane.getSelectedColumnsOrder();
	}

	/**
	 * Ustalenie widocznych kolumn i porządku sortowania kolumn.
	 * 
	 * @param columns
	 * @param columnOrder
	 */
	public void setVisibleColumnsAndColumnOrder( final List<?> columns, final TSelectedTableColumnOrderList columnOrder )
	{
		// Columns and current sort order are passed to the pane together. Read the result back
		// with getSelectedColumnsOrder().
		this.sortWindowPane.setColumns( columns, columnOrder );
	}
	
	/**
	 * 
	 */
	private void initComponents()
	{
		this.sortWindowPane = new SortPane();
		// Uses the add inherited from DialogWindow. This class does not override it, unlike
		// EditDialogWindow.
		this.add( this.sortWindowPane );
	}
	
	/**
	 * Ustawia tytuł i ikonę okna z zasobów.
	 */
	private void initResources()
	{
		this.setTitle( this.res.title );
		
		this.setIcon( this.res.icon );
	}
	
	/**
	 * 
	 */
	private class Res
	{
		/** Pole tekstowe <code>"title"</code>. */
		private String title;

		/** Pole ikony <code>"icon"</code>. */
		private ImageReference icon;
	}
}
