/*
 * Keeps an ordered list of StrButton objects and offers addButton overloads that each build one
 * button, append it to the end and return it, so the caller can keep setting it up. The action
 * command is either passed as a string or read from a DialogWindow.ButtonCommand. The optional
 * icons, extents and hint are handed to the matching StrButton constructor.
 */
package pl.com.dortavo.echo.lib.component.button;

import java.util.ArrayList;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;

import pl.com.dortavo.echo.lib.component.StrButton;
import pl.com.dortavo.echo.lib.component.window.DialogWindow;

/**
 * Order of the list is insertion order, and the same StrButton can be present more than once
 * because nothing here checks for duplicates.
 */
public class StrButtonList extends ArrayList<StrButton> {

    private static final long serialVersionUID = -1834351278487870550L;

    public StrButtonList() {
        super();
    }

    /**
     * Unlike the other overloads this one returns nothing, so the new default button can only be
     * reached through the list itself, for example as the last element.
     */
    public void addButton() {
        super.add( new StrButton() );
    }

    /**
     * The command is asked for its action command before anything is added, so a null command
     * throws NullPointerException and leaves the list unchanged; the same holds for each
     * ButtonCommand overload below.
     */
    public StrButton addButton( String text, DialogWindow.ButtonCommand command ) {
        StrButton str = new StrButton( text, command.getActionCommand() );
        super.add( str );
        return str;
    }

    public StrButton addButton( String text, DialogWindow.ButtonCommand command, ImageReference icon, ImageReference iconDisabled ) {
        StrButton str = new StrButton( text, command.getActionCommand(), icon, iconDisabled );
        super.add( str );
        return str;
    }

    /**
     * extentX and extentY go to StrButton as they are, with no default or check here.
     */
    public StrButton addButton( String text, DialogWindow.ButtonCommand command, ImageReference icon, ImageReference iconDisabled, Extent extentX, Extent extentY ) {
        StrButton str = new StrButton( text, command.getActionCommand(), icon, iconDisabled, extentX, extentY );
        super.add( str );
        return str;
    }

    public StrButton addButton( String text, DialogWindow.ButtonCommand command, ImageReference icon, ImageReference iconDisabled, Extent extentX, Extent extentY, String hint ) {
        StrButton str = new StrButton( text, command.getActionCommand(), icon, iconDisabled, extentX, extentY, hint );
        super.add( str );
        return str;
    }

    /**
     * String overloads mirror the ButtonCommand ones, for callers whose action command is not a
     * DialogWindow.ButtonCommand.
     */
    public StrButton addButton( String text, String actionCommand ) {
        StrButton str = new StrButton( text, actionCommand );
        super.add( str );
        return str;
    }

    public StrButton addButton( String text, String actionCommand, ImageReference icon, ImageReference iconDisabled ) {
        StrButton str = new StrButton( text, actionCommand, icon, iconDisabled );
        super.add( str );
        return str;
    }

    public StrButton addButton( String text, String actionCommand, ImageReference icon, ImageReference iconDisabled, Extent extentX, Extent extentY ) {
        StrButton str = new StrButton( text, actionCommand, icon, iconDisabled, extentX, extentY );
        super.add( str );
        return str;
    }

    public StrButton addButton( String text, String actionCommand, ImageReference icon, ImageReference iconDisabled, Extent extentX, Extent extentY, String hint ) {
        StrButton str = new StrButton( text, actionCommand, icon, iconDisabled, extentX, extentY, hint );
        super.add( str );
        return str;
    }

}
