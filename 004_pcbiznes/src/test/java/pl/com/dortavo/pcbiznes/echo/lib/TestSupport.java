/*
 * Base class for the Echo3 application tests, holding per-test setup and helpers. JUnit first runs
 * registerSessionFactory once per class. Before each test, activateApplication points the test
 * configuration at that test's GreenMail SMTP port and builds and activates a new
 * PcBiznesApplication. Test data is inserted with plain JDBC through value and execute, and
 * deleteTestData removes it afterwards by the NIPs gathered in nips. Window helpers walk the
 * component tree of the application's default window, and the mock, request, response and servlet
 * helpers let a servlet answer a GET without a container.
 */
package pl.com.dortavo.pcbiznes.echo.lib;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nextapp.echo.app.ApplicationInstance;
import nextapp.echo.app.Button;
import nextapp.echo.app.Component;
import nextapp.echo.app.Label;
import nextapp.echo.app.text.TextComponent;
import nextapp.echo.app.WindowPane;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

import pl.com.dortavo.echo.lib.component.window.MessageWindow;
import pl.com.dortavo.pcbiznes.echo.lib.beans.TestConfigBean;
import pl.com.dortavo.pcbiznes.echo.lib.config.ConfigFactory;
import pl.com.dortavo.pcbiznes.echo.lib.servlet.PcBiznesServlet;

/**
 * Wspolna baza testow aplikacji: fabryka sesji z hibernate.cfg.xml (baza z scripts/firebird.sh),
 * aktywna instancja aplikacji Echo3, serwer GreenMail testu, dane testu zwyklym JDBC, pomocnicze
 * operacje na oknach oraz proste atrapy zadania/odpowiedzi HTTP.
 */
public abstract class TestSupport {

	/**
	 * The system property firebird.url overrides this default JDBC address.
	 */
	static final String URL = System.getProperty("firebird.url",
			"jdbc:firebirdsql://localhost:3050//var/lib/firebird/3.0/data/pcbiznes.fdb?encoding=UTF8");

