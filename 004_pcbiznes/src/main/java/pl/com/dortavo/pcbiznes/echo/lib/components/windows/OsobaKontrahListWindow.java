/*
 * Shows contractor persons (first name, surname, branch name) in a sortable table and sends a
 * password-reminder mail for the selected person through a MailManager. The constructor builds the
 * pane, wires listeners, applies resources and then defines three columns; callers fill the rows
 * afterwards with setOsobyKontrahList. The remind-password button and a double click on a row both
 * go through remindPass. On success it shows a confirmation and closes the dialog; on
 * MessageException it shows the error and the dialog stays open.
 */
package pl.com.dortavo.pcbiznes.echo.lib.components.windows;

import java.util.List;

import nextapp.echo.app.Extent;
import nextapp.echo.app.ImageReference;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.window.DialogWindow;
import pl.com.dortavo.echo.lib.component.window.MessageWindow;
import pl.com.dortavo.echo.lib.event.MouseEvent;
import pl.com.dortavo.echo.lib.event.MouseListener;
import pl.com.dortavo.echo.lib.event.SortEvent;
import pl.com.dortavo.echo.lib.event.SortListener;
import pl.com.dortavo.echo.lib.exception.MessageException;
import pl.com.dortavo.echo.lib.type.TFieldDef;
import pl.com.dortavo.echo.lib.type.TTableColumnList;
import pl.com.dortavo.echo.lib.type.TTableObject;
import pl.com.dortavo.echo.lib.type.TTableRowObjectEx;
import pl.com.dortavo.echo.lib.type.column.TableColumnAdapter;
import pl.com.dortavo.lib.commons.reman.annotations.ResourceContainer;
import pl.com.dortavo.pcbiznes.echo.lib.components.panels.OsobaKontrahListPane;
import pl.com.dortavo.pcbiznes.echo.lib.mail.DefaultMailManager;
import pl.com.dortavo.pcbiznes.echo.lib.mail.MailManager;
import pl.com.dortavo.pcbiznes.hibernate.database.mappings.OsobaKontrah;

/**
 * Okno do wyświetlania listy osób kontrahentów, używane do funkcji
 * przypomnienia hasła.
 */
public class OsobaKontrahListWindow extends DialogWindow {

	private static final long serialVersionUID = 4676768645621678694L;

	private OsobaKontrahListPane osobaKontrahListPane;

	private final MailManager mailManager = new DefaultMailManager();

	/** Zasoby internacjonalizacji */
	@ResourceContainer
	private Res res;

	/**
	 * Kontruktor
	 */
	public OsobaKontrahListWindow() {
		// Requests the remind-password and cancel buttons whose commands are handled in
		// initListeners.
		super(ButtonMask.Przypomnij_haslo_Anuluj, false);

		// initComponents must come first because initListeners and initOsobaKontrahListTable both
		// dereference osobaKontrahListPane, which it creates.
		initComponents();
		initListeners();
		initResources();

		initOsobaKontrahListTable();
	}

	/**
	 * Default and minimum size are both 450 by 350, so the dialog cannot be shrunk below its
	 * starting size.
	 */
	public Extent getDefaultHeight() {
		return new Extent(350);
	}

	public Extent getDefaultMinimumHeight() {
		return new Extent(350);
	}

	public Extent getDefaultMinimumWidth() {
		return new Extent(450);
	}

	public Extent getDefaultWidth() {
		return new Extent(450);
	}

	/**
	 * Ustawia listę kolekcji {@link OsobaKontrah} w tabeli
	 * 
	 * @param osobaKontrahList
	 */
	public void setOsobyKontrahList(final List<OsobaKontrah> osobaKontrahList) {
		// A new table object is built on each call and handed to the table, so the table shows
		// exactly the given list. A null list, or a person whose getOddzialKontrah returns null,
		// throws NullPointerException in this loop.
		final TTableObject tableObject = new TTableObject();

		for (final OsobaKontrah osobaKontrah : osobaKontrahList) {
			// The row is keyed by the person's id and carries the entity. Its cells are added in
			// the order first name, surname, branch name, matching column numbers 0, 1 and 2 in
			// initOsobaKontrahListTable.
			final TTableRowObjectEx tableRowObject =
					new TTableRowObjectEx(osobaKontrah.getId(), osobaKontrah);
			tableRowObject.add(osobaKontrah.getImie());
			tableRowObject.add(osobaKontrah.getNazwisko());
			tableRowObject.add(osobaKontrah.getOddzialKontrah().getNazwa());

			tableObject.add(tableRowObject);
		}

		osobaKontrahListPane.getSortTable().setTableObject(tableObject);
	}

