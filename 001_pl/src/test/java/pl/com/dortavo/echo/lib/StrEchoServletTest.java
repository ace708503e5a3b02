/*
 * Calls StrEchoServlet.process directly, with servlet API objects built as java.lang.reflect.Proxy
 * instances that answer by method name. Three steps run in order. A plain request must return a
 * page that references the LongProgressMessage script. A request with sid=LongProgressMessage must
 * return that script. A request whose strServiceId is '@' plus the SimpleCoder-encoded id must
 * reach the registered StrService. Every response writes into the shared body buffer, which is
 * reset between steps.
 */
package pl.com.dortavo.echo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import pl.com.dortavo.echo.lib.service.AbstractService;
import pl.com.dortavo.lib.code.SimpleCoder;

/** Servlet startuje ze skryptem LongProgressMessage i przekazuje żądania ze strServiceId do StrService. */
public class StrEchoServletTest {

	/**
	 * Collects the bytes from every response; the test resets it before the next request so each
	 * check sees only one response.
	 */
	private final ByteArrayOutputStream body = new ByteArrayOutputStream();

	/**
	 * Replaced by each response() call; it buffers, so the test flushes it before reading body.
	 */
	private PrintWriter writer;

	/**
	 * Shared by every request built here, so whatever the servlet stores in the session during one
	 * request is found again in the next.
	 */
	private final Map<String, Object> sessionAttributes = new HashMap<String, Object>();

	@Test
	public void servletServesInitScriptAndDispatchesStrService() throws Exception {
		StrEchoServlet servlet = new StrEchoServlet();
		// The servlet context proxy has no answers, so each of its methods returns null, false or
		// zero; there are no init parameters.
		servlet.init(proxy(ServletConfig.class, Map.of("getServletContext", proxy(ServletContext.class, Map.of()),
				"getInitParameterNames", Collections.emptyEnumeration(), "getServletName", "test")));

		servlet.process(request(Map.of()), response());
		// Without this flush the page could still sit in the OutputStreamWriter buffer and body
		// would be empty.
		writer.flush();
		String page = body.toString(StandardCharsets.UTF_8);
		assertTrue(page, page.contains("sid=LongProgressMessage"));
		body.reset();
		servlet.process(request(Map.of("sid", "LongProgressMessage")), response());
		writer.flush();
		String script = body.toString(StandardCharsets.UTF_8);
		assertTrue(script, script.contains("Echo.Boot.addInitMethod"));

		StrEchoServlet.getStrServiceRegistry().add(new AbstractService() {
			public String getId() {
				return "activation";
			}

			public boolean process(HttpServletRequest req, HttpServletResponse res, HttpServlet srv) throws java.io.IOException {
				sendMessage(res, "Konto " + req.getParameter("login") + " aktywne");
				return false;
			}
		});
		body.reset();
		// No flush follows this call because sendMessage in AbstractService flushes the writer
		// itself.
		servlet.process(request(Map.of("strServiceId", "@" + SimpleCoder.encode("activation"), "login", "jan")), response());
		String message = body.toString(StandardCharsets.UTF_8);
		assertTrue(message, message.contains("Konto jan aktywne"));
		// Proves nothing else was written before the service's page in this response.
		assertTrue(message, message.startsWith("<html>"));
	}

	/**
	 * getParameter reads the given map; every other method is looked up by name in answers, with
	 * answer() supplying defaults.
	 */
	private HttpServletRequest request(Map<String, String> parameters) {
		Map<String, Object> answers = new HashMap<String, Object>();
		answers.put("getParameterNames", Collections.enumeration(parameters.keySet()));
		answers.put("getHeaderNames", Collections.emptyEnumeration());
		answers.put("getRequestURI", "/app");
		answers.put("getParameterMap", parameters);
		// getAttribute and setAttribute are backed by sessionAttributes, getId returns "s1", and
		// every other session method returns a default.
		answers.put("getSession", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpSession.class },
				(p, m, args) -> "getAttribute".equals(m.getName()) ? sessionAttributes.get(args[0])
						: "setAttribute".equals(m.getName()) ? sessionAttributes.put((String) args[0], args[1])
						: answer(m.getReturnType(), "getId".equals(m.getName()) ? "s1" : null)));
		return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(p, m, args) -> "getParameter".equals(m.getName()) ? parameters.get(args[0]) : answer(m.getReturnType(), answers.get(m.getName())));
	}

	private HttpServletResponse response() {
		// Only write(int) is overridden; OutputStream's other write methods pass through it.
		// isReady and setWriteListener are here only because the class is abstract.
		ServletOutputStream out = new ServletOutputStream() {
			public void write(int b) {
				body.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		// The writer encodes UTF-8 into the same stream, so output through getWriter and through
		// getOutputStream both end up in body.
		writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		return proxy(HttpServletResponse.class, Map.of("getOutputStream", out, "getWriter", writer));
	}

	@SuppressWarnings("unchecked")
	private <T> T proxy(Class<T> type, Map<String, Object> answers) {
		return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type },
				(p, m, args) -> answer(m.getReturnType(), answers.get(m.getName())));
	}

	/**
	 * A proxy must not return null from a method with a primitive return type, so boolean, int and
	 * long get false, 0 and 0L; other primitive types are not covered.
	 */
	private static Object answer(Class<?> type, Object value) {
		if (value != null) {
			return value;
		}
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class || type == long.class) {
			// Without the casts to Object, the conditional would widen 0 to long and return a Long
			// for an int method.
			return type == int.class ? (Object) 0 : (Object) 0L;
		}
		return null;
	}
}
