package pl.com.dortavo.echo.lib.service;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

/**
 * Bazowa klasa serwisow {@link StrService}; udostepnia wyslanie odpowiedzi
 * w postaci prostej strony HTML z komunikatem.
 */
public abstract class AbstractService implements StrService {

	/**
	 * Wysyla strone HTML z podanym komunikatem.
	 * @param response odpowiedz
	 * @param message tresc komunikatu
	 * @throws IOException gdy zapis odpowiedzi zawiodl
	 */
	protected void sendMessage(HttpServletResponse response, String message) throws IOException {
		response.setContentType("text/html; charset=UTF-8");

		PrintWriter writer = response.getWriter();
		writer.print("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><body><p>");
		writer.print(message);
		writer.print("</p></body></html>");
		writer.flush();
	}
}
