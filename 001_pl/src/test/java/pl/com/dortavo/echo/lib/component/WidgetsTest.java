/*
 * Tests the form widgets against a fresh application started before each test: the combo box model
 * with an optional empty item, a sort table whose client clicks travel through its synchronize
 * peer to mouse listeners, filtered text fields, column sorting of a table object, and a button
 * row that is serialized and still reports button changes. Events are queued through the client
 * update manager and only reach listeners after the update manager processes client updates.
 */
package pl.com.dortavo.echo.lib.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nextapp.echo.app.Table;
import nextapp.echo.app.button.AbstractButton;
import nextapp.echo.app.text.TextComponent;
import nextapp.echo.app.update.ClientUpdateManager;
import nextapp.echo.app.util.Context;
import nextapp.echo.webcontainer.ComponentSynchronizePeer;
import nextapp.echo.webcontainer.SynchronizePeerFactory;

import org.junit.Before;
import org.junit.Test;

import pl.com.dortavo.echo.lib.BaseApplication;
import pl.com.dortavo.echo.lib.EchoTestSupport;
import pl.com.dortavo.echo.lib.component.button.group.StrButtonGroupRow;
import pl.com.dortavo.echo.lib.event.MouseEvent.MouseEventType;
import pl.com.dortavo.echo.lib.type.TTableObject;
import pl.com.dortavo.echo.lib.type.TTableRowObject;
import pl.com.dortavo.echo.lib.ui.ScrollPanelPeer;

/** Kontrolki formularzy zgłaszają wartości i zdarzenia. */
public class WidgetsTest {

	private BaseApplication app;

	@Before
	public void setUp() {
		// A new application per test supplies the default window and update manager used by the
		// peer test.
		app = EchoTestSupport.startApplication();
	}

	@Test
	public void comboBoxListsItemsWithOptionalEmptyItem() {
		StrComboBox combo = new StrComboBox();
		combo.setList(List.of("Polska", "Niemcy"));
		assertEquals(2, combo.getModel().size());

		// Turning the empty item on puts "" at index 0 and shifts the real items by one, so the
		// size goes from 2 to 3 and index 2 is the second listed item.
		combo.setAllowEmptyItem(true);
		assertEquals(3, combo.getModel().size());
		assertEquals("", combo.getModel().get(0));
		combo.setSelectedIndex(2);
		assertEquals("Niemcy", combo.getSelectedItem());

		// A null list clears the items but keeps the empty item, leaving size 1.
		combo.setList(null);
		assertEquals(1, combo.getModel().size());
	}

	@Test
	public void sortTableClicksReachMouseListenersThroughItsPeer() {
		SortTable table = new SortTable();
		// The table is added to the window content before its events are processed through the
		// application's update manager.
		app.getDefaultWindow().getContent().add(table);
		List<MouseEventType> clicks = new ArrayList<MouseEventType>();
		table.addMouseListener(e -> clicks.add(e.getEventType()));

		ComponentSynchronizePeer peer = SynchronizePeerFactory.getPeerForComponent(SortTable.class);
		assertEquals("SortTable", peer.getClientComponentType(false));
		assertEquals(String.class, peer.getEventDataClass(Table.INPUT_ACTION));
		ClientUpdateManager clientUpdates = app.getUpdateManager().getClientUpdateManager();
		// The context answers only a request for the ClientUpdateManager and returns null for any
		// other type, which is enough for the peer to queue the event.
		Context context = type -> type == ClientUpdateManager.class ? clientUpdates : null;
		peer.processEvent(context, table, Table.INPUT_ACTION, "single");
		// The event is only queued by processEvent, so each one is flushed before the next is sent
		// to keep the order single then double.
		app.getUpdateManager().processClientUpdates();
		peer.processEvent(context, table, Table.INPUT_ACTION, "double");
		app.getUpdateManager().processClientUpdates();

		assertEquals(List.of(MouseEventType.singleClick, MouseEventType.doubleClick), clicks);
		assertTrue(SynchronizePeerFactory.getPeerForComponent(ContainerEx.class) instanceof ScrollPanelPeer);
	}

