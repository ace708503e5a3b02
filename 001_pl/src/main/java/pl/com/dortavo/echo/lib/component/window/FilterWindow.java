/*
 * A filter dialog where the user builds a search condition from a chain of condition rows in the
 * FilterPane's conditions column. Each row sends "and" or "or" to add a new row at the end and to
 * record the operator that joins it to the next row. It sends "cancel" to remove itself, except
 * that the last remaining row is kept. A property listener on the column resizes the window as
 * rows are added and removed. getCriterion goes through the rows in order and combines their
 * expressions into one Criterion. setColumnList supplies the searchable columns that the rows
 * offer.
 */
package pl.com.dortavo.echo.lib.component.window;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.content.ConditionColumn;
import pl.com.dortavo.echo.lib.component.window.content.FilterPane;
import pl.com.dortavo.echo.lib.database.criterion.Criterion;
import pl.com.dortavo.echo.lib.type.column.ILabeledColumn;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Okno dialogowe filtra.
 * 
 */
public class FilterWindow extends DialogWindow
{
	private static final long serialVersionUID = 1381124616171490726L;

	/**
	 * Built again from scratch on every call to getCriterion.
	 */
	private Criterion whereFilter;

	/**
	 * Only searchable columns, sorted by label. The same list is passed by reference to every row
	 * created after it is set.
	 */
	private List<ILabeledColumn> columnList;

	/** Okno do filtrowania tabeli. */
	private FilterPane filterWindowPane;
	
	/** Zasoby okna. */
	@ResourceContainer
	private Res res;
	
	/** Obłsuga Zmian Container. */
	public PropertyChangeListener changeProcessor = new PropertyChangeListener()
	{
		@Override
		public void propertyChange( final PropertyChangeEvent evt )
		{
			// Reacts only when the conditions column gains or loses children.
			if( evt.getPropertyName().equals( "children" ) )
			{
				// The height grows by 51 per row: 1 row gives 160, 2 give 211, 3 give 262 and 4
				// give 313. With five or more rows, the height stays at its last value.
				switch( filterWindowPane.getConditionsColumn().getComponentCount() )
				{
					case	1:	FilterWindow.this.setHeight( new Extent( 160 ) );	break;
					case	2:	FilterWindow.this.setHeight( new Extent( 211 ) );	break;
					case	3:	FilterWindow.this.setHeight( new Extent( 262 ) );	break;
					case	4:	FilterWindow.this.setHeight( new Extent( 313 ) );	break;
					
					default:
					break;
				}
			}				
		}
	};
	
	/** Obłsuga Przycisków (and)(or)(cancel). */
	public ActionListener actionProcessor = new ActionListener()
	{
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed( final ActionEvent event )
		{
			// The new row is always added at the end of the column, whichever row was clicked. It
			// is wired to this same listener so its own buttons work. The clicked row records AND
			// as its link to the next row.
			if( event.getActionCommand().equals( "and" ) )
			{
				final ConditionColumn newCondition = new ConditionColumn();
				newCondition.addActionListener( actionProcessor );
				newCondition.setColumnList( FilterWindow.this.columnList );
				filterWindowPane.getConditionsColumn().add( newCondition );
				if( event.getSource() instanceof ConditionColumn )
					( (ConditionColumn)event.getSource() ).setNextConditionOperator( Criterion.ExpressionOperator.AND );
			}

			// Same as "and", except that the clicked row records OR.
			if( event.getActionCommand().equals( "or" ) )
			{
				final ConditionColumn newCondition = new ConditionColumn();
				newCondition.addActionListener( actionProcessor );
				newCondition.setColumnList( FilterWindow.this.columnList );
				filterWindowPane.getConditionsColumn().add( newCondition );
				if( event.getSource() instanceof ConditionColumn )
					( (ConditionColumn)event.getSource() ).setNextConditionOperator( Criterion.ExpressionOperator.OR );
			}

			if( event.getActionCommand().equals( "cancel" ) )
			{
				// Removal happens only if more than one row exists, so the last row always stays.
				if( ( event.getSource() instanceof ConditionColumn ) && ( filterWindowPane.getConditionsColumn().getComponentCount() > 1 ) )//pierwszy warunek się nie usuwa
				{
					final ConditionColumn aktualnyWarunek = (ConditionColumn)event.getSource();
					// The row is unhooked from this listener before it is taken out of the column.
					aktualnyWarunek.removeActionListener( this );
					filterWindowPane.getConditionsColumn().remove( aktualnyWarunek );
					// After removal, the count minus one is the index of the row now at the end.
					// Nothing follows that row, so its operator is cleared, and it is marked as
					// first when it is the only row left.
					final int index = filterWindowPane.getConditionsColumn().getComponentCount();
					if( filterWindowPane.getConditionsColumn().getComponent( index - 1 ) instanceof ConditionColumn )
					{
						final ConditionColumn poprzedniWarunek = (ConditionColumn)filterWindowPane.getConditionsColumn().getComponent( index - 1 );
						poprzedniWarunek.setNextConditionOperator( null );
						if( filterWindowPane.getConditionsColumn().getComponentCount() == 1 )
							poprzedniWarunek.setAsFirstCondition( true );
						else
							poprzedniWarunek.setAsFirstCondition( false );
					}
				}
			}
		}
	};
	
