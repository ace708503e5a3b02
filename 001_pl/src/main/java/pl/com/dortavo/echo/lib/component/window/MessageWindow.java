/*
 * A dialog that shows a text message with a chosen set of buttons. The title is either given by
 * the caller or taken from res.informationTitle. Every constructor chains to the ButtonMask
 * constructor, which creates the message pane and a listener that closes the window on OK or Nie.
 * setMessage works out the window height from the message length and fixes the minimum and maximum
 * height to that value, so longer text gets a taller window the user cannot resize.
 */
package pl.com.dortavo.echo.lib.component.window;

import java.math.BigDecimal;

import nextapp.echo.app.Extent;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.content.MessagePane;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;

/**
 * Okno dialogowe komunikatu.
 * 
 */
public class MessageWindow extends DialogWindow
{	
	private static final long serialVersionUID = -5422613859313057331L;
	
	/** Panel objów komunikatu. */
	private MessagePane messagePane;
	
	/** Zasoby okna komunikatu. */
	@ResourceContainer
	private Res res;
	
	/**
	 * Default constructor.
	 */
	public MessageWindow()
	{
		// With no arguments, the window has an OK button and an empty message.
		this( ButtonMask.OK );
		this.setTitle( this.res.informationTitle );
		this.setMessage( "" );
	}
	
	/**
	 * @param buttonMask
	 */
	public MessageWindow( final ButtonMask buttonMask )
	{
		super( buttonMask, false );
	
		// Must run before setMessage, because it creates messagePane.
		initComponents();
		addActionListener( new ActionListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed( final ActionEvent e )
			{
				// Commands other than OK and Nie, such as Tak, do not close the window; listeners
				// added by the caller handle them.
				if( ButtonCommand.OK.getActionCommand().equals( e.getActionCommand() ) )//zatwierdzanie okienka
				{
					MessageWindow.this.close();
				}
				else if( ButtonCommand.Nie.getActionCommand().equals( e.getActionCommand() ) )//anulowanie okienka
				{
					MessageWindow.this.close();
				}
			}
		} );
	}
	

	/**
	 * @param message
	 */
	public MessageWindow( final String message )
	{
		this( ButtonMask.OK );
		this.setTitle( this.res.informationTitle );
		this.setMessage( message );
	}

	/**
	 * @param message
	 * @param buttonMask
	 */
	public MessageWindow( final String message, final ButtonMask buttonMask )
	{
		this( buttonMask );
		this.setTitle( this.res.informationTitle );
		this.setMessage( message );
	}

	/**
	 * @param title
	 * @param message
	 */
	public MessageWindow( final String title, final String message )
	{
		this( ButtonMask.OK );
		this.setTitle( title );
		this.setMessage( message );
	}
	
	/**
	 * @param title
	 * @param message
	 * @param buttonMask
	 */
	public MessageWindow( final String title, final String message, final ButtonMask buttonMask )
	{
		this( buttonMask );
		this.setMessage( message );
		this.setTitle( title );
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.DialogWindow#getDefaultHeight()
	 */
	@Override
	public Extent getDefaultHeight()
	{
		return new Extent( 130 );
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.DialogWindow#getDefaultMinimumHeight()
	 */
	@Override
	public Extent getDefaultMinimumHeight()
	{
		// The minimum size equals the default size of 330 by 130.
		return getDefaultHeight();
	}

	/**
	 * Minimalna szerokość równa domyślnej szerokości okna.
	 */
	@Override
	public Extent getDefaultMinimumWidth()
	{
		return getDefaultWidth();
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.DialogWindow#getDefaultWidth()
	 */
	@Override
	public Extent getDefaultWidth()
	{
		return new Extent( 330 );
	}
	
	/**
	 * @param message
	 */
	public void setMessage( final String message )
	{
		messagePane.setMessage( message );
		
		BigDecimal wysokosc = null;
		// Rounding mode 4 is BigDecimal.ROUND_HALF_UP, and the quotient keeps scale 0, so this
		// gives roughly the number of 30-character lines. Examples: 74 characters give 2, 75 give
		// 3, and null counts as 1.
		if( message != null )
			wysokosc = new BigDecimal( message.length() ).divide( new BigDecimal( 30 ), 4 );
		else
			wysokosc = new BigDecimal( 1 );
			
		// More than two lines adds 15 pixels per extra line to the default height of 130. Example:
		// 300 characters give 10 lines, so the height is 130 + 15 × 8 = 250.
		if( ( wysokosc.intValue() > 2 ) && ( getDefaultHeight() != null ) )
		{
			setHeight( new Extent( getDefaultHeight().getValue() + 15 * ( wysokosc.intValue() - 2 ) ) );
			// Setting the minimum and maximum to the computed height keeps the window at exactly
			// that height.
			setMaximumHeight( getHeight() );
			setMinimumHeight( getHeight() );
		}
		else
		{
			setHeight( getDefaultHeight() );
			setMaximumHeight( getHeight() );
			setMinimumHeight( getHeight() );
		}
	}
	
	/**
	 * 
	 */
	private void initComponents()
	{
		// Starting minimum size, before setMessage replaces the height limits.
		setMinimumWidth( getDefaultWidth() );
		setMinimumHeight( getDefaultHeight() );
		
		messagePane = new MessagePane();
		this.add( this.messagePane );
	}
	
	/**
	 * 
	 */
	private class Res
	{
		/** Pole teksowe <code>"informationTitle"</code>. */
		private String informationTitle;
	}
}
