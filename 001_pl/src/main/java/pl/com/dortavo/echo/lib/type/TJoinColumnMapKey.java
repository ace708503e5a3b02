/*
 * Immutable key pairing a table alias with a table name for TJoinColumnMap; equals and hashCode
 * both use the two fields and accept nulls, so equal pairs find the same entry.
 */
package pl.com.dortavo.echo.lib.type;

/**
 * Klucz przechowywania kolumn w mapie dostępnych kolumn
 */
public class TJoinColumnMapKey {

	/**
	 * Alias tabeli
	 */
	private final String tableAlias;

	/**
	 * Nazwa tabeli
	 */
	private final String tableName;

	public TJoinColumnMapKey(String tableAlias, String tableName) {
		this.tableAlias = tableAlias;
		this.tableName = tableName;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison means an instance of a subclass never equals an instance of this
		// class.
		if (getClass() != obj.getClass())
			return false;

		TJoinColumnMapKey other = (TJoinColumnMapKey) obj;

		if (tableAlias == null) {
			if (other.tableAlias != null)
				return false;
		} else if (!tableAlias.equals(other.tableAlias))
			return false;
		if (tableName == null) {
			if (other.tableName != null)
				return false;
		} else if (!tableName.equals(other.tableName))
			return false;
		return true;
	}

	public String getTableAlias() {
		return tableAlias;
	}

	public String getTableName() {
		return tableName;
	}

	@Override
	public int hashCode() {
		// Example: with both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tableAlias == null) ? 0 : tableAlias.hashCode());
		result = prime * result + ((tableName == null) ? 0 : tableName.hashCode());
		return result;
	}

}
