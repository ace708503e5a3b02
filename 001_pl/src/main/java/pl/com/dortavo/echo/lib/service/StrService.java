package pl.com.dortavo.echo.lib.service;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Interfejs serwisu obslugujacego zadania kierowane do niego na podstawie podanego identyfikatora.
 * 
 */
public interface StrService {

	/**
	 * The name of the service identifier value; as an interface field it is implicitly public
	 * static final.
	 */
	final static String STR_SERVICE_ID_PARAMETER = "strServiceId";
	
    /**
	 * Zwraca identyfikator serwisu.
	 */
	public String getId();
	    
    /**
	 * Metoda przetwarzajaca wywolanie.
     * @param req zadanie do przetworzenia
     * @param res odpowiedz do wyrzucenia
     * @param srv udostepniany servlet
	 * @return wartosc true jesli zdarzenie zostal przetworzone poprawnie.
     * @throws IOException gdy renderowanie zawiodlo
	 */
    public boolean process(HttpServletRequest req, HttpServletResponse res, HttpServlet srv) throws IOException;
}
