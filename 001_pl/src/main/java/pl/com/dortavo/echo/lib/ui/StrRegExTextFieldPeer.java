/*
 * Server-side peer for StrRegExTextField that reuses the text field peer and only swaps the client
 * side. It registers its script as a service once at class load and reports its own client type
 * name. When a field is initialized, it adds that script library to the server message.
 */
package pl.com.dortavo.echo.lib.ui;

import nextapp.echo.app.Component;
import nextapp.echo.app.util.Context;
import nextapp.echo.webcontainer.ServerMessage;
import nextapp.echo.webcontainer.Service;
import nextapp.echo.webcontainer.WebContainerServlet;
import nextapp.echo.webcontainer.service.JavaScriptService;
import nextapp.echo.webcontainer.sync.component.TextFieldPeer;

import pl.com.dortavo.echo.lib.component.StrRegExTextField;

/**
 * Peer pola {@link StrRegExTextField}: przeglądarka nie przyjmuje tekstu niepasującego do filtra
 * (właściwość "regExFilter") i przywraca ostatni pasujący.
 */
public class StrRegExTextFieldPeer extends TextFieldPeer
{
	private static final String COMPONENT_TYPE = "StrRegExTextField";
	private static final Service REG_EX_TEXT_FIELD_SERVICE = JavaScriptService.forResource(
			COMPONENT_TYPE, "pl/com/dortavo/echo/lib/ui/resource/js/Sync.StrRegExTextField.js");

	static
	{
		// Registered once per class load, so the library id added in init resolves to a registered
		// service.
		WebContainerServlet.getServiceRegistry().add(REG_EX_TEXT_FIELD_SERVICE);
	}

	@Override
	public String getClientComponentType(boolean mode)
	{
		// The client uses the returned type name to choose the component implementation.
		return COMPONENT_TYPE;
	}

	@Override
	public Class<?> getComponentClass()
	{
		return StrRegExTextField.class;
	}

	@Override
	public void init(Context context, Component component)
	{
		super.init(context, component);

		ServerMessage serverMessage = (ServerMessage) context.get(ServerMessage.class);
		// Without this library in the message, the client would not have the script behind the
		// type returned above.
		serverMessage.addLibrary(REG_EX_TEXT_FIELD_SERVICE.getId());
	}
}
