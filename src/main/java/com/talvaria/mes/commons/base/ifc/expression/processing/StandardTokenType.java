package com.talvaria.mes.commons.base.ifc.expression.processing;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * This is an enum for tokens used to define token types where tokens of different parsers
 * refer to common syntactical constraints.
 */
public enum StandardTokenType {

	/* the basic tokens of operations
	 */
	/**
	 * The logical binary 'AND' operation.
	 */
	LOG_AND("AND"),
	/**
	 * The logical binary 'OR' operation.
	 */
	LOG_OR("OR"),
	/**
	 * The logical unary 'NOT' operation.
	 */
	LOG_NOT("NOT"),
	/**
	 * The 'equal' comparison.
	 */
	COMP_EQ("=="),
	/**
	 * The != comparison.
	 */
	COMP_NEQ("!="),
	/**
	 * The < comparison.
	 */
	COMP_LE("<"),
	/**
	 * The <= comparison.
	 */
	COMP_LEQ("<="),
	/**
	 * The > comparison.
	 */
	COMP_GR(">"),
	/**
	 * The >= comparison.
	 */
	COMP_GEQ(">="),
	/**
	 * The addition of sufficiently numeric arguments.
	 */
	ARITH_ADD("+"),
	/**
	 * The subtraction of sufficiently numeric arguments.
	 */
	ARITH_SUB("-"),
	/**
	 * The multiplication of sufficiently numeric arguments.
	 */
	ARITH_MUL("*"),
	/**
	 * The division of sufficiently numeric arguments.
	 */
	ARITH_DIV("/"),
	/**
	 * The plus sign for a numeric argument.
	 */
	ARITH_POS("+"),
	/**
	 * The negation of a sufficiently numeric arguments.
	 */
	ARITH_NEG("-"),
	/**
	 * Special operator for structural consistency and defining types: brackets.
	 */
	PARENTHESES(),
	/**
	 * Macro call with expressions as arguments.
	 */
	CALL(),

	/**
	 * A reference to a macro or variable input.
	 */
	REF(),

	/**
	 * Literals for a particular literal type.
	 */
	LONG(),
	FLOAT(),
	DECIMAL(),
	/**
	 * These use the lowercase literal text rather than a name derived from the constant.
	 */
	BOOL_FALSE("false"),
	BOOL_TRUE("true"),
	STRING(),
	TIME_STAMP(),
	DURATION(),
	MEASURED_VALUE();

	/**
	 * Display strings need not be unique: ARITH_ADD and ARITH_POS both show "+", and ARITH_SUB and
	 * ARITH_NEG both show "-". They cannot be mapped back to a constant.
	 */
	private final String displayString;

	/**
	 * Constructor.
	 */
	private StandardTokenType() {
		// The display string is derived from the constant name, so renaming a constant changes the
		// text shown in the UI.
		this.displayString = StringUtilsEx.toCamelCase(name());
	}

	private StandardTokenType(String displayString) {
		this.displayString = displayString;
	}

	/**
	 * Returns the string used in the UI for a given expression token type.
	 * For example for {@link #LOG_AND} "AND" is returned.
	 * @return The string used in the UI for a given expression token type.
	 */
	public String getDisplayString() {
		return this.displayString;
	}

}
