/*
 * Contract for a value that renders itself as a SQL fragment.
 */
package pl.com.dortavo.echo.lib.database.criterion;

public interface IQueryConditionValue {
	String toSqlString();
	String toString();
}
