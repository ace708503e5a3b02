/*
 * Servlet that, when the class loads, registers an image resource reader and the "img" and "msg"
 * resource repositories, adds the LongProgressMessage script at init, and creates a
 * BaseApplication for each new application instance. Each request is first checked for a
 * "strServiceId" parameter. A matching StrService from the shared static registry gets the
 * request, and standard Echo processing runs when there is no match or when the service returns
 * true.
 */
package pl.com.dortavo.echo.lib;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.ImageReference;
import nextapp.echo.webcontainer.WebContainerServlet;
import nextapp.echo.webcontainer.service.JavaScriptService;

import pl.com.dortavo.echo.lib.resource.readers.ImageReferenceResourceReader;
import pl.com.dortavo.echo.lib.service.StrService;
import pl.com.dortavo.echo.lib.service.StrServiceRegistry;
import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.lib.commons.reman.ResourceManager;

/**
 * Servlet. Provides image repository, message repository, 
 * {@link ImageReferenceResourceReader} and the LongProgressMessage.js script.
 * @see nextapp.echo.webcontainer.WebContainerServlet
 *
 */
public class StrEchoServlet extends WebContainerServlet {

	private static final long serialVersionUID = -8906837874397838021L;
	
	/**
	 * Static, so all servlet instances in the same class loader share one registry.
	 */
	private static StrServiceRegistry services;
	
	static {
		services = new StrServiceRegistry();
		
		ResourceManager.getInstance().registerReader(ImageReference.class,
				new ImageReferenceResourceReader());

		ResourceManager.getInstance().registerRepository("img",
				"/resource/image");
		ResourceManager.getInstance().registerRepository("msg", "/resource/message");
	}
	
	public static StrServiceRegistry getStrServiceRegistry() {
		return services;
	}
	
	@Override
	public void init() throws ServletException {
		super.init();

		addInitScript(JavaScriptService.forResource("LongProgressMessage",
				"pl/com/dortavo/echo/lib/ui/resource/js/LongProgressMessage.js"));
	}

	@Override
	public ApplicationInstance newApplicationInstance() {
		return new BaseApplication();
	}
	
	@Override
	protected void process(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		String serviceId = request.getParameter("strServiceId");
		
		// ids prefixed with "@" are encoded
		if (serviceId != null && serviceId.startsWith("@")) {
			// The leading "@" is stripped before decoding; for example, "@xyz" passes "xyz" to the
			// decoder.
			serviceId = SimpleCoder.decode(serviceId.substring(1));
		}
		
		StrService service = getStrServiceRegistry().get(serviceId);
		
		// Without an id or a registered service, the request is handled entirely by standard Echo
		// processing.
		if (serviceId == null || service == null) {
			super.process(request, response);
		} else {
			// The service's return value decides whether Echo processing also runs: true continues
			// into it, false ends the request after the service.
			if (service.process(request, response, this)) {
				super.process(request, response);
			}
		}
	}
	
	
}
