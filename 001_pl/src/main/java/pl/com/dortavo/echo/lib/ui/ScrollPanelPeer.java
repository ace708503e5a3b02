/*
 * Ties the server-side ScrollPanel component to the "ScrollPanel" client type and makes the client
 * load its two JavaScript resources. The script service is registered with the servlet's registry
 * once, when the class loads. init then adds that library to each server message.
 */
package pl.com.dortavo.echo.lib.ui;

import nextapp.echo.app.Component;
import nextapp.echo.app.util.Context;
import nextapp.echo.webcontainer.ServerMessage;
import nextapp.echo.webcontainer.Service;
import nextapp.echo.webcontainer.WebContainerServlet;
import nextapp.echo.webcontainer.service.JavaScriptService;
import nextapp.echo.webcontainer.sync.component.PanelPeer;

import pl.com.dortavo.echo.lib.component.ScrollPanel;

public class ScrollPanelPeer extends PanelPeer
{
	private static final String COMPONENT_TYPE = "ScrollPanel";
	/**
	 * Bundles both scripts in the listed order under one service whose id is the component type.
	 */
	private static final Service SCROLL_PANEL_SERVICE = JavaScriptService.forResources(
			COMPONENT_TYPE, new String[] 
			{
				"pl/com/dortavo/echo/lib/ui/resource/js/Application.ScrollPanel.js",
				"pl/com/dortavo/echo/lib/ui/resource/js/Sync.ScrollPanel.js"
			});

	static
	{
		WebContainerServlet.getServiceRegistry().add(SCROLL_PANEL_SERVICE);
	}
	
    @Override
	public String getClientComponentType(boolean mode) 
	{
		return COMPONENT_TYPE;
	}

    @Override
	public Class<?> getComponentClass() 
	{
		return ScrollPanel.class;
	}
    
    @Override
	public void init(Context context, Component component) 
	{
		super.init(context, component);
		
		// Asks the client to load the registered scripts together with this component's update.
		ServerMessage serverMessage = (ServerMessage)context.get(ServerMessage.class);
		serverMessage.addLibrary(SCROLL_PANEL_SERVICE.getId());
	}
}
