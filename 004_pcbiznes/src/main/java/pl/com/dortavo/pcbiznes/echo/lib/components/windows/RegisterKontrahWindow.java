/*
 * Collects a contractor's registration data in a dialog and registers the contractor through a
 * KontrahBean. Opening the window loads the country list from the bean into the pane's country
 * selector. Pressing save validates the pane's fields and fires a RegisterKontrahEvent to every
 * RegisterKontrahListener. The constructor adds one such listener itself, which passes the fields
 * to KontrahBean.registerKontrah, closes the window and shows a success message. Validation and
 * database errors appear as message windows and leave the dialog open for correction.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.windows;

import java.util.EventListener;
import java.util.EventObject;
import java.util.List;

import nextapp.echo.app.Component;
import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.DialogWindow;
import pl.com.dortavo.echo.lib.component.window.MessageWindow;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.lib.hibernate.exception.DAOException;
import pl.com.dortavo.pcbiznes.echo.lib.beans.KontrahBean;
import pl.com.dortavo.pcbiznes.echo.lib.components.panels.RegisterKontrahPane;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.Kraj;

/**
 * Okienko do wpisywania danych rejestracyjnych kontrahenta
 */
public class RegisterKontrahWindow extends DialogWindow {

	private static final long serialVersionUID = 5460168025380515857L;

	private RegisterKontrahPane kontrahPane;

	private final KontrahBean bean;

	private List<Kraj> countryList;

	/** Zasoby internacjonalizacji */
	@ResourceContainer
	private Res res;

	/**
	 * Konstruktor
	 */
	public RegisterKontrahWindow() {
		// bean is assigned after initListeners. This works because the registration listener reads
		// the field only when an event fires, which happens after construction.
		initComponents();
		initListeners();
		initResources();

		bean = new KontrahBean();
	}

	/**
	 * Dodaje słuchacza zdarzeń rejestracji kontrahenta
	 * 
	 * @param listener
	 */
	public void addRegisterKontrahListener(final RegisterKontrahListener listener) {
		// Listeners are stored in the component's event listener list under the interface class.
		// fireRegisterKontrah looks them up by the same key.
		getEventListenerList().addListener(RegisterKontrahListener.class, listener);
	}

	/**
	 * Height is pinned at 475 because default, minimum and maximum are equal. Width defaults to
	 * 480 and cannot go below it.
	 */
	public Extent getDefaultHeight() {
		return new Extent(475);
	}

	public Extent getDefaultMaximumHeight() {
		return new Extent(475);
	}

	public Extent getDefaultMinimumHeight() {
		return new Extent(475);
	}

	public Extent getDefaultMinimumWidth() {
		return new Extent(480);
	}

	public Extent getDefaultWidth() {
		return new Extent(480);
	}

	/**
	 * Otwiera okno i wczytuje listę krajów
	 */
	@Override
	public void open(final Component parent) {
		// The window is opened before countries are loaded, so it appears even when loading fails.
		// On DAOException the selector keeps whatever list it already had and an error message is
		// shown.
		super.open(parent);

		try {
			countryList = bean.getCountryList();

			setCountryList(countryList);
		}
		catch (final DAOException e) {
			new MessageWindow(e.getTitle(), e.getMessage()).open();
		}
	}

	/**
	 * Usuwa słuchacza zdarzeń rejestracji kontrahenta
	 * 
	 * @param listener
	 */
	public void removeRegisterKontrahListener(
			final RegisterKontrahListener listener) {
		getEventListenerList().removeListener(RegisterKontrahListener.class,
				listener);
	}

	/**
	 * Ustawia listę dostępnych krajów w komponencie wyboru kraju
	 * 
	 * @param countryList
	 */
	public void setCountryList(final List<Kraj> countryList) {
		// Also called from open, which overwrites any list a caller set before opening.
		kontrahPane.setCountryList(countryList);
	}

	/**
	 * Ustawia w komponencie NIP
	 * 
	 * @param nip
	 */
	public void setNip(final String nip) {
		kontrahPane.setNip(nip);
	}

	/**
	 * Tworzy komponenty
	 */
	private void initComponents() {
		kontrahPane = new RegisterKontrahPane();
		add(kontrahPane);
	}

	/**
	 * Dodaje słuchaczy komponentów
	 */
	private void initListeners() {
		addActionListener(new ActionListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(final ActionEvent e) {
				if (ButtonCommand.ZAPISZ.getActionCommand().equals(e.getActionCommand())) {
					try {
						// Throws MessageException for invalid input, which skips
						// fireRegisterKontrah and shows the message instead.
						kontrahPane.checkForCorrectValues();

						fireRegisterKontrah(kontrahPane.getName(),
								kontrahPane.getNip(), kontrahPane.getPhone(),
								kontrahPane.getFax(), kontrahPane.getCity(),
								kontrahPane.getStreet(),
								kontrahPane.getPostCode(),
								kontrahPane.getPostOffice(),
								kontrahPane.getHomeNo(), kontrahPane.getFlatNo(),
								kontrahPane.getCountry());
					}
					catch (final MessageException exception) {
						new MessageWindow(exception.getTitle(), exception.getMessage()).open();
					}
				}

				// Cancel and close shut the dialog directly. Save does not close here; a
				// successful save closes it from the registration listener.
				if (ButtonCommand.ANULUJ.getActionCommand().equals(e.getActionCommand())
						|| ButtonCommand.ZAMKNIJ.getActionCommand().equals(e.getActionCommand())) {
					close();
				}
			}
		});

