/*
 * Condition value holding a fixed SQL fragment, which toSqlString and toString return unchanged.
 */
package pl.com.dortavo.echo.lib.database.criterion;

public class DefaultQueryConditionValue extends AbstractQueryConditionValue {

	private final String queryCondition;
	public DefaultQueryConditionValue(String queryCondition) {
		this.queryCondition = queryCondition;
	}

	public String toSqlString() {
		return this.queryCondition; 
	}

}