	/**
	 * Tworzy komponenty
	 */
	private void initComponents() {
		osobaKontrahListPane = new OsobaKontrahListPane();
		add(osobaKontrahListPane);
	}

	/**
	 * Dodaje słuchaczy komponentów
	 */
	private void initListeners() {
		// Sorting needs no extra handling here, so the listener body is empty.
		osobaKontrahListPane.getSortTable().addSortListener(
				new SortListener() {

					@Override
					public void sortPerformed(final SortEvent e) {
					}
				});

		osobaKontrahListPane.getSortTable().addMouseListener(
				new MouseListener() {

					private static final long serialVersionUID = 1L;

					@Override
					public void mouseClicked(final MouseEvent e) {
						// Only double clicks trigger a reminder; other mouse events are ignored.
						if (e.getEventType().equals(
								MouseEvent.MouseEventType.doubleClick)) {
							remindPass();
						}
					}
				});

		addActionListener(new ActionListener() {

			private static final long serialVersionUID = 0L;

			@Override
			public void actionPerformed(final ActionEvent e) {
				// Both checks compare action command strings and are independent, so each event is
				// matched against both commands.
				if (ButtonCommand.PRZYPOMNIJ_HASLO.getActionCommand().equals(
						e.getActionCommand())) {
					remindPass();
				}
				if (ButtonCommand.ANULUJ.getActionCommand().equals(
						e.getActionCommand())) {
					close();
				}
			}
		});
	}

	/**
	 * Inicjalizuje model kolumn tabeli
	 */
	private void initOsobaKontrahListTable() {
		// Widths are percentages that add up to 100 (35 + 45 + 20). getNumber is the index of the
		// cell within each row built by setOsobyKontrahList.
		final TTableColumnList tableColumnList = new TTableColumnList();

		tableColumnList.add(new TableColumnAdapter() {

			@Override
			public String getLabel() {
				return res.nameColumn;
			}

			@Override
			public Integer getNumber() {
				return 0;
			}

			@Override
			public TFieldDef.RodzajWysw getRodzajWysw() {
				return TFieldDef.RodzajWysw.rwInne;
			}

			@Override
			public Integer getSize() {
				return 35;
			}

			@Override
			public Integer getSizeUnit() {
				return Extent.PERCENT;
			}
		});

		tableColumnList.add(new TableColumnAdapter() {

			@Override
			public String getLabel() {
				return res.surnameColumn;
			}

			@Override
			public Integer getNumber() {
				return 1;
			}

			@Override
			public TFieldDef.RodzajWysw getRodzajWysw() {
				return TFieldDef.RodzajWysw.rwInne;
			}

			@Override
			public Integer getSize() {
				return 45;
			}

			@Override
			public Integer getSizeUnit() {
				return Extent.PERCENT;
			}
		});

		tableColumnList.add(new TableColumnAdapter() {

			@Override
			public String getLabel() {
				return res.departmentColumn;
			}

			@Override
			public Integer getNumber() {
				return 2;
			}

			@Override
			public TFieldDef.RodzajWysw getRodzajWysw() {
				return TFieldDef.RodzajWysw.rwInne;
			}

			@Override
			public Integer getSize() {
				return 20;
			}

			@Override
			public Integer getSizeUnit() {
				return Extent.PERCENT;
			}
		});

		osobaKontrahListPane.getSortTable().setColumnModelFromTVisibleColumns(
				tableColumnList);
	}

	/**
	 * Inicjalizuje zasoby
	 */
	private void initResources() {
		setTitle(res.windowTitle);
		setIcon(res.windowIcon);
	}

	/**
	 * Wysyła monit o przypomnienie hasła i zamyka okno
	 */
	private void remindPass() {
		try {
			final OsobaKontrah osobaKontrah =
					osobaKontrahListPane.getSelectedOsobaKontrah();
			// With no row selected the method returns silently: no mail is sent, no message is
			// shown and the dialog stays open.
			if (osobaKontrah == null) {
				return;
			}

			// If sending throws MessageException, the confirmation and close are skipped and the
			// error is shown instead.
			mailManager.sendRemindPassMail(osobaKontrah);

			new MessageWindow(res.remindPassMessage).open();

			close();
		}
		catch (final MessageException e) {
			new MessageWindow(e.getTitle(), e.getMessage()).open();
		}
	}

	/**
	 * Zasoby
	 */
	private class Res {
		/**
		 * Title and icon are read by initResources, the column labels by the column adapters, and
		 * the message by remindPass.
		 */
		private String windowTitle;
		public ImageReference windowIcon;

		private String nameColumn;
		private String surnameColumn;
		private String departmentColumn;

		private String remindPassMessage;
	}
}