	@Test
	public void textFieldsReportTheirValues() {
		NipTextField nip = new NipTextField();
		List<String> actions = new ArrayList<String>();
		nip.addActionListener(e -> actions.add(e.getActionCommand()));
		// The text change is only stored, and the INPUT_ACTION that follows is what fires the
		// listener, so exactly one "action" command is recorded.
		nip.processInput(TextComponent.TEXT_CHANGED_PROPERTY, "PL-5260001246");
		nip.processInput(TextComponent.INPUT_ACTION, null);
		assertEquals("PL-5260001246", nip.getText());
		// tekst niepasujacy do filtra nie jest przyjmowany, w przegladarce tez (peer z filtrem)
		nip.processInput(TextComponent.TEXT_CHANGED_PROPERTY, "NIP: 12#45");
		assertEquals("PL-5260001246", nip.getText());
		assertEquals("StrRegExTextField", SynchronizePeerFactory.getPeerForComponent(NipTextField.class).getClientComponentType(false));
		assertEquals(List.of("action"), actions);
		assertEquals(20, nip.getMaximumLength());

		StrIntegerTextField number = new StrIntegerTextField();
		// Non-digit characters are dropped rather than rejecting the whole input, so "12a3"
		// becomes "123".
		number.processInput(TextComponent.TEXT_CHANGED_PROPERTY, "12a3");
		assertEquals("123", number.getText());
	}

	@Test
	public void tableObjectSortsRowsByTheChosenColumn() {
		TTableObject table = new TTableObject();
		for (String[] cells : new String[][] { { "Anna", "Zabrze" }, { "Zenon", "Bytom" }, { "Ewa", null } }) {
			TTableRowObject row = new TTableRowObject(table.size());
			row.addAll(Arrays.asList(cells));
			table.add(row);
		}
		// Sorting ascending by column 1 (Zabrze, Bytom, null) puts the null first, giving Ewa,
		// Zenon, Anna.
		table.sortTable(1, true);
		assertEquals(List.of("Ewa", "Zenon", "Anna"), firstCells(table));
		// Descending by column 0 orders the names Zenon, Ewa, Anna.
		table.sortTable(0, false);
		assertEquals(List.of("Zenon", "Ewa", "Anna"), firstCells(table));
	}

	/**
	 * Each row is read as a List and only its cell 0 is collected, so the sort order can be
	 * compared as one list.
	 */
	private static List<Object> firstCells(TTableObject table) {
		List<Object> cells = new ArrayList<Object>();
		for (Object row : table) {
			cells.add(((List<?>) row).get(0));
		}
		return cells;
	}

	@Test
	public void buttonGroupRowSurvivesSessionSerializationAndForwardsChanges() throws Exception {
		RecordingButtonRow row = new RecordingButtonRow();
		row.add(new StrButton());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(row);
		// Deserializing the copy checks that a change made afterwards still travels from the
		// button to the row.
		RecordingButtonRow copy = (RecordingButtonRow) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		copy.getButton(1).setText("Dalej");
		// Only one change is expected, so setting the text must fire exactly one PROPERTY_TEXT
		// event through the row.
		assertEquals(List.of(AbstractButton.PROPERTY_TEXT), copy.changes);
	}

	/** Wiersz przycisków zapamiętujący zmiany przekazane od swoich przycisków. */
	public static class RecordingButtonRow extends StrButtonGroupRow {

		private static final long serialVersionUID = 1L;

		/**
		 * The list has to be serializable along with the row, and it is read directly by the
		 * enclosing test.
		 */
		private final List<String> changes = new ArrayList<String>();

		@Override
		protected void firePropertyChange(PropertyChangeEvent event) {
			// Replaces the parent's firing, so the row records each property name and notifies no
			// listeners.
			changes.add(event.getPropertyName());
		}
	}
}