		// Registered during construction, so it is in the listener list before any external
		// listener added later through addRegisterKontrahListener.
		addRegisterKontrahListener(new RegisterKontrahListener() {

			@Override
			public void registerKontrah(final RegisterKontrahEvent e) {
				try {
					bean.registerKontrah(e.getName(), e.getNip(), e.getPhone(), e.getFax(),
							e.getCity(), e.getStreet(), e.getPostCode(),
							e.getPostOffice(), e.getHomeNo(), e.getFlatNo(),
							e.getCountry());

					// The dialog closes before the success message opens. On an exception neither
					// happens and the entered data stays in place.
					close();

					new MessageWindow(res.kontrahRegistrationSuccess).open();
				}
				catch (final DAOException exception) {
					new MessageWindow(exception.getTitle(), exception.getMessage()).open();
				}
				catch (final MessageException exception) {
					new MessageWindow(exception.getTitle(), exception.getMessage()).open();
				}
			}
		});

	}

	/**
	 * Inicjalizuje zasoby
	 */
	private void initResources() {
		setTitle(res.windowTitle);
		setIcon(res.windowIcon);
	}

	/**
	 * Interfejs słuchacza zdarzeń rejestracji kontrahenta
	 * 
	 */
	public interface RegisterKontrahListener extends EventListener {

		/**
		 * Wywołane gdy kontrahent chce się zarejestrować
		 * 
		 * @param e
		 */
		void registerKontrah(RegisterKontrahEvent e);
	}

	/**
	 * Poinformowywuje o chęci rejestracji kontrahenta
	 * 
	 * @param postCode
	 * @param postOffice
	 * @param homeNo
	 * @param flatNo
	 */
	protected void fireRegisterKontrah(final String name, final String nip,
			final String phone, final String fax, final String city,
			final String street, final String postCode,
			final String postOffice, final String homeNo, final String flatNo,
			final Kraj country) {
		// All listeners receive the same event instance. A runtime exception thrown by one
		// listener stops delivery to the rest.
		final EventListener[] listeners = getEventListenerList().getListeners(
				RegisterKontrahListener.class);

		final RegisterKontrahEvent e = new RegisterKontrahEvent(this, name, nip, phone, fax, city,
				street, postCode, postOffice, homeNo, flatNo, country);

		for (final EventListener listener : listeners) {
			((RegisterKontrahListener) listener).registerKontrah(e);
		}
	}

	/**
	 * Zdarzenie wywołane gdy chce się zarejestrować kontrahent
	 * 
	 */
	public static class RegisterKontrahEvent extends EventObject {

		/**
		 * Immutable carrier for the entered fields and the selected country; the firing window is
		 * the source.
		 */
		private static final long serialVersionUID = 8325393640252555705L;

		private final String name, nip, phone, fax;
		private final String city, street, postCode, postOffice;
		private final String homeNo, flatNo;

		private final Kraj country;

		/**
		 * Konstruktor
		 * 
		 * @param source
		 * @param name
		 * @param nip
		 * @param phone
		 * @param fax
		 * @param city
		 * @param street
		 * @param postCode
		 * @param postOffice
		 * @param homeNo
		 * @param flatNo
		 * @param country
		 */
		public RegisterKontrahEvent(final Object source, final String name,
				final String nip, final String phone, final String fax,
				final String city, final String street,
				final String postCode, final String postOffice,
				final String homeNo, final String flatNo, final Kraj country) {
			super(source);

			this.name = name;
			this.nip = nip;
			this.phone = phone;
			this.fax = fax;

			this.city = city;
			this.street = street;
			this.postCode = postCode;
			this.postOffice = postOffice;

			this.homeNo = homeNo;
			this.flatNo = flatNo;

			this.country = country;
		}

		/**
		 * @return the city
		 */
		public String getCity() {
			return city;
		}

		/**
		 * @return the country
		 */
		public Kraj getCountry() {
			return country;
		}

		/**
		 * @return the fax
		 */
		public String getFax() {
			return fax;
		}

		/**
		 * @return the flatNo
		 */
		public String getFlatNo() {
			return flatNo;
		}

		/**
		 * @return the homeNo
		 */
		public String getHomeNo() {
			return homeNo;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @return the nip
		 */
		public String getNip() {
			return nip;
		}

		/**
		 * @return the phone
		 */
		public String getPhone() {
			return phone;
		}

		/**
		 * @return the postCode
		 */
		public String getPostCode() {
			return postCode;
		}

		/**
		 * @return the postOffice
		 */
		public String getPostOffice() {
			return postOffice;
		}

		/**
		 * @return the street
		 */
		public String getStreet() {
			return street;
		}
	}

	/**
	 * Zasoby
	 */
	private class Res {
		/**
		 * kontrahRegistrationSuccess is the text shown after a successful registration. The title
		 * and icon are applied by initResources.
		 */
		private String kontrahRegistrationSuccess;

		private String windowTitle;
		private ImageReference windowIcon;
	}
}
