/*
 * A small, fixed-size dialog where the user enters how many rows to show per page; the value is
 * held by RowsPerPagePane. Confirming, either by an action in the pane's text field or by the OK
 * button, closes the window and then notifies every RowsPerPageListener with the pane's current
 * value. Anuluj closes the window without notifying anyone. The constructor creates the
 * components, then the resources, then the listeners, because initListeners attaches to the pane
 * that initComponents creates.
 */
package pl.com.dortavo.echo.lib.component.window;

import java.util.EventListener;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.content.RowsPerPagePane;
import pl.com.dortavo.echo.lib.event.RowsPerPageEvent;
import pl.com.dortavo.echo.lib.event.RowsPerPageListener;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Okno dialogowe służące do ustalenie ilości wyświetlanych recordów podczas
 * pracy.
 * 
 */
public class RowsPerPageWindow extends DialogWindow
{
	private static final long serialVersionUID = -6268537013018680749L;
	
	/** Panel zawartości okna. */
	private RowsPerPagePane rowPerPageWindowContent;
	
	/** Zasoby okna. */
	@ResourceContainer
	private Res res;
	
	/** Obsługa zdarzeń. */
	private final ActionListener actionProcessor = new ActionListener() {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed( ActionEvent e )
		{
			// An action in the text field, such as pressing Enter, works like OK: the window
			// closes first, and then listeners get the value as it is at that moment.
			RowsPerPageWindow.this.close();
			RowsPerPageWindow.this.fireRowsPerPageChanged( rowPerPageWindowContent.getRowPerPage() );
		}
	};
	
	/**
	 * 
	 */
	public RowsPerPageWindow()
	{
		// Only OK and Anuluj are shown, and the listener in initListeners handles both.
		super( ButtonMask.OK_Anuluj );
		
		this.initComponents();
		this.initResources();
		this.initListeners();
	}
	
	/**
	 * @param rowsPerPageListener
	 */
	public void addRowsPerPageListener( final RowsPerPageListener rowsPerPageListener )
	{
		// Listeners are stored in the shared listener list under RowsPerPageListener.class, where
		// fireRowsPerPageChanged looks them up.
		getEventListenerList().addListener( RowsPerPageListener.class, rowsPerPageListener );
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultHeight()
	 */
	@Override
	public Extent getDefaultHeight()
	{
		return new Extent( 120 );
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getDefaultWidth()
	 */
	@Override
	public Extent getDefaultWidth()
	{
		return new Extent( 212 );
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getMinimumHeight()
	 */
	@Override
	public Extent getMinimumHeight()
	{
		// Returns the default of 120 rather than a stored value, so the minimum is fixed whatever
		// is set elsewhere.
		return this.getDefaultHeight();
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#getMinimumWidth()
	 */
	@Override
	public Extent getMinimumWidth()
	{
		// Fixed at the default width of 212, the same way as the minimum height.
		return this.getDefaultWidth();
	}

	/**
	 * @return
	 */
	public int getRowPerPage()
	{
		// Read from the pane on every call; the window keeps no copy of the value.
		return this.rowPerPageWindowContent.getRowPerPage();
	}
	
	/**
	 * @param rowsPerPageListener
	 */
	public void removeRowsPerPageListener( final RowsPerPageListener rowsPerPageListener )
	{
		getEventListenerList().removeListener( RowsPerPageListener.class, rowsPerPageListener );
	}
	
	/**
	 * @param rowPerPage
	 */
	public void setRowPerPage( final int rowPerPage )
	{
		this.rowPerPageWindowContent.setRowPerPage( rowPerPage );
	}
	
	/**
	 * @param rowsPerPage
	 */
	private void fireRowsPerPageChanged( final Integer rowsPerPage )
	{
		// Listeners are looked up at the moment of firing, and every listener receives the same
		// event, which carries the int value boxed as an Integer.
		final EventListener[] listeners = getEventListenerList().getListeners( RowsPerPageListener.class );
		final RowsPerPageEvent event = new RowsPerPageEvent( this, rowsPerPage );
		for( int i = 0; i < listeners.length; i++ )
			( (RowsPerPageListener)listeners[ i ] ).rowsPerPageChanged( event );
	}
	
	/**
	 * 
	 */
	private void initComponents()
	{
		// Uses the small window style, and the window cannot be resized, in keeping with the fixed
		// minimum size.
		this.setStyleName( "StrWindowSmallStyle" );
		this.setResizable( false );
		
		this.rowPerPageWindowContent = new RowsPerPagePane();
		super.add( this.rowPerPageWindowContent );
	}
	
	/**
	 * Inicjuje procesor zdarzeń.
	 */
	private void initListeners()
	{
		// Makes the text field's action work the same way as the OK button.
		this.rowPerPageWindowContent.addRowsPerPageTextFieldActionListener( actionProcessor );
		
		this.addActionListener( new ActionListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed( final ActionEvent e )
			{
				// Closes first, then notifies listeners, the same order as in actionProcessor.
				if( ButtonCommand.OK.getActionCommand().equals( e.getActionCommand() ) )//zamykanie okna
				{
					RowsPerPageWindow.this.close();
					RowsPerPageWindow.this.fireRowsPerPageChanged( rowPerPageWindowContent.getRowPerPage() );
				}

				// Closes without notifying listeners, so any value typed in is discarded. Other
				// commands are ignored.
				if( ButtonCommand.ANULUJ.getActionCommand().equals( e.getActionCommand() ) )//anulowanie okna
				{
					RowsPerPageWindow.this.close();
				}
			}
		});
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
