package pl.com.dortavo.echo.lib.database.criterion;

import java.util.ArrayList;

import pl.com.dortavo.echo.lib.type.column.IBasicColumn;

/**
 * Factory class for <tt>SimpleExpression</tt> objects.
 * 
 */
public class Restrictions {

	/**
	 * Apply an "equal" constraint to the named property
	 * @param column
	 * @param value
	 * @return SimpleExpression
	 */
	public static SimpleExpression eq(IBasicColumn column, Object value) {
		// The IBasicColumn overloads forward the column's table name, alias and name, so the
		// column must not be null.
		return eq(column.getTableName(), column.getTableAlias(), column.getName(), value);
	}
	public static SimpleExpression eq(String tableName, String tableAlias, String columnName, Object value) {
		return new SimpleExpression(tableName, tableAlias, columnName, value, Operator.eq);
	}

	/**
	 * Apply a "greater than or equal" constraint to the named property
	 * @param column
	 * @param value
	 * @return SimpleExpression
	 */
	public static SimpleExpression ge(IBasicColumn column, Object value) {
		return ge(column.getTableName(), column.getTableAlias(), column.getName(), value);
	}
	public static SimpleExpression ge(String tableName, String tableAlias, String columnName, Object value) {
		return new SimpleExpression(tableName, tableAlias, columnName, value, Operator.ge);
	}
	
	/**
	 * Apply a "greater than" constraint to the named property
	 * @param column
	 * @param value
	 * @return SimpleExpression
	 */
	public static SimpleExpression gt(IBasicColumn column, Object value) {
		return gt(column.getTableName(), column.getTableAlias(), column.getName(), value);
	}
	public static SimpleExpression gt(String tableName, String tableAlias, String columnName, Object value) {
		return new SimpleExpression(tableName, tableAlias, columnName, value, Operator.gt);
	}
	
	/**
	 * Apply a "less than or equal" constraint to the named property
	 * @param column
	 * @param value
	 * @return SimpleExpression
	 */
	public static SimpleExpression le(IBasicColumn column, Object value) {
		return le(column.getTableName(), column.getTableAlias(), column.getName(), value);
	}
	public static SimpleExpression le(String tableName, String tableAlias, String columnName, Object value) {
		return new SimpleExpression(tableName, tableAlias, columnName, value, Operator.le);
	}

	/**
	 * Apply a "like" constraint to the named property
	 * @param column
	 * @param settableValue
	 * @return SimpleExpression
	 */
	public static SimpleExpression like(IBasicColumn column, Object settableValue) {
		return like(column.getTableName(), column.getTableAlias(), column.getName(), settableValue);
	}
	public static SimpleExpression like(IBasicColumn column, String value, MatchMode mode) {
		return like(column.getTableName(), column.getTableAlias(), column.getName(), value, mode);
	}
	public static SimpleExpression like(String tableName, String tableAlias, String columnName, Object settableValue) {
		// Condition values skip the wildcard handling; SimpleExpression appends them in place of
		// operator and literal.
		if(settableValue instanceof IQueryConditionValue ) {
			IQueryConditionValue queryCondition = (IQueryConditionValue)settableValue;
			return new SimpleExpression(tableName, tableAlias, columnName, queryCondition, Operator.like);
		}
		// Asterisks count as user wildcards and become %, e.g. "ab*" becomes "ab%"; null becomes
		// the empty string.
		String value = settableValue == null ? "" : settableValue.toString().replaceAll("\\*", "%");
		
		// Only a leading %, or a first % at the very end, keeps the text as given; an empty value
		// yields "%%", and "a%b" yields "%a%b%".
		if(value.indexOf("%") == 0 || (value.length() > 0 && value.indexOf("%") == value.length()-1)) {
			// explicit wildcards detected: MatchMode.EXACT
			return like(tableName, tableAlias, columnName, value, MatchMode.EXACT);
		} else {
			// MatchMode.ANYWHERE
			return like(tableName, tableAlias, columnName, value, MatchMode.ANYWHERE);
		}
	}
	/**
	 * Apply a "like" constraint to the named property
	 * @param columnName
	 * @param value
	 * @param matchMode
	 * @return SimpleExpression
	 */
	public static SimpleExpression like(String tableName, String tableAlias, String columnName, String value, MatchMode matchMode) {
		return new SimpleExpression(tableName, tableAlias, columnName, matchMode.toMatchString(value), Operator.like);
	}

	/**
	 * Apply a "less than" constraint to the named property
	 * @param column
	 * @param value
	 * @return SimpleExpression
	 */
	public static SimpleExpression lt(IBasicColumn column, Object value) {
		return lt(column.getTableName(), column.getTableAlias(), column.getName(), value);
	}
	public static SimpleExpression lt(String tableName, String tableAlias, String columnName, Object value) {
		return new SimpleExpression(tableName, tableAlias, columnName, value, Operator.lt);
	}
	
	/**
	 * Apply a "not equal" constraint to the named property
	 * @param column
	 * @param value
	 * @return SimpleExpression
	 */
	public static SimpleExpression ne(IBasicColumn column, Object value) {
		return ne(column.getTableName(), column.getTableAlias(), column.getName(), value);
	}
	public static SimpleExpression ne(String tableName, String tableAlias, String columnName, Object value) {
		return new SimpleExpression(tableName, tableAlias, columnName, value, Operator.ne);
	}
	
	// utility class only
	private Restrictions() {}

	public enum Operator{
		 /**
		  * value is the SQL text put between column and literal, label is what toString shows;
		  * like carries spaces because the column and literal are written with none around the
		  * operator, and it is labelled =.
		  */
		 eq("="), ne("<>"), lt("<"), gt(">"), le("<="), ge(">="), like(" like ", "=");
		 
		 private String value;
		 private String label;
		 private static ArrayList<Restrictions.Operator> valuesForData;
		 private static ArrayList<Restrictions.Operator> valuesForDataSet;
		 
		 /**
		  * Built once and cached, with like first and eq left out; every call returns the same
		  * list instance, so a change by one caller is seen by later calls.
		  */
		 public static ArrayList<Restrictions.Operator> toArrayList() {
			 if(valuesForData == null) {
				 valuesForData = new  ArrayList<Restrictions.Operator>();
				 valuesForData.add(Restrictions.Operator.like);
				 valuesForData.add(Restrictions.Operator.ne);
				 valuesForData.add(Restrictions.Operator.lt);
				 valuesForData.add(Restrictions.Operator.gt);
				 valuesForData.add(Restrictions.Operator.le);
				 valuesForData.add(Restrictions.Operator.ge);
			 }
			 return valuesForData;
		 }
		 /**
		  * Only eq and ne, cached the same way as the list above.
		  */
		 public static ArrayList<Restrictions.Operator> toArrayListForDataSet() {
			 if(valuesForDataSet == null) {
				 valuesForDataSet = new  ArrayList<Restrictions.Operator>();
				 valuesForDataSet.add(Restrictions.Operator.eq);
				 valuesForDataSet.add(Restrictions.Operator.ne);
			 }
			 return valuesForDataSet;
		 }
		 
		 /**
		  * With one argument the SQL text also serves as the label.
		  */
		 private Operator(String value) {
			 this(value, value);
		 }
		 private Operator(String value, String label) {
			 this.value = value;
			 this.label = label;
		 }
		 public String getLabel() {
			 return this.label;
		 }
		 public String getValue() {
			 return this.value;
		 }
		 public String toString() {
			 return this.label;
		 }
	};
}
