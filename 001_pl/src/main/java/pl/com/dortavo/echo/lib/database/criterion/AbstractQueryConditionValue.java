/*
 * Base condition value whose toString returns its toSqlString output.
 */
package pl.com.dortavo.echo.lib.database.criterion;

public abstract class AbstractQueryConditionValue implements IQueryConditionValue {
	public abstract String toSqlString();
	public String toString() {
		return this.toSqlString();
	}
}