	/**
	 * Each test gets its own SMTP server on a free port; activateApplication hands that port to
	 * TestConfigBean.
	 */
	@Rule
	public GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP.dynamicPort());

	protected PcBiznesApplication app;

	@BeforeClass
	public static void registerSessionFactory() throws Exception {
		PcBiznesServlet.registerSessionFactory();
	}

	/**
	 * The port goes into TestConfigBean before ConfigFactory.dispose and before the application
	 * exists. doInit runs after setActive, so code that calls ApplicationInstance.getActive during
	 * initialisation finds this app.
	 */
	@Before
	public void activateApplication() {
		TestConfigBean.smtpPort = greenMail.getSmtp().getPort();
		ConfigFactory.dispose();
		app = new PcBiznesApplication();
		ApplicationInstance.setActive(app);
		app.doInit();
	}

	// ---- dane testu ----

	/** NIP-y kontrahentow testu; ich dane sa usuwane po tescie. */
	protected final List<String> nips = new ArrayList<String>();

	/**
	 * Only KONTRAH rows are deleted, found through DANEKONTRAH.NIPW; a NIP without a contractor
	 * matches nothing.
	 */
	@After
	public void deleteTestData() throws Exception {
		for (String nip : nips) {
			execute("DELETE FROM KONTRAH WHERE ID_KONTRAH IN (SELECT ID_KONTRAH FROM DANEKONTRAH WHERE NIPW = ?)", nip);
		}
	}

	/**
	 * Each call opens its own connection and returns the first column of the first row, or null
	 * when the query yields no rows.
	 */
	static Object value(String sql, Object... params) throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "SYSDBA", "masterkey");
				PreparedStatement ps = prepare(c, sql, params); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	static void execute(String sql, Object... params) throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "SYSDBA", "masterkey");
				PreparedStatement ps = prepare(c, sql, params)) {
			ps.executeUpdate();
		}
	}

	/**
	 * The generator name is concatenated into the SQL because an identifier cannot be a bound
	 * parameter; each call advances the generator.
	 */
	static int nextId(String generator) throws Exception {
		return ((Number) value("SELECT NEXT VALUE FOR " + generator + " FROM RDB$DATABASE")).intValue();
	}

	/**
	 * Parameters are bound in order to 1-based positions with setObject, so their count must match
	 * the placeholders.
	 */
	private static PreparedStatement prepare(Connection c, String sql, Object... params) throws Exception {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	/** Niepowtarzalny NIP (10 cyfr). */
	String newNip() {
		// Example: nanoTime/1000 = 12345678901234, mod 1e9 = 678901234, giving "9678901234"; a
		// remainder of 1234 pads to "9000001234".
		String nip = "9" + String.format("%09d", (System.nanoTime() / 1000) % 1000000000L);
		nips.add(nip);
		return nip;
	}

	/** Kontrahent z aktualnymi danymi i oddzialem glownym; zwraca id oddzialu. */
	static int createKontrah(String nip, String name) throws Exception {
		int id = nextId("GEN_KONTRAH");
		execute("INSERT INTO KONTRAH (ID_KONTRAH, NAZWASKR, NRKONTRAH, AKTYWNY) VALUES (?, ?, ?, 1)", id, name, id);
		execute("INSERT INTO DANEKONTRAH (ID_DANEKONTRAH, ID_KONTRAH, NAZWADL, NIPW, NIP, MIEJSCOWOSC, ULICA, NRDOMU, "
				+ "BAZADANEKONTRAH) VALUES (?, ?, ?, ?, ?, 'Kraków', 'Długa', '1', 1)", nextId("GEN_DANEKONTRAH"), id,
				name + " Sp. z o.o.", nip, nip);
		int idOddzial = nextId("GEN_ODDZIALKONTRAH");
		execute("INSERT INTO ODDZIALKONTRAH (ID_ODDZIALKONTRAH, ID_KONTRAH, NAZWA, AKTYWNY, ODDZIALGLOWNY) "
				+ "VALUES (?, ?, 'Firma', 1, 1)", idOddzial, id);
		return idOddzial;
	}

	/** Osoba kontaktowa z loginem, haslem (zakodowanym jak w UsersManager) i e-mailem; zwraca jej id. */
	static int createOsoba(int idOddzial, String login, String encodedPassword, String email, int active)
			throws Exception {
		// The person is inserted first, then the e-mail row that refers to it, and finally the
		// person is updated to point at that e-mail, because each row references the other.
		// LOG_ZEW_AKTYWNE is always 1, and only AKTYWNY follows active.
		int id = nextId("GEN_OSOBAKONTRAH");
		execute("INSERT INTO OSOBAKONTRAH (ID_OSOBAKONTRAH, ID_ODDZIALKONTRAH, IMIE, NAZWISKO, AKTYWNY, LOG_ZEW_AKTYWNE, "
				+ "LOG_ZEW_LOGIN, LOG_ZEW_HASLO) VALUES (?, ?, 'Jan', 'Nowak', ?, 1, ?, ?)", id, idOddzial, active, login,
				encodedPassword);
		int idEmail = nextId("GEN_EMAILOSOBAKTR");
		execute("INSERT INTO EMAILOSOBAKTR (ID_EMAILOSOBAKTR, ID_OSOBAKONTRAH, ID_TYPEMAIL, EMAIL) VALUES (?, ?, 1, ?)",
				idEmail, id, email);
		execute("UPDATE OSOBAKONTRAH SET ID_EMAILOSOBAKTR = ? WHERE ID_OSOBAKONTRAH = ?", idEmail, id);
		return id;
	}

	// ---- okna ----

	/** Okna otwarte w glownym oknie aplikacji. */
	List<WindowPane> windows() {
		// Searches the whole content tree, so nested windows are included.
		return find(app.getDefaultWindow().getContent(), WindowPane.class);
	}

	/** Ostatnio otwarte okno danego typu. */
	<T extends WindowPane> T window(Class<T> type) {
		// The last match in depth-first order wins; the result is null when no window of the type
		// is open.
		T result = null;
		for (WindowPane w : windows()) {
			if (type.isInstance(w)) {
				result = type.cast(w);
			}
		}
		return result;
	}

	/**
	 * Depth-first pre-order search, with root itself included when it matches.
	 */
	static <T> List<T> find(Component root, Class<T> type) {
		List<T> result = new ArrayList<T>();
		if (type.isInstance(root)) {
			result.add(type.cast(root));
		}
		for (Component c : root.getComponents()) {
			result.addAll(find(c, type));
		}
		return result;
	}

	/** Wpisuje kolejne wartosci do kolejnych pol tekstowych komponentu. */
	static void fill(Component root, String... values) {
		// More values than fields throws IndexOutOfBoundsException; fields beyond the values keep
		// their text.
		List<TextComponent> fields = find(root, TextComponent.class);
		for (int i = 0; i < values.length; i++) {
			fields.get(i).setText(values[i]);
		}
	}

	/** Naciska przycisk o podanej komendzie. */
	static void click(Component root, String actionCommand) {
		// The first button in tree order whose action command matches is pressed through doAction;
		// a missing button fails the test.
		for (Button b : find(root, Button.class)) {
			if (actionCommand.equals(b.getActionCommand())) {
				b.doAction();
				return;
			}
		}
		throw new AssertionError("No button " + actionCommand);
	}

	/** Teksty etykiet wszystkich otwartych okien. */
	String texts() {
		StringBuilder sb = new StringBuilder();
		for (Label l : find(app.getDefaultWindow().getContent(), Label.class)) {
			sb.append(l.getText()).append('\n');
		}
		return sb.toString();
	}

	/** Tekst ostatnio otwartego okna komunikatu; okno jest zamykane. */
	String message() {
		// Returns null when no message window is open. Closing the chosen window means the next
		// call sees only later messages.
		List<MessageWindow> list = find(app.getDefaultWindow().getContent(), MessageWindow.class);
		if (list.isEmpty()) {
			return null;
		}
		MessageWindow w = list.get(list.size() - 1);
		StringBuilder sb = new StringBuilder();
		for (Label l : find(w, Label.class)) {
			sb.append(l.getText()).append('\n');
		}
		w.close();
		return sb.toString();
	}

	// ---- poczta ----

	MimeMessage[] mails(int count) {
		// The wait's boolean result is ignored, so after the ten-second timeout the array can hold
		// fewer than count messages; it holds all messages received so far.
		greenMail.waitForIncomingEmail(10000, count);
		return greenMail.getReceivedMessages();
	}

	/** Tekst wiadomosci (czesci HTML/tekstowe zdekodowane). */
	static String body(MimeMessage m) throws Exception {
		return text(m.getContent());
	}

	/**
	 * Multipart content is flattened recursively in part order; any other content becomes its
	 * String.valueOf form.
	 */
	private static String text(Object content) throws Exception {
		if (content instanceof Multipart) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ((Multipart) content).getCount(); i++) {
				sb.append(text(((Multipart) content).getBodyPart(i).getContent()));
			}
			return sb.toString();
		}
		return String.valueOf(content);
	}

	// ---- HTTP ----

	/** Atrapa interfejsu: wartosci wg nazwy metody, inaczej wartosci domyslne. */
	@SuppressWarnings("unchecked")
	static <T> T mock(Class<T> type, final Map<String, Object> answers) {
		// Methods are matched by name only, so all overloads share one answer; a Function answer
		// is called with the invocation arguments. Unanswered methods return false for boolean, 0
		// or 0L for int or long, an empty Enumeration, and otherwise null.
		return (T) Proxy.newProxyInstance(TestSupport.class.getClassLoader(), new Class[] { type },
				(proxy, method, args) -> {
					if (answers.containsKey(method.getName())) {
						Object a = answers.get(method.getName());
						return a instanceof java.util.function.Function
								? ((java.util.function.Function<Object[], Object>) a).apply(args) : a;
					}
					Class<?> r = method.getReturnType();
					if (r == boolean.class) {
						return false;
					} else if (r == int.class || r == long.class) {
						return r == int.class ? (Object) 0 : (Object) 0L;
					} else if (r == java.util.Enumeration.class) {
						return Collections.emptyEnumeration();
					} else if (method.getName().equals("hashCode")) {
						return System.identityHashCode(proxy);
					} else if (method.getName().equals("equals")) {
						return proxy == args[0];
					}
					return null;
				});
	}

	static HttpServletRequest request(final Map<String, String> params) {
		Map<String, Object> a = new HashMap<String, Object>();
		a.put("getParameter", (java.util.function.Function<Object[], Object>) args -> params.get(args[0]));
		Map<String, String[]> parameterMap = new HashMap<String, String[]>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			parameterMap.put(e.getKey(), new String[] { e.getValue() });
		}
		a.put("getParameterMap", parameterMap);
		a.put("getRequestURL", new StringBuffer("http://localhost:8080/pcbiznes/app"));
		a.put("getRequestURI", "/pcbiznes/app");
		a.put("getContextPath", "/pcbiznes");
		a.put("getServletPath", "/app");
		a.put("getMethod", "GET");
		a.put("getProtocol", "HTTP/1.1");
		a.put("getRemoteAddr", "127.0.0.1");
		a.put("getLocale", new Locale("pl"));
		a.put("getLocales", Collections.enumeration(Collections.singletonList(new Locale("pl"))));
		// The attribute map backs every call on the single session mock, which getSession returns
		// whatever its arguments, so attributes persist across calls.
		final Map<String, Object> attributes = new HashMap<String, Object>();
		Map<String, Object> s = new HashMap<String, Object>();
		s.put("getAttribute", (java.util.function.Function<Object[], Object>) args -> attributes.get(args[0]));
		s.put("setAttribute", (java.util.function.Function<Object[], Object>) args -> attributes.put(
				(String) args[0], args[1]));
		s.put("getAttributeNames", (java.util.function.Function<Object[], Object>) args -> Collections
				.enumeration(attributes.keySet()));
		s.put("getId", "test-session");
		a.put("getSession", mock(javax.servlet.http.HttpSession.class, s));
		return mock(HttpServletRequest.class, a);
	}

	/** Odpowiedz zapisujaca tresc do buforow. */
	static HttpServletResponse response(final ByteArrayOutputStream bytes, final StringWriter chars) {
		// Writer output goes to chars and stream output to bytes; get joins both.
		Map<String, Object> a = new HashMap<String, Object>();
		a.put("getWriter", new PrintWriter(chars));
		a.put("getCharacterEncoding", "UTF-8");
		a.put("getOutputStream", new ServletOutputStream() {
			public void write(int b) {
				bytes.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener l) {
			}
		});
		return mock(HttpServletResponse.class, a);
	}

	/** Servlet aplikacji zainicjowany jak w kontenerze. */
	static PcBiznesServlet servlet() throws Exception {
		// The context reports servlet API 3.1; init receives a mocked ServletConfig as a container
		// would pass it.
		Map<String, Object> context = new HashMap<String, Object>();
		context.put("getMajorVersion", 3);
		context.put("getMinorVersion", 1);
		Map<String, Object> config = new HashMap<String, Object>();
		config.put("getServletName", "PcBiznes");
		config.put("getServletContext", mock(ServletContext.class, context));
		PcBiznesServlet servlet = new PcBiznesServlet();
		servlet.init(mock(ServletConfig.class, config));
		return servlet;
	}

	/** Odpowiedz servletu na zadanie GET z podanymi parametrami (pary nazwa, wartosc). */
	static String get(PcBiznesServlet servlet, String... params) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		// params are name/value pairs; e.g. get(s, "a", "1") gives {a=1}. An odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StringWriter chars = new StringWriter();
		servlet.service(request(map), response(bytes, chars));
		// Writer text comes first, then the stream bytes decoded as UTF-8.
		return chars.toString() + new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
