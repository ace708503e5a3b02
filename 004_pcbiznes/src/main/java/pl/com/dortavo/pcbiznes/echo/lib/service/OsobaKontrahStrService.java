/*
 * Handles an HTTP request that switches a customer contact's account on or off, using a mode flag
 * and an encoded user id taken from the request parameters. process checks that both parameters
 * are present and hands them to processActivateUser. That method parses them, loads the record
 * through OsobaKontrahDAO, changes the active flag only when it differs, and writes a result
 * message to the response via sendMessage. On activation it also sends a confirmation e-mail
 * through DefaultMailManager before the final message. Once the record lookup has started, the DAO
 * session is closed on every path out of the method.
 */
package pl.com.dortavo.pcbiznes.echo.lib.service;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.mail.EmailException;
import org.apache.log4j.Logger;

import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.service.AbstractService;
import pl.com.dortavo.lib.code.SimpleCoder;
import pl.com.dortavo.lib.commons.reman.ResourceManager;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.mail.DefaultMailManager;
import pl.com.dortavo.pcbiznes.hibernate.database.dao.OsobaKontrahDAO;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

/**
 * Klasa która obsługuje żądania użytkowników karzdących aktywacji konta
 *
 */
public class OsobaKontrahStrService extends AbstractService {
	public static final String ID = "activOsKtr";
	public static final String ACTIVATION_PARAM = "activate";
	public static final String USER_ID_PARAM = "uid";
	public static final String ACTIVATION_YES_VALUE = "1";
	public static final String ACTIVATION_NO_VALUE = "0";
	public static OsobaKontrahStrService INSTANCE = new OsobaKontrahStrService();

	/**
	 * Message texts for the responses. Shown code never assigns these fields; the static block
	 * below binds the class to ResourceManager before any of them is read.
	 */
	@ResourceContainer
	private static class Res {
		private static String userActivated;
		private static String wrongParameters;
		private static String userAlreadyActive;
		private static String userAlreadyInactive;
		private static String userDeactivated;
	}

	private static Logger log = Logger.getLogger(OsobaKontrahStrService.class);

	static {
		ResourceManager.bind(OsobaKontrahStrService.class);
	}

	protected OsobaKontrahStrService() {
		super();
	}

	@Override
	public String getId() {
		return ID;
	}

	/**
	 * Metoda która powoduje aktywacje użytkownika. <br />
	 * Parmetry:<br />
	 * <ul> <li>activate - przyjmuje wartości 0 lub 1; 1 - aktywuje konto
	 * dotyczące podanego parametru uid; 0 - dezaktywuje konto the podanego
	 * parametru uid <li>uid - zakodowane id użytkownika w bazie
	 * </ul> 
	 */
	public boolean process(HttpServletRequest request, HttpServletResponse response, HttpServlet servlet) throws IOException {
		String activate = request.getParameter(ACTIVATION_PARAM);
		String userId = request.getParameter(USER_ID_PARAM);
		// A missing or empty value in either parameter yields the wrongParameters message. The
		// method returns false on both branches.
		if (activate == null || "".equals(activate) || userId == null || "".equals(userId)) {
			sendMessage(response, Res.wrongParameters);
		} else {
			processActivateUser(request, response, activate, userId);
		}
		return false;
	}

	/**
	 * 
	 * Metoda wysyłająca e-mail z potwierdzeniem aktywacji.
	 * 
	 * @param request
	 * @param response
	 * @param osobaKontrah
	 * @throws EmailException
	 * @throws DAOException
	 * @throws IOException
	 */
	private void sendPotwierdzenieAktywacji(HttpServletRequest request,
			HttpServletResponse response, OsobaKontrah osobaKontrah)
			throws EmailException, DAOException, IOException {
		final DefaultMailManager mailManager = new DefaultMailManager();
		// The mail manager is given the URL of this request before anything is sent.
		mailManager.setCurrentUrl(request.getRequestURL().toString());
		try {
			mailManager.sendAccountActivated(osobaKontrah);
		} catch (MessageException e) {
			sendMessage(response, e.getMessage());
		}
	}

	/**
	 * 
	 * Metoda aktywująca użytkownika.
	 * 
	 * @param request
	 * @param response
	 * @param activateUser wartość 1 oznaczająca aktywację lub wartość 0
	 *            oznaczająca dezaktywację użytkownika
	 * @param userId id użytkownika
	 * @throws IOException
	 */
	protected void processActivateUser(HttpServletRequest request,
			HttpServletResponse response, String activateUser, String userId) throws IOException {

		OsobaKontrah osobaKontrah;
		Integer act;
		final Integer idOsobaKontrah;

		// The uid parameter is first decoded with SimpleCoder, and the result must parse as an
		// integer. For example, activate=2 parses fine here, while activate=yes ends with
		// wrongParameters.
		try {
			act = Integer.valueOf(activateUser);
			idOsobaKontrah = Integer.valueOf(SimpleCoder.decode(userId));
		} catch (NumberFormatException e) {
			sendMessage(response, Res.wrongParameters);
			return;
		}
		OsobaKontrahDAO osobaKontrahDAO = new OsobaKontrahDAO();
		String mess = null;
		try {
			osobaKontrah = osobaKontrahDAO.get(idOsobaKontrah);

			if (osobaKontrah == null) {
				sendMessage(response, Res.wrongParameters);
				return;
			}

			String loginUser = osobaKontrah.getLogZewLogin();
			// Only 1 and 0 are handled; any other number, such as 2, falls through both branches
			// and writes no message. The record is saved only when the stored flag differs, so
			// repeating a request gives the matching "already" message. The login is passed as
			// argument 0 to MessageFormat.
			if (act.equals(1)) {
				if (!osobaKontrah.getAktywny().equals(1)) {
					osobaKontrah.setAktywny(1);
					osobaKontrahDAO.save(osobaKontrah);
					mess = Res.userActivated;
					// The record is saved before the mail is sent, so an EmailException caught
					// below reports the error while the account stays active.
					sendPotwierdzenieAktywacji(request, response, osobaKontrah);
					osobaKontrahDAO.deleteFromSession(osobaKontrah);
					sendMessage(response, MessageFormat.format(mess, loginUser));
				} else {
					mess = Res.userAlreadyActive;
					sendMessage(response, MessageFormat.format(mess, loginUser));
					return;
				}
			} else if (act.equals(0)) {
				if (!osobaKontrah.getAktywny().equals(0)) {
					osobaKontrah.setAktywny(0);
					osobaKontrahDAO.save(osobaKontrah);
					mess = Res.userDeactivated;
					osobaKontrahDAO.deleteFromSession(osobaKontrah);
					sendMessage(response, MessageFormat.format(mess, loginUser));
				} else {
					mess = Res.userAlreadyInactive;
					sendMessage(response, MessageFormat.format(mess, loginUser));
				}

			}
		} catch (EmailException e) {
			sendMessage(response, e.getMessage());
			log.error(e);
			return;
		} catch (DAOException e) {
			sendMessage(response, e.getMessage());
			log.error(e.getMessage(), e);
			return;
		} finally {
			osobaKontrahDAO.closeSession();
		}
	}
}
