/*
 * Holds one column comparison and renders it as a parenthesised SQL predicate. The constructor
 * looks up the column's field definition by table name. toSqlString may wrap a character column in
 * upper, then appends either a condition value's own SQL or the operator followed by the quoted
 * literal from getValue. getValue converts the value to text suited to the column's JDBC type,
 * drops unexpected characters, and falls back to -1 for unreadable numbers.
 */
package pl.com.dortavo.echo.lib.database.criterion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Types;

import pl.com.dortavo.echo.lib.type.TFieldDef;
import pl.com.dortavo.echo.lib.util.database.DBStructure;

public class SimpleExpression {

	private final String tableAlias;
	private final String columnName;
	private Object value;
	private final Restrictions.Operator operator;
	private final boolean ignoreCase;
	private final TFieldDef fieldDef;
	
	public SimpleExpression (String tableName, String tableAlias, String columnName, Object value, Restrictions.Operator operator){
		this(tableName, tableAlias, columnName, value, operator, true);
	}

	/**
	 * 
	 * @param columnName
	 * @param value
	 * @param operator
	 * @param ignoreCase - useful only for String type comparision
	 */
	public SimpleExpression (String tableName, String tableAlias, String columnName, Object value, Restrictions.Operator operator, boolean ignoreCase){
		super();
		this.tableAlias = tableAlias;
		this.columnName = columnName;
		this.value = value;
		this.operator = operator;
		this.ignoreCase = ignoreCase;
		
		// If this is null, toSqlString returns an empty string.
		this.fieldDef = DBStructure.getTable(tableName).getField(columnName);
	}
	public Restrictions.Operator getOperator() {
		return operator;
	}
	
	/**
	 * Every branch wraps its result in single quotes, even for numbers, and a null value yields
	 * ''.
	 */
	public String getValue(int type, boolean ignoreCase) {
		StringBuffer retVal = new StringBuffer();
		retVal.append("'");
		switch(type) {
		case Types.INTEGER:
		case Types.SMALLINT:
			if(value != null) {
				Integer intValue = null;
				if(value instanceof String) {
					String value = (String) this.value;
					StringBuffer buffer = new StringBuffer();
					boolean minus = false;
					boolean hasDigit = false;
					char[] chars = value.toCharArray();
					for (char c : chars) {
						// Only digits and minus signs are kept, so 12a3 becomes 123.
						if((c >= '0' && c <= '9') || c == '-') {
							if(c == '-' && minus == true) {
								minus = true;
								buffer.append(c);
							} else {
								buffer.append(c);
								hasDigit = true;
							}
						}
					}
					if(hasDigit == true) {
						try {
							intValue = new Integer(buffer.toString());
						} catch (NumberFormatException ex) {
							// Text that still will not parse, such as 1-2, becomes -1.
							intValue = -1;
						}						
					}
				}
				if(value instanceof Integer) {
					intValue = (Integer) this.value;
				}
				// A string with no kept characters, or a value that is neither a String nor an
				// Integer, renders as -1.
				retVal.append(intValue == null ? "-1" : intValue);
			}
			break;
		case Types.NUMERIC:
			// possibly bad number format 
			if(value != null) {
				BigDecimal bigDecimal = null;
				// The comma becomes a decimal point, so 1,5 renders as 1.5000.
				String value = this.value.toString().trim().replace(',', '.');
				try {
					bigDecimal = new BigDecimal(value);
				} catch (NumberFormatException ex) {
					StringBuffer buffer = new StringBuffer();
					boolean hasDigit = false;
					int numberOfDots = 0;
					char[] chars = value.toCharArray();
					for (char c : chars) {
						if((c >= '0' && c <= '9') || c == '.') {
							if(c == '.') {
								numberOfDots++;
								// Only the first dot is kept, so 1.2.3x becomes 1.23.
								if(numberOfDots <= 1) {
									buffer.append(c);
								}
							} else {
								buffer.append(c);
								hasDigit = true;
							}
						}
					}
					if(hasDigit == true) {
						bigDecimal = new BigDecimal(buffer.toString());
					} else {
						bigDecimal = new BigDecimal(-1);
					}

				}
				retVal.append(bigDecimal == null ? "-1.0000" : bigDecimal.setScale(4, RoundingMode.HALF_UP));
			}
			break;
		case Types.TIMESTAMP :
			if(value != null) {
				StringBuffer buffer = new StringBuffer();
				boolean containsDigit = false;
				char[] chars = value.toString().toCharArray();
				for (char c : chars) {
					// The % wildcard is kept without setting containsDigit, so a value of only %
					// renders as ''.
					if(c == '%') {
						buffer.append(c);
					}
					if((c >= '0' && c <= '9')
							|| c == '.' || c == '-'
							|| c == ':'
							 || c == ' '
					) {
						buffer.append(c);
						containsDigit = true;
					}
				}
				if(containsDigit) {
					retVal.append(buffer.toString());
				}
			}
			break;
		case Types.VARCHAR /*12*/: 
		case Types.CHAR: 
		default: 
			// Single quotes are stripped rather than escaped, and with ignoreCase the text is
			// upper-cased to match the upper() wrapper.
			retVal.append(value == null ? "" : ( ignoreCase ? this.value.toString().replaceAll("'", "").toUpperCase() : this.value.toString().replaceAll("'", "")));
		}
		retVal.append("'");
		return retVal.toString();
	}
	public void setValue(Object value) {
		this.value = value;
	}
	
	public String toSqlString() {
		StringBuffer retVal = new StringBuffer();

		if(fieldDef == null) { return retVal.toString();}
			retVal.append('(');
			
			// Case folding applies only to VARCHAR and CHAR columns, and getValue receives this
			// same flag.
			boolean ignoreCase = this.ignoreCase && (fieldDef.getFieldType() == Types.VARCHAR || fieldDef.getFieldType() == Types.CHAR);
			if(ignoreCase)
				retVal.append("upper").append('(');
			if(tableAlias != null) {
				retVal.append(tableAlias).append(".");
			}
			retVal.append(columnName);
			if(ignoreCase)
				retVal.append(')');
			
			// A condition value supplies its own operator text, so the stored operator is not
			// written.
			if(value instanceof IQueryConditionValue) {
				IQueryConditionValue queryCondition = (IQueryConditionValue)value;
				retVal.append(queryCondition.toSqlString());
			} else {
				// With alias t, column name, operator eq and value abc on a VARCHAR column, the
				// result is (upper(t.name)='ABC').
				retVal.append(getOperator().getValue()).append(getValue(fieldDef.getFieldType(), ignoreCase));
			}
			retVal.append(')');			
		
		return retVal.toString();
	}
	
	public String toString() {
		return columnName + getOperator() + value;
	}
}
