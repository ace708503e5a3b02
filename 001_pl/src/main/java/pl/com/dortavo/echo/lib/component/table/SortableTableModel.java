package pl.com.dortavo.echo.lib.component.table;

import java.util.List;

import nextapp.echo.app.table.TableColumnModel;
import nextapp.echo.app.table.TableModel;

import pl.com.dortavo.echo.lib.event.SortListener;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrder;
import pl.com.dortavo.echo.lib.type.TTableObject;
import pl.com.dortavo.echo.lib.type.column.ITableColumn;

/**
 * Interface dla tabeli mającej możliwość sortowania wierszy przez użytkownika.
 * Wiersze dodaje sie jako obiekty typu Object. W implementacji obiekt Object przechowuje w pojedynących kolumnach
 * wartość typu fieldDef.getDataClass(). W przypadku sortowania możliwe jest wywołanie metody compareTo jeśli fieldDef
 * implementuje interface Comparable.
 * 
 */
public interface SortableTableModel extends TableModel {

    /**
     * Dodaje wiersz do tabeli bez wymuszania sortowania.
     * 
     * @param o
     */
    public void addRow(Object o);

    /**
     * Dodaje wiersze do tabeli bez wymuszania sortowania.
     * 
     * @param rows
     */
    public void addRows(List<Object> rows);

    /**
     * Dodaje listener zdarzeń zmian sortowania.
     */
    public void addSortListener(SortListener listener);

    /**
     * Czysci dane z tabeli.
     */
    public void clearTable();

    /**
     * Zwraca wszystkie wiersze.
     * 
     * @return
     */
    public List<Object> getAllRows();

    /**
     * Zwraca strukturę kolumny na podstawie indeksu kolumny.
     * 
     * @param column
     * @return
     */
    public ITableColumn getColumnIdentifier(int column);

    /**
     * Zwraca dane modelu odpowiadające strukturze kolumn.
     * 
     * @return
     */
    public TableColumnModel getColumnModel();

    /**
     * Zwraca listę par <ITableColumn, boolean>. boolean - true, sortowanie rosnaco, false sortowanie malejąco.
     * 
     * @return
     */
    public List<TSelectedTableColumnOrder> getColumnsOrder();

    /**
     * Zwraca wiersz o podanym indeksie.
     * 
     * @param rowIndex
     * @return
     */
    public Object getRow(int rowIndex);

    /**
     * Zwraca TTableObject modelu tabeli.
     * 
     * @return domyślnie null
     */
    public TTableObject getTableObject();

    /**
     * Zwraca indeks obiektu obj.
     * 
     * @param obj
     * @return indeks obiektu lub -1 jeśli brak
     */
    public int indexOf(Object obj);

    /**
     * @return true jeśli wszystkie kolumny modelu są sortowane w sposób rosnący.
     */
    public boolean isCurrentSortAscending();

    /**
     * 
     * @param rowFrom
     * @param rowTo
     * @return 1 w przypadku prawidłowego przesunięcia
     */
    public int moveRow(int rowFrom, int rowTo);

    /**
     * Usuwa wskazany wiersz.
     * 
     * @param rowIndex
     */
    public void removeRow(int rowIndex);

    /**
     * Usuwa wskazany obiekt;
     * 
     * @param o
     * @return
     */
    public int removeRow(Object o);

    /**
     * Usuwa listener zdarzeń zmian sortowania.
     */
    public void removeSortListener(SortListener listener);

    /**
     * Ustawia model kolumn.
     * 
     * @param columnModel
     */
    public void setColumnModel(TableColumnModel columnModel);

    /**
     * Ustawia listę par <ITableColumn, boolean>. boolean - true, sortowanie rosnaco, false sortowanie malejąco.
     * 
     * @param columnsOrderBoolean
     */
    public void setColumnsOrder(List<TSelectedTableColumnOrder> columnsOrderBoolean);

    /**
     * Ustawia TTableObject modelu tabeli.
     * 
     * @param tableObject
     */
    public void setTableObject(TTableObject tableObject);

    /**
     * Sortuje listę wierszy wg podanej kolumny niezależnie czy to kolumna która jest już posortowana, czy o tej która
     * jest grupująca.
     * 
     * @param nr
     *            Nr kolumny wg której ma sortować
     * @param ascending
     *            true, sortowanie rosnace, false sortowanie malejace.
     */
    public void sortByColumn(int nr, boolean ascending);

    /**
     * Aktualizuje wiersz tabeli.
     */
    public void updateRow(Object oldObject, Object newObject);

}
