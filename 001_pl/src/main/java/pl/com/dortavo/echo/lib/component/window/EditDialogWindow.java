/*
 * Abstract base for dialogs that edit one data object, handing the data, the modified flag and
 * validation to a content pane that subclasses supply through initContentPane. Button commands go
 * through InternalActionProcessor: the save command calls doSave, and the close and cancel
 * commands call close. The current function key chooses the mode. F2 makes the pane read-only, F3
 * saves through the provider's doSave, and F5 saves through doUpdate. A successful save clears the
 * modified flag, notifies the ChangeListeners and closes the window. Closing in F3 or F5 mode with
 * unsaved changes first asks for a yes/no confirmation.
 */
package pl.com.dortavo.echo.lib.component.window;

import java.util.EventListener;
import java.util.EventObject;

import nextapp.echo.app.Component;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.content.EditDialogContentPane;
import pl.com.dortavo.echo.lib.component.window.content.model.DataObjectProvider;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;

/**
 * Bazowe okno dialogowe edycji danych.
 * 
 */
public abstract class EditDialogWindow extends DialogWindow
{	
	private static final long serialVersionUID = 5849327188553962061L;
	
	/**
	 * Created on first use by getEditDialogContentPane, so read it only through that method.
	 */
	private EditDialogContentPane contentPane;
	
	/**
	 * Holds the title and text of the cancel-changes prompt; no code in this class assigns it.
	 */
	@ResourceContainer
	private Res res;
	
	/**
	 * @param index
	 * @throws DAOException
	 */
	public abstract void setDataObjectFromId( int index ) throws DAOException;

	/**
	 * 
	 */
	public EditDialogWindow()
	{
		super();
		// Without this listener, the save, close and cancel buttons would do nothing in this
		// window.
		this.addActionListener( new InternalActionProcessor() );
	}

	/*
	 * (non-Javadoc)
	 * @see nextapp.echo.app.Component#add(nextapp.echo.app.Component)
	 */
	@Override
	public void add( final Component aComponent )
	{		
		// Children go into the content pane, not the window. The pane itself is attached with
		// super.add, which avoids calling this method again and looping forever.
		getEditDialogContentPane().add( aComponent );
	}
	
