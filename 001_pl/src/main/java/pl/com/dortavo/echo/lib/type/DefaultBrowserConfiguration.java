/*
 * Holds four table settings of one browser: the available join columns, the columns shown in
 * details, the selected table columns and their order. Each field has two accessor pairs that read
 * and write the same reference: plain get/set methods, and getRes/setRes methods marked with
 * SaveProperty and LoadProperty under a property name. The property names are not always the field
 * names (selectedColumns, columnsOrder, selectedDetailsColumns), so the annotation, not the method
 * name, carries the stored name. Nothing is created by default, so every getter returns null until
 * its setter runs.
 */
package pl.com.dortavo.echo.lib.type;

import pl.com.dortavo.echo.lib.type.annotanion.LoadProperty;
import pl.com.dortavo.echo.lib.type.annotanion.SaveProperty;

/**
 * Klasa przechowująca dane tabeli danego browsera - wybrane kolumny, kolejność
 * kolumn, dostępne joiny
 */
public class DefaultBrowserConfiguration {

	/**
	 * Dostępne joinowane tabele
	 */
	private TJoinColumnMap availableJoinColumns;

	/**
	 * Lista wybranych kolumn wyświetlanych w szczegółach
	 */
	private TSelectedDetailsColumnList selectedDetailsColumnList;

	/**
	 * Lista wybranych kolumn
	 */
	private TSelectedTableColumnList selectedTableColumnList;

	/**
	 * Kolejność wybranych kolumn
	 */
	private TSelectedTableColumnOrderList selectedTableColumnOrderList;

	/**
	 * Returns the same object as getResAvailableJoinColumns, so a change made through either one
	 * is seen by the other.
	 */
	public TJoinColumnMap getAvailableJoinColumns() {
		return availableJoinColumns;
	}

	/**
	 * Paired by name with the LoadProperty on setResAvailableJoinColumns; both annotations use
	 * availableJoinColumns.
	 */
	@SaveProperty(propertyName = "availableJoinColumns")
	public TJoinColumnMap getResAvailableJoinColumns() {
		return availableJoinColumns;
	}

	/**
	 * Stored under selectedDetailsColumns rather than the field name; the same name is used on
	 * setResSelectedDetailsColumnList.
	 */
	@SaveProperty(propertyName = "selectedDetailsColumns")
	public TSelectedDetailsColumnList getResSelectedDetailsColumnList() {
		return selectedDetailsColumnList;
	}

	/**
	 * Stored under selectedColumns, matching the LoadProperty on setResSelectedTableColumnList.
	 */
	@SaveProperty(propertyName = "selectedColumns")
	public TSelectedTableColumnList getResSelectedTableColumnList() {
		return selectedTableColumnList;
	}

	/**
	 * Stored under columnsOrder, matching the LoadProperty on setResSelectedTableColumnOrderList.
	 */
	@SaveProperty(propertyName = "columnsOrder")
	public TSelectedTableColumnOrderList getResSelectedTableColumnOrderList() {
		return selectedTableColumnOrderList;
	}

	public TSelectedDetailsColumnList getSelectedDetailsColumnList() {
		return selectedDetailsColumnList;
	}

	public TSelectedTableColumnList getSelectedTableColumnList() {
		return selectedTableColumnList;
	}

	public TSelectedTableColumnOrderList getSelectedTableColumnOrderList() {
		return selectedTableColumnOrderList;
	}

	/**
	 * Replaces the reference that getResAvailableJoinColumns hands out for saving as well.
	 */
	public void setAvailableJoinColumns(TJoinColumnMap availableJoinColumns) {
		this.availableJoinColumns = availableJoinColumns;
	}

	@LoadProperty(propertyName = "availableJoinColumns")
	public void setResAvailableJoinColumns(TJoinColumnMap availableJoinColumns) {
		this.availableJoinColumns = availableJoinColumns;
	}

	@LoadProperty(propertyName = "selectedDetailsColumns")
	public void setResSelectedDetailsColumnList(TSelectedDetailsColumnList selectedDetailsColumnList) {
		this.selectedDetailsColumnList = selectedDetailsColumnList;
	}

	@LoadProperty(propertyName = "selectedColumns")
	public void setResSelectedTableColumnList(TSelectedTableColumnList selectedTableColumnList) {
		this.selectedTableColumnList = selectedTableColumnList;
	}

	@LoadProperty(propertyName = "columnsOrder")
	public void setResSelectedTableColumnOrderList(TSelectedTableColumnOrderList selectedTableColumnOrderList) {
		this.selectedTableColumnOrderList = selectedTableColumnOrderList;
	}

	public void setSelectedDetailsColumnList(TSelectedDetailsColumnList selectedDetailsColumnList) {
		this.selectedDetailsColumnList = selectedDetailsColumnList;
	}

	public void setSelectedTableColumnList(TSelectedTableColumnList selectedTableColumnList) {
		this.selectedTableColumnList = selectedTableColumnList;
	}

	public void setSelectedTableColumnOrderList(TSelectedTableColumnOrderList selectedTableColumnOrderList) {
		this.selectedTableColumnOrderList = selectedTableColumnOrderList;
	}

}