	/**
	 * 
	 */
	public FilterWindow()
	{
		// initComponents must run before anything else here, because it creates filterWindowPane;
		// initResources reads res to set the title and icon.
		super( ButtonMask.Filtruj_Zamknij );
		
		initComponents();
		initResources();
		
		// The starting row is wired like the added rows and marked as first, so it cannot be
		// removed.
		filterWindowPane.getStartCondition().addActionListener( actionProcessor );
		filterWindowPane.getStartCondition().setAsFirstCondition( true );
		filterWindowPane.getConditionsColumn().addPropertyChangeListener( changeProcessor );
	}
	
	/** Buduje obiekt kryterium wyszukiwania.
	 * 
	 * @return
	 */
	public Criterion getCriterion()
	{
		// The first row starts the Criterion. Each later row is joined by the operator the row
		// before it recorded. Example: rows A(AND), B(OR), C give Criterion(A), then and(B), then
		// or(C). If a later row follows a null operator, it is skipped. The result is null when
		// the column holds no ConditionColumn.
		whereFilter = null;
		Criterion.ExpressionOperator poprzedni = null;
		for( int i = 0; i < filterWindowPane.getConditionsColumn().getComponentCount(); i++ )
		{
			if( filterWindowPane.getConditionsColumn().getComponent( i ) instanceof ConditionColumn )
			{
				final ConditionColumn aktualny = (ConditionColumn)filterWindowPane.getConditionsColumn().getComponent( i );
				if( whereFilter == null )
				{
					whereFilter = new Criterion( aktualny.getSimpleExpression() );
				}
				else if( poprzedni != null )
				{
					switch( poprzedni )
					{
						case AND: whereFilter.and( aktualny.getSimpleExpression() ); break;
						case OR: whereFilter.or( aktualny.getSimpleExpression() ); break;
						
						default:
						break;
					}
				}
				// The operator stored on a row is the link to the next row, so it is kept for the
				// next pass of the loop.
				poprzedni = aktualny.getNextConditionOperator();
			}
		}
		return whereFilter;
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultHeight()
	 */
	@Override
	public Extent getDefaultHeight()
	{
		// 160 matches the one-row height in changeProcessor.
		return new Extent( 160 );
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultMaximumHeight()
	 */
	@Override
	public Extent getDefaultMaximumHeight()
	{
		// 320 leaves room for the four-row height of 313.
		return new Extent( 320 );
	}

	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultMinimumHeight()
	 */
	@Override
	public Extent getDefaultMinimumHeight()
	{
		return new Extent( 160 );
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultWidth()
	 */
	@Override
	public Extent getDefaultWidth()
	{
		return new Extent( 620 );
	}

	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getResHeight()
	 */
	@Override
	public Extent getResHeight()
	{
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getResWidth()
	 */
	@Override
	public Extent getResWidth()
	{
		return null;
	}

	/** Metoda ustawia liste kolumn do przeszukania.
	 * @param columnList
	 */
	public void setColumnList( final List<ITableColumn> columnList )
	{
		// A new list is built on each call. Rows created before the call keep the old list; only
		// the start row and rows added afterwards get the new one.
		this.columnList = new ArrayList<ILabeledColumn>();
		for( final ITableColumn column: columnList )
		{
			if( column.isSearchable() )
			{
				this.columnList.add( column );
			}
		}
		
		Collections.sort( this.columnList, new ILabeledColumn.ColumnLabelComparator() );
		filterWindowPane.getStartCondition().setColumnList( this.columnList );
	}

	/**
	 * 
	 */
	private void initComponents()
	{
		// Not resizable, because changeProcessor controls the height.
		setResizable( false );
		
		this.filterWindowPane = new FilterPane();
		super.add( this.filterWindowPane );
	}

	/**
	 * Ustawia tytuł i ikonę okna z zasobów.
	 */
	private void initResources()
	{
		// res must already be filled in, because the constructor calls this method.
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