	/**
	 * @param changeListener
	 */
	public void addChangeListener( final ChangeListener changeListener )
	{
		// ChangeListeners are kept in the shared listener list under ChangeListener.class, where
		// fireCreateObject and fireUpdateObject look them up.
		getEventListenerList().addListener( ChangeListener.class, changeListener );
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.com.dortavo.echo.lib.component.window.StrWindow#close()
	 */
	@Override
	public void close()
	{
		switch( this.getKlawiszFunkcyjny() )
		{
			case F3://zapis record
			case F5://modyfikacja record
			{
				// If there are no changes, there is nothing to lose, so the window closes without
				// a prompt.
				if( !this.isModified() )//nie ma zmian
					super.close();//zamknij okno
				else
				{
					// While the prompt is showing, the edit window stays open; it closes only when
					// the user answers yes.
					final MessageWindow oknoKomunikatu = new MessageWindow( this.res.questionTitle, this.res.doYouWantToCancelChanges, ButtonMask.Tak_Nie );
					oknoKomunikatu.open();
					// Only the yes command is handled here. A no answer is closed by the
					// MessageWindow's own listener and leaves the edit window open.
					oknoKomunikatu.addActionListener( new ActionListener() {

						private static final long serialVersionUID = 1L;

						@Override
						public void actionPerformed( final ActionEvent e )
						{
							final StrWindow oknoKomunikatu = (StrWindow)e.getSource();
							if( ButtonCommand.Tak.getActionCommand().equals( e.getActionCommand() ) )
							{
								oknoKomunikatu.close();
								// Calls the parent close directly, because calling this close
								// again would check isModified and open the prompt a second time.
								EditDialogWindow.super.close();
							}
						}
					} );
				}
			}
			break;
			
			default:
				// F2 and any other key close without checking for changes.
				super.close();
			break;
		}
	}

	/**
	 * @return
	 */
	public Object getDataObject()
	{
		return this.getEditDialogContentPane().getDataObject();
	}
	
	/**
	 * @param changeListener
	 */
	public void removeChangeListener( final ChangeListener changeListener )
	{
		getEventListenerList().removeListener( ChangeListener.class, changeListener );
	}
	
	/**
	 * @param dataObject
	 */
	public void setDataObject( final Object dataObject )
	{
		this.getEditDialogContentPane().setDataObject( dataObject );
	}
	
	/**
	 * Ustawia klawisz funkcyjny; dla F2 zawartość okna jest nieedytowalna.
	 */
	@Override
	public void setKlawiszFunkcyjny( final KlawiszFunkcyjny klawisz )
	{
		super.setKlawiszFunkcyjny( klawisz );
		
		// The key must not be null, because equals is called on it; F2 disables the pane, and
		// every other key enables it.
		this.getEditDialogContentPane().setEnabled( !klawisz.equals( KlawiszFunkcyjny.F2 ) );
	}

	/**
	 * 
	 */
	protected void doSave()
	{
		switch( this.getKlawiszFunkcyjny() )
		{
			case F5://modyfikacja record
				// In update mode with nothing changed there is nothing to write, so the window
				// just closes and validation is skipped.
				if( !this.isModified() )//nie ma zmian
				{
					close();
					return;
				}
			break;

			case F2://anuluj
				close();
			case F3://zapis record
			default:
			break;
		}
		
		try
		{
			// Validation runs before anything is saved. A MessageException is shown with its own
			// title and message, and the window stays open for the user to correct the input.
			this.validateValues();
		}
		catch( final MessageException exc )
		{
			new MessageWindow( exc.getTitle(), exc.getMessage() ).open();
			return;
		}
		
		switch( this.getKlawiszFunkcyjny() )
		{
			case F3://zapis record
				// If doSave returns false, the window stays open and the modified flag is kept, so
				// the user can try again.
				if( this.getDataObjectProvider().doSave() )//zapis danych
				{
					// The order matters: clear the flag, notify listeners, then close. The parent
					// close is used so the unsaved-changes prompt is never shown.
					this.setModified( false );//wyzerowanie modyfikacji
					this.fireCreateObject();
					super.close();//zamknij okno
				}
			break;
					
			case F5://modyfikacja record
				if( this.getDataObjectProvider().doUpdate() )//modyfikacja danych
				{
					this.setModified( false );//wyzerowanie modyfikacji
					this.fireUpdateObject();
					super.close();//zamknij okno
				}
			break;
			
			case F2://anuluj
			default:
			break;
		}
	}

	/**
	 * 
	 */
	protected void fireCreateObject()
	{
		final EventListener[] listeners = getEventListenerList().getListeners( ChangeListener.class );
		// Every listener receives the same event, which carries the pane's data object as it is at
		// the moment of firing.
		final ChangeEvent event = new ChangeEvent( this, this.getEditDialogContentPane().getDataObject() );
		for( final EventListener listener : listeners )
		{
			( (ChangeListener) listener ).createObject( event );
		}
	}
	
	/**
	 * 
	 */
	protected void fireUpdateObject()
	{
		final EventListener[] listeners = getEventListenerList().getListeners( ChangeListener.class );
		final ChangeEvent event = new ChangeEvent( this, this.getEditDialogContentPane().getDataObject() );
		for( final EventListener listener : listeners ) ( (ChangeListener) listener ).updateObject( event );
	}
	
	/**
	 * @return
	 */
	protected abstract DataObjectProvider getDataObjectProvider();

	/**
	 * @return
	 */
	protected EditDialogContentPane getEditDialogContentPane()
	{
		if( this.contentPane == null )
		{
			// initContentPane runs only once, because the field is checked for null first. The
			// result is attached with super.add, since this class's add would call back into this
			// method.
			this.contentPane = this.initContentPane();
			super.add( this.contentPane );
		}
		
		return contentPane;
	}
	
	/**
	 * @return
	 */
	protected abstract EditDialogContentPane initContentPane();
	
	/**
	 * @return
	 */
	protected boolean isModified()
	{
		return this.getEditDialogContentPane().isModified();
	}

	/**
	 * @param modified
	 */
	protected void setModified( final boolean modified )
	{
		this.getEditDialogContentPane().setModified( modified );
	}
	
	/**
	 * @throws MessageException
	 */
	protected void validateValues() throws MessageException
	{
		this.getEditDialogContentPane().validateValues();
	}
	
	/**
	 * 
	 */
	public interface ChangeListener extends EventListener
	{
		/**
		 * @param event
		 */
		public void cancel( ChangeEvent event );

		/**
		 * @param event
		 */
		public void createObject( ChangeEvent event );
		
		/**
		 * @param event
		 */
		public void updateObject( ChangeEvent event );
	}

	/**
	 * 
	 */
	public static class ChangeEvent extends EventObject
	{
		private static final long serialVersionUID = 3867852294740631463L;
		
		/** Dane bazowe. */
		private final Object dataObject;
		
		/**
		 * @param source
		 * @param dataObject
		 */
		public ChangeEvent( final Object source, final Object dataObject )
		{
			super( source );
			
			// The pane's data object at the time of firing, as passed by fireCreateObject or
			// fireUpdateObject.
			this.dataObject = dataObject;
		}

		/**
		 * @return the dataObjects
		 */
		public Object getDataObjects()
		{
			return dataObject;
		}
	}

	private class InternalActionProcessor implements ActionListener
	{
		private static final long serialVersionUID = 1L;

		/*
		 * (non-Javadoc)
		 * @see nextapp.echo.app.event.ActionListener#actionPerformed(nextapp.echo.app.event.ActionEvent)
		 */
		@Override
		public void actionPerformed( final ActionEvent e )
		{
			// The comparison is called on the constant's command, so a null action command gives
			// false and does not throw. Any command other than save, close or cancel is ignored.
			if( ButtonCommand.ZAPISZ.getActionCommand().equals( e.getActionCommand() ) )//zapisywanie danych
			{
				EditDialogWindow.this.doSave();
			}
			else if( ButtonCommand.ZAMKNIJ.getActionCommand().equals( e.getActionCommand() ) ||//zamykanie okna
					ButtonCommand.ANULUJ.getActionCommand().equals( e.getActionCommand() ) )//anulowanie operacji
			{
				EditDialogWindow.this.close();
			}
		}
	}

	/**
	 * 
	 */
	private class Res
	{
		/**
		 * Title and question for the prompt shown when closing with unsaved changes.
		 */
		private String doYouWantToCancelChanges;
		private String questionTitle;
	}
}
