package pl.com.dortavo.echo.lib.database.criterion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Tree of expressions and nested criteria; each item added later remembers the operator that joins
 * it to what comes before it.
 */
public class Criterion {

	public static enum ExpressionOperator { AND, OR };

	public Criterion(Criterion criterion) {
		super();
		// The wrapped criterion gets no operator, so it is rendered without a leading connector.
		if(criterion != null)
			this.getCriterionList().add(criterion);
	}

	public Criterion(SimpleExpression expression) {
		super();
		// The first expression has no map entry and so no connector; a null expression is stored
		// here but skipped when rendering.
		getExpressionList().add(expression);
	}

	/**
	 * The "and" operator for building conjunctions
	 * Prev expression opeartor is set to "and".
	 * @param expression
	 * @return Criterion
	 */
	public Criterion and(SimpleExpression expression) {
		this.addExpression(expression, Criterion.ExpressionOperator.AND);
		return this;
	}

	/**
	 * The "and" operator for building conjunctions
	 * for nested criterion.
	 * Prev criterion opeartor is set to "and".
	 * @param criterion
	 * @return Criterion
	 */
	public Criterion andCriterion(Criterion criterion) {
		this.addCriterion(criterion, Criterion.ExpressionOperator.AND);
		return this;
	}

	
	/**
	 * The "OR" operator for building disjunctions
	 * Prev criterion opeartor is set to "OR".
	 * @param expression
	 * @return Criterion
	 */
	public Criterion or(SimpleExpression expression) {
		this.addExpression(expression, Criterion.ExpressionOperator.OR);
		return this;
	}

	
	/**
	 * The "OR" operator for building disjunctions
	 * for nested criterion.
	 * Prev criterion opeartor is set to "OR".
	 * @param criterion
	 * @return Criterion
	 */
	public Criterion orCriterion(Criterion criterion) {
		this.addCriterion(criterion, Criterion.ExpressionOperator.OR);
		return this;
	}

	/**
	 * Flat form, without line breaks between nested criteria.
	 */
	public String toSqlString() {
		return this.toSqlString(false, true, 0);
	}

	/**
	 * this methd generates expression with strucuture like this:
	 * (
	 * PRED1 "and" PRED2 
	 * ) 
	 * <CRLF>
	 * </TAB>
	 * AND
	 * <CRLF>
	 * </TAB>
	 * (
	 * PRED2 "or" PRED3
	 * )
	 * ...
	 */
	public String toSqlString(boolean prefixConnector, boolean prefixEnabled, int depth) {
		// Example: new Criterion(a).and(b) renders "(A AND B)", where A and B are the texts of the
		// expressions, each already in its own brackets.
		StringBuffer buffer = new StringBuffer();
		if(getExpressionList().size() > 0 ){
			buffer.append("(");
		}
		for(int i = 0; i < getExpressionList().size(); i++) {
			SimpleExpression expression = getExpressionList().get(i);
			// Operators are looked up per expression object, so the same object added twice gets
			// the last operator at both places.
			ExpressionOperator expressionOperator = getExpressionMap().get(expression);
			if(expressionOperator != null) {
				buffer.append(" ").append(expressionOperator).append(" ");
			}
			if(expression != null) {
				buffer.append(expression.toSqlString());
			}
		}
		if(getExpressionList().size() > 0 ){
			buffer.append(")");
		}
		
		Iterator<Criterion> it = getCriterionList().iterator();
		while(it.hasNext()) {
			Criterion criterion = it.next();
			ExpressionOperator operator = getCriterionMap().get(criterion);
			// A connector is written only when text precedes it, so a criterion without
			// expressions starts with its first nested criterion unjoined.
			if(operator != null && buffer.length() > 0) {
				buffer.append(" ").append(operator).append(" ");
			}
			if(prefixConnector) {
				buffer.append("\n\t");
			}
			// Nested output gets its own brackets on top of those around its expression list, e.g.
			// "((A))".
			String nested = criterion.toSqlString(prefixConnector, false, depth);
			buffer.append(nested.length() > 0 ? "(" + nested + ")" : nested);
		}
		return buffer.toString();
	}
	
	/**
	 * Null criteria are ignored, so a chain of calls keeps working when one argument is null.
	 */
	private void addCriterion(Criterion criterion, ExpressionOperator operator) {
		if(criterion != null) {
			getCriterionList().add(criterion);
			getCriterionMap().put(criterion, operator);
		}
		
	}
	private void addExpression(SimpleExpression expression, ExpressionOperator operator) {
		if(expression != null) {
			getExpressionList().add(expression);
			getExpressionMap().put(expression, operator);
		}
	}
	
	private ArrayList<Criterion> criterionList;
	private HashMap<Criterion, Criterion.ExpressionOperator> criterionMap;

	private ArrayList<Criterion> getCriterionList() {
		if(criterionList == null) {
			criterionList = new ArrayList<Criterion>();
		}
		return criterionList;
	}
	private HashMap<Criterion, Criterion.ExpressionOperator> getCriterionMap() {
		if(criterionMap == null) {
			criterionMap = new HashMap<Criterion, Criterion.ExpressionOperator>();
		}
		return criterionMap;
	}

	private ArrayList<SimpleExpression> expressList;
	private ArrayList<SimpleExpression> getExpressionList() {
		if(expressList == null) {
			expressList = new ArrayList<SimpleExpression>();
		}
		return expressList;
	}
	private HashMap<SimpleExpression, Criterion.ExpressionOperator> expressionMap;
	private HashMap<SimpleExpression, Criterion.ExpressionOperator> getExpressionMap() {
		if(expressionMap == null) {
			expressionMap = new HashMap<SimpleExpression, Criterion.ExpressionOperator>();
		}
		return expressionMap;
	}
}
