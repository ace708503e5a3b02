/*
 * Server-side peer for SortTable that extends the standard table peer. When the class loads, it
 * registers a client script as a service. It names the client component type and adds an "action"
 * event whose listener presence is taken from the table. Each initialized component adds the
 * script to the server message, and a change of the mouse-listener property is also reported as a
 * listener update.
 */
package pl.com.dortavo.echo.lib.ui;

import nextapp.echo.app.Component;
import nextapp.echo.app.update.ServerComponentUpdate;
import nextapp.echo.app.util.Context;
import nextapp.echo.webcontainer.ServerMessage;
import nextapp.echo.webcontainer.Service;
import nextapp.echo.webcontainer.WebContainerServlet;
import nextapp.echo.webcontainer.service.JavaScriptService;
import nextapp.echo.webcontainer.sync.component.TablePeer;

import pl.com.dortavo.echo.lib.component.SortTable;

/**
 * Peer tabeli {@link SortTable}: klient przesyła na wejściu "action" rodzaj kliknięcia
 * wiersza ("single" albo "double"), który trafia do {@link SortTable#processInput(String, Object)}.
 */
public class SortTablePeer extends TablePeer
{
	private static final String COMPONENT_TYPE = "SortTable";
	private static final Service SORT_TABLE_SERVICE = JavaScriptService.forResource(
			COMPONENT_TYPE, "pl/com/dortavo/echo/lib/ui/resource/js/Sync.SortTable.js");

	static
	{
		// Registration runs once per class load, before any instance can add the library id to a
		// message.
		WebContainerServlet.getServiceRegistry().add(SORT_TABLE_SERVICE);
	}

	public SortTablePeer()
	{
		super();
		// zdarzenie "action" niesie rodzaj kliknięcia
		addEvent(new EventPeer(SortTable.INPUT_ACTION, SortTable.ACTION_LISTENERS_CHANGED_PROPERTY, String.class)
		{
			// Presence of action listeners on the table decides whether the action event is
			// reported as listened to.
			@Override
			public boolean hasListeners(Context context, Component component)
			{
				return ((SortTable) component).hasActionListeners();
			}
		});
	}

	@Override
	public String getClientComponentType(boolean mode)
	{
		return COMPONENT_TYPE;
	}

	@Override
	public Class<?> getComponentClass()
	{
		return SortTable.class;
	}

	@Override
	public boolean hasUpdatedListeners(Context context, Component component, ServerComponentUpdate update, String eventType)
	{
		// Besides the table's own listener changes, a changed mouse-listener property also counts
		// as updated listeners.
		return super.hasUpdatedListeners(context, component, update, eventType)
				|| update.hasUpdatedProperty(SortTable.MOUSE_LISTENERS_CHANGED_PROPERTY);
	}

	@Override
	public void init(Context context, Component component)
	{
		super.init(context, component);

		ServerMessage serverMessage = (ServerMessage) context.get(ServerMessage.class);
		// Adds the script library to the outgoing server message, so the client has the SortTable
		// implementation when it builds the component.
		serverMessage.addLibrary(SORT_TABLE_SERVICE.getId());
	}
}
