package com.talvaria.mes.commons.base.ifc.expression.evaluation;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;
import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Operator layer of the expression evaluator, one overload per operand type pair. The shared rule
 * is that null stands for "undefined": any null operand gives null, and division by zero,
 * incompatible units and comparator failures also give null (logged where caught) instead of
 * throwing, so an undefined value spreads through the rest of the expression.
 */
abstract class ExpressionEvalStandardOperators extends ExpressionEvalStandardLiterals {

	/**
	 * Managing logger
	 */
	private static final Log LOGGER = LogFactory.getLog(ExpressionEvalStandardOperators.class);

	// Logical operators

	/**
	 * Implements logical 'not' according to 3-valued logic.
	 * 
	 * @param operand '?' is represented by 'null', thus operand can be 'null' as
	 *                well as 'true' or 'false' and the result is 'null', 'false' or
	 *                'true', respectively.
	 * @return need to be defined as 'Boolean' rather than 'boolean', because '?'
	 *         is represented by 'null' and hence, 'result' can be
	 *         'true','false','null'.
	 */
	@SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null indicates 'undefined' as documented")
	public Boolean not(final Boolean operand) {
		if (operand != null) {
			// null maps to null: not(undefined) stays undefined.
			return Boolean.valueOf(!operand.booleanValue());
		}
		// else
		return null;
	}

	/**
	 * Implements logical 'and' according to 3-valued logic.
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return 'false' if at least one operand is 'false', 'null' if otherwise an
	 *         operand is undefined, the logical 'and' of both operands otherwise
	 */
	@SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null indicates 'undefined' as documented")
	public Boolean and(final Boolean leftOperand, final Boolean rightOperand) {
		// in case both operands are defined
		if ((leftOperand != null) && (rightOperand != null)) {
			// evaluate according to two valued
			return Boolean.valueOf(leftOperand.booleanValue() && rightOperand.booleanValue());
		}
		// else - at least one operand is undefined
		else {
			// in case at least one is defined as 'false'
			if (Boolean.FALSE.equals(leftOperand) || Boolean.FALSE.equals(rightOperand)) {
				// expression is defined and must be 'false'
				return Boolean.FALSE;
			}
			// else - expression is undefined
			return null;
		}
	}

	/**
	 * Implements logical 'or' according to 3-valued logic.
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return 'true' if at least one operand is 'true', 'null' if otherwise an
	 *         operand is undefined, the logical 'or' of both operands otherwise
	 */
	@SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null indicates 'undefined' as documented")
	public Boolean or(final Boolean leftOperand, final Boolean rightOperand) {
		// in case both operands are defined
		if ((leftOperand != null) && (rightOperand != null)) {
			// evaluate according to two valued
			return Boolean.valueOf(leftOperand.booleanValue() || rightOperand.booleanValue());
		}
		// else - at least one operand is undefined
		else {
			// in case at least one is defined as 'true'
			if (Boolean.TRUE.equals(leftOperand) || Boolean.TRUE.equals(rightOperand)) {
				// expression is defined and must be 'true'
				return Boolean.TRUE;
			}
			// else - expression is undefined
			return null;
		}
	}

	// relational operators

	/**
	 * Compares the operands with the comparator for the class of
	 * <code>leftOperand</code> if there is one, with 'equals()' otherwise.
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return whether the operands are equal; null if an operand is null or the
	 *         comparison failed
	 */
	@SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null indicates 'undefined' as documented")
	public <T> Boolean eq(final T leftOperand, final T rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			// The comparator is chosen by the left operand's class only, so eq(a, b) and eq(b, a)
			// can differ when the classes differ. A right operand the comparator cannot handle
			// ends in the catch below and yields null, not false.
			Comparator comp = ExpressionOperatorEvalHelper.getComparator(leftOperand.getClass());
			if (comp != null) {
				try {
					// Equality means compare() == 0, not equals(), so whatever the comparator
					// treats as equal counts as equal.
					return Boolean.valueOf(comp.compare(leftOperand, rightOperand) == 0);
				} catch (RuntimeException e) {
					// The message concatenates both operands, which calls their toString().
					LOGGER.error("Exception during expression evaluation: eq() failed (" + comp + ".compare("
							+ leftOperand + ", " + rightOperand + "))", e);
					return null;
				}
			} else
				return Boolean.valueOf(leftOperand.equals(rightOperand));
		}
		// else
		return null;
	}

	/**
	 * Compares the operands with the comparator for the class of
	 * <code>leftOperand</code> if there is one, with '!equals()' otherwise.
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return whether the operands differ; null if an operand is null or the
	 *         comparison failed
	 */
	@SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null indicates 'undefined' as documented")
	public <T> Boolean neq(final T leftOperand, final T rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			// The same class-of-left-operand lookup as eq(), so the same asymmetry applies to neq.
			Comparator comp = ExpressionOperatorEvalHelper.getComparator(leftOperand.getClass());
			if (comp != null) {
				try {
					// neq is computed on its own rather than as not(eq(...)), but gives the same
					// null cases: null operands or a failing comparator.
					return Boolean.valueOf(comp.compare(leftOperand, rightOperand) != 0);
				} catch (RuntimeException e) {
					LOGGER.error("Exception during expression evaluation: neq() failed (" + comp + ".compare("
							+ leftOperand + ", " + rightOperand + "))", e);
					return null;
				}
			} else
				return Boolean.valueOf(!leftOperand.equals(rightOperand));
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return whether <code>leftOperand</code> is less than <code>rightOperand</code>
	 *         according to the comparator for the class of <code>leftOperand</code>;
	 *         <code>null</code> if an operand is null or the comparison failed.
	 */
	@SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null indicates 'undefined' as documented")
	public <T> Boolean le(final T leftOperand, final T rightOperand) {
		// Ordering of an undefined value is undefined, never false.
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		Comparator comp = null;
		// Unlike eq(), there is no equals() fallback here; getComparator and compare both run
		// inside the try, so any RuntimeException from either ends as a logged null result.
		try {
			comp = ExpressionOperatorEvalHelper.getComparator(leftOperand.getClass());
			return Boolean.valueOf(comp.compare(leftOperand, rightOperand) < 0);
		} catch (RuntimeException e) {
			// comp is still null in this message if getComparator itself threw.
			LOGGER.error("Exception during expression evaluation: le() failed (" + comp + ".compare(" + leftOperand
					+ ", " + rightOperand + "))", e);
			return null;
		}
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return whether <code>leftOperand</code> is less than or equal to
	 *         <code>rightOperand</code> according to the comparator for the class of
	 *         <code>leftOperand</code>; <code>null</code> if an operand is null or
	 *         the comparison failed.
	 */
	@SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null indicates 'undefined' as documented")
	public <T> Boolean leq(final T leftOperand, final T rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		Comparator comp = null;
		try {
			comp = ExpressionOperatorEvalHelper.getComparator(leftOperand.getClass());
			return Boolean.valueOf(comp.compare(leftOperand, rightOperand) <= 0);
		} catch (RuntimeException e) {
			LOGGER.error("Exception during expression evaluation: leq() failed (" + comp + ".compare(" + leftOperand
					+ ", " + rightOperand + "))", e);
			return null;
		}
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return whether <code>leftOperand</code> is greater than <code>rightOperand</code>
	 *         according to the comparator for the class of <code>leftOperand</code>;
	 *         <code>null</code> if an operand is null or the comparison failed.
	 */
	@SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null indicates 'undefined' as documented")
	public <T> Boolean gr(final T leftOperand, final T rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		Comparator comp = null;
		try {
			comp = ExpressionOperatorEvalHelper.getComparator(leftOperand.getClass());
			return Boolean.valueOf(comp.compare(leftOperand, rightOperand) > 0);
		} catch (RuntimeException e) {
			LOGGER.error("Exception during expression evaluation: gr() failed (" + comp + ".compare(" + leftOperand
					+ ", " + rightOperand + "))", e);
			return null;
		}
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return whether <code>leftOperand</code> is greater than or equal to
	 *         <code>rightOperand</code> according to the comparator for the class of
	 *         <code>leftOperand</code>; <code>null</code> if an operand is null or
	 *         the comparison failed.
	 */
	@SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null indicates 'undefined' as documented")
	public <T> Boolean geq(final T leftOperand, final T rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		Comparator comp = null;
		try {
			comp = ExpressionOperatorEvalHelper.getComparator(leftOperand.getClass());
			return Boolean.valueOf(comp.compare(leftOperand, rightOperand) >= 0);
		} catch (RuntimeException e) {
			LOGGER.error("Exception during expression evaluation: geq() failed (" + comp + ".compare(" + leftOperand
					+ ", " + rightOperand + "))", e);
			return null;
		}
	}

	// arithmetic operators
	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand+rightOperand
	 */
	public Long add(final Long leftOperand, final Long rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			// long arithmetic wraps silently on overflow, for example Long.MAX_VALUE + 1 gives
			// Long.MIN_VALUE; no error or null results.
			return Long.valueOf(leftOperand.longValue() + rightOperand.longValue());
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand-rightOperand
	 */
	public Long sub(final Long leftOperand, final Long rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			return Long.valueOf(leftOperand.longValue() - rightOperand.longValue());
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand*rightOperand
	 */
	public Long mul(final Long leftOperand, final Long rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			// Overflow wraps in the same way as add, for example Long.MAX_VALUE * 2 gives -2.
			return Long.valueOf(leftOperand.longValue() * rightOperand.longValue());
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand/rightOperand
	 */
	public Long div(final Long leftOperand, final Long rightOperand) {
		// Integer division truncates toward zero: 7 / 2 = 3, -7 / 2 = -3. A zero divisor returns
		// null instead of raising ArithmeticException. Long.MIN_VALUE / -1 overflows and returns
		// Long.MIN_VALUE.
		if ((leftOperand != null) && (rightOperand != null) && (rightOperand.longValue() != 0)) {
			return Long.valueOf(leftOperand.longValue() / rightOperand.longValue());
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param operand
	 * @return unary minus
	 */
	public Long neg(final Long operand) {
		// neg(Long.MIN_VALUE) returns Long.MIN_VALUE, because its positive counterpart does not
		// fit in a long.
		if (operand == null) {
			return null;
		}
		// else
		return Long.valueOf(-operand.longValue());
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand+rightOperand
	 */
	public Float add(final Float leftOperand, final Float rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			return Float.valueOf(leftOperand.floatValue() + rightOperand.floatValue());
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand-rightOperand
	 */
	public Float sub(final Float leftOperand, final Float rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			return Float.valueOf(leftOperand.floatValue() - rightOperand.floatValue());
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand*rightOperand
	 */
	public Float mul(final Float leftOperand, final Float rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			return Float.valueOf(leftOperand.floatValue() * rightOperand.floatValue());
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand/rightOperand
	 */
	public Float div(final Float leftOperand, final Float rightOperand) {
		// The != 0 test also rejects -0.0f, since -0.0f == 0 is true. NaN passes the test and
		// gives NaN. A tiny divisor can give Infinity, which is returned as is.
		if ((leftOperand != null) && (rightOperand != null) && (rightOperand.floatValue() != 0)) {
			return Float.valueOf(leftOperand.floatValue() / rightOperand.floatValue());
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param operand
	 * @return unary minus
	 */
	public Float neg(final Float operand) {
		if (operand == null) {
			return null;
		}
		// else
		return Float.valueOf(-operand.floatValue());
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand+rightOperand
	 */
	public BigDecimal add(final BigDecimal leftOperand, final BigDecimal rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			// BigDecimal arithmetic is exact with no overflow; the result scale follows
			// BigDecimal's rules, for example 1.5 + 2.25 = 3.75.
			return leftOperand.add(rightOperand);
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand-rightOperand
	 */
	public BigDecimal sub(final BigDecimal leftOperand, final BigDecimal rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			return leftOperand.subtract(rightOperand);
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand*rightOperand
	 */
	public BigDecimal mul(final BigDecimal leftOperand, final BigDecimal rightOperand) {
		if ((leftOperand != null) && (rightOperand != null)) {
			return leftOperand.multiply(rightOperand);
		}
		// else
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return if rightOperand != 0 return leftOperand/rightOperand, return null
	 *         otherwise
	 */
	public BigDecimal div(final BigDecimal leftOperand, final BigDecimal rightOperand) {
		// signum() is used because equals(BigDecimal.ZERO) is scale-sensitive and would let "0.00"
		// through to divide(), which would then throw.
		if ((leftOperand == null) || (rightOperand == null) || (rightOperand.signum() == 0)) {
			return null;
		} else {
			// A MathContext is required: without one, divide() throws ArithmeticException for
			// non-terminating quotients such as 1 / 3.
			return leftOperand.divide(rightOperand,
					ExpressionOperatorEvalHelper.getContextForDivision(leftOperand, rightOperand));
		}
	}

	/**
	 * 
	 * @param operand
	 * @return unary minus
	 */
	public BigDecimal neg(final BigDecimal operand) {
		if (operand == null) {
			return null;
		}
		// else
		return operand.negate();
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand+rightOperand
	 */
	public MESDuration add(final MESDuration leftOperand, final MESDuration rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return leftOperand.add(rightOperand);
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand-rightOperand
	 */
	public MESDuration sub(final MESDuration leftOperand, final MESDuration rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return leftOperand.subtract(rightOperand);
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand*rightOperand;
	 */
	public MESDuration mul(final MESDuration leftOperand, final BigDecimal rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return leftOperand.multiply(rightOperand);
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand*rightOperand;
	 */
	public MESDuration mul(final BigDecimal leftOperand, final MESDuration rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return rightOperand.multiply(leftOperand);
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand*rightOperand;
	 */
	public MESDuration mul(final MESDuration leftOperand, final Float rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return leftOperand.multiply(rightOperand.floatValue());
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand*rightOperand;
	 */
	public MESDuration mul(final Float leftOperand, final MESDuration rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return rightOperand.multiply(leftOperand.floatValue());
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand*rightOperand;
	 */
	public MESDuration mul(final MESDuration leftOperand, final Long rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return leftOperand.multiply(rightOperand.longValue());
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand*rightOperand;
	 */
	public MESDuration mul(final Long leftOperand, final MESDuration rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return rightOperand.multiply(leftOperand.longValue());
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return if rightOperand != 0 return leftOperand/rightOperand, return null
	 *         otherwise
	 */
	public MESDuration div(final MESDuration leftOperand, final BigDecimal rightOperand) {
		// The zero check happens here, so MESDuration.divide is never handed a zero BigDecimal
		// from this method.
		if ((leftOperand == null) || (rightOperand == null) || (rightOperand.signum() == 0)) {
			return null;
		}
		// else
		return leftOperand.divide(rightOperand);
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return if rightOperand != 0 return leftOperand/rightOperand, return null
	 *         otherwise
	 */
	public MESDuration div(final MESDuration leftOperand, final Float rightOperand) {
		// As with Float division, -0.0f is rejected as zero, while NaN passes through to divide().
		if ((leftOperand == null) || (rightOperand == null) || (rightOperand.floatValue() == 0)) {
			return null;
		}
		// else
		return leftOperand.divide(rightOperand.floatValue());
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return if rightOperand != 0 return leftOperand/rightOperand, return null
	 *         otherwise
	 */
	public MESDuration div(final MESDuration leftOperand, final Long rightOperand) {
		if ((leftOperand == null) || (rightOperand == null) || (rightOperand.longValue() == 0)) {
			return null;
		}
		// else
		return leftOperand.divide(rightOperand.longValue());
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return if rightOperand != 0 return leftOperand/rightOperand, return null
	 *         otherwise
	 */
	public BigDecimal div(final MESDuration leftOperand, final MESDuration rightOperand) {
		// The divisor's sign is read with getSignum(). Duration divided by duration gives a plain
		// ratio without unit, for example 6 h / 2 h = 3.
		if ((leftOperand == null) || (rightOperand == null) || (rightOperand.getSignum() == 0)) {
			return null;
		}
		// else
		return leftOperand.divide(rightOperand);
	}

	/**
	 * 
	 * @param operand
	 * @return unary minus
	 */
	public MESDuration neg(final MESDuration operand) {
		if (operand == null) {
			return null;
		}
		// else
		return operand.negate();
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand+rightOperand
	 */
	public Time add(final Time leftOperand, final MESDuration rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return MESDuration.add(leftOperand, rightOperand);
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand-rightOperand
	 */
	public Time sub(final Time leftOperand, final MESDuration rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return MESDuration.subtract(leftOperand, rightOperand);
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand-rightOperand
	 */
	public MESDuration sub(final Time leftOperand, final Time rightOperand) {
		// Time minus Time gives a duration, not a Time; operand order is passed unchanged to
		// MESDuration.delta.
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}
		// else
		return MESDuration.delta(leftOperand, rightOperand);
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand + rightOperand. null if operands are not compatible or
	 *         one of the operands is null.
	 */
	public MeasuredValue add(final MeasuredValue leftOperand, final MeasuredValue rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}

		try {
			// The third argument to MeasuredValueUtilities.add is passed as null; only
			// MESIncompatibleUoMException is caught, so other exceptions from add propagate to the
			// caller.
			return MeasuredValueUtilities.add(leftOperand, rightOperand, null);
		} catch (MESIncompatibleUoMException e) {
			LOGGER.error("Exception during expression evaluation: add() failed (MeasuredValueUtilities.add("
					+ leftOperand + ", " + rightOperand + ", null))", e);
			return null;
		}
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand - rightOperand. null if operands are not compatible or
	 *         one of the operands is null.
	 */
	public MeasuredValue sub(final MeasuredValue leftOperand, final MeasuredValue rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}

		// There is no try here: the "WithoutException" variant is relied on to signal incompatible
		// units itself, so the return value goes to the caller unchecked.
		return MeasuredValueUtilities.subtractWithoutException(leftOperand, rightOperand, null);
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand * rightOperand. null if unit of measure can not be
	 *         combined or one of the operands is null.
	 */
	public MeasuredValue mul(final MeasuredValue leftOperand, final BigDecimal rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}

		try {
			return MeasuredValueUtilities.multiply(leftOperand, rightOperand);
		} catch (MESRuntimeException e) {
			LOGGER.error("Exception during expression evaluation: mul() failed (MeasuredValueUtilities.multiply("
					+ leftOperand + ", " + rightOperand + "))", e);
			return null;
		}
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand * rightOperand. null if unit of measure can not be
	 *         combined or one of the operands is null.
	 */
	public MeasuredValue mul(final BigDecimal leftOperand, final MeasuredValue rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}

		try {
			// The MeasuredValue is always passed first to multiply(), whichever side it appeared
			// on, so the log shows that swapped order too.
			return MeasuredValueUtilities.multiply(rightOperand, leftOperand);
		} catch (MESRuntimeException e) {
			LOGGER.error("Exception during expression evaluation: mul() failed (MeasuredValueUtilities.multiply("
					+ rightOperand + ", " + leftOperand + "))", e);
			return null;
		}

	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand * rightOperand. null if unit of measure can not be
	 *         combined or one of the operands is null.
	 */
	public MeasuredValue mul(final MeasuredValue leftOperand, final Float rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}

		// The float is widened to double before BigDecimal.valueOf, so binary rounding shows up:
		// 0.1f becomes 0.10000000149011612, not 0.1.
		BigDecimal val = BigDecimal.valueOf(rightOperand.floatValue());

		try {
			return MeasuredValueUtilities.multiply(leftOperand, val);
		} catch (MESRuntimeException e) {
			LOGGER.error("Exception during expression evaluation: mul() failed (MeasuredValueUtilities.multiply("
					+ leftOperand + ", " + val + "))", e);
			return null;
		}

	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand * rightOperand. null if unit of measure can not be
	 *         combined or one of the operands is null.
	 */
	public MeasuredValue mul(final Float leftOperand, final MeasuredValue rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}

		BigDecimal val = BigDecimal.valueOf(leftOperand.floatValue());

		try {
			return MeasuredValueUtilities.multiply(rightOperand, val);
		} catch (MESRuntimeException e) {
			LOGGER.error("Exception during expression evaluation: mul() failed (MeasuredValueUtilities.multiply("
					+ rightOperand + ", " + val + "))", e);
			return null;
		}

	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand * rightOperand. null if unit of measure can not be
	 *         combined or one of the operands is null.
	 */
	public MeasuredValue mul(final Long leftOperand, final MeasuredValue rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}

		// Every long converts exactly via BigDecimal.valueOf(long), unlike the Float overloads.
		BigDecimal val = BigDecimal.valueOf(leftOperand.longValue());

		try {
			return MeasuredValueUtilities.multiply(rightOperand, val);
		} catch (MESRuntimeException e) {
			LOGGER.error("Exception during expression evaluation: mul() failed (MeasuredValueUtilities.multiply("
					+ rightOperand + ", " + val + "))", e);
			return null;
		}

	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand * rightOperand. null if unit of measure can not be
	 *         combined or one of the operands is null.
	 */
	public MeasuredValue mul(final MeasuredValue leftOperand, final Long rightOperand) {
		if ((leftOperand == null) || (rightOperand == null)) {
			return null;
		}

		BigDecimal val = BigDecimal.valueOf(rightOperand.longValue());

		try {
			return MeasuredValueUtilities.multiply(leftOperand, val);
		} catch (MESRuntimeException e) {
			LOGGER.error("Exception during expression evaluation: mul() failed (MeasuredValueUtilities.multiply("
					+ leftOperand + ", " + val + "))", e);
			return null;
		}

	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return if rightOperand != 0 return leftOperand/rightOperand, return null
	 *         otherwise
	 */
	public MeasuredValue div(final MeasuredValue leftOperand, final BigDecimal rightOperand) {
		// signum() catches zero at any scale, so MeasuredValueUtilities.divide never receives a
		// zero divisor from this method; no exception is caught here.
		if ((leftOperand != null) && (rightOperand != null) && (rightOperand.signum() != 0)) {
			return MeasuredValueUtilities.divide(leftOperand, rightOperand);
		}
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return if rightOperand != 0 return leftOperand/rightOperand, return null
	 *         otherwise
	 */
	public MeasuredValue div(final MeasuredValue leftOperand, final Float rightOperand) {
		if ((leftOperand != null) && (rightOperand != null) && (rightOperand.floatValue() != 0)) {
			// Same float-to-double widening as in mul: a divisor of 0.1f becomes
			// 0.10000000149011612.
			BigDecimal d = BigDecimal.valueOf(rightOperand.floatValue());
			return MeasuredValueUtilities.divide(leftOperand, d);
		}
		return null;
	}

	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return if rightOperand != 0 return leftOperand/rightOperand, return null
	 *         otherwise
	 */
	public MeasuredValue div(final MeasuredValue leftOperand, final Long rightOperand) {
		if ((leftOperand != null) && (rightOperand != null) && (rightOperand.longValue() != 0)) {
			BigDecimal d = BigDecimal.valueOf(rightOperand.longValue());
			return MeasuredValueUtilities.divide(leftOperand, d);
		}
		return null;
	}

	/**
	 * @param leftOperand
	 * @param rightOperand
	 * @return null if unit of measure can not be combined, leftOperand/rightOperand
	 *         otherwise
	 */
	public BigDecimal div(final MeasuredValue leftOperand, final MeasuredValue rightOperand) {
		// The zero check uses the right MeasuredValue's own signum(), before units are compared.
		if ((leftOperand != null) && (rightOperand != null) && (rightOperand.signum() != 0)) {
			try {
				// Only the numeric value of the quotient is returned and its unit is dropped, for
				// example 10 kg / 2 kg gives 5.
				return MeasuredValueUtilities.divide(leftOperand, rightOperand, null).getValue();
			} catch (MESIncompatibleUoMException e) {
				LOGGER.error("Exception during expression evaluation: div() failed (MeasuredValueUtilities.divide("
						+ leftOperand + ", " + rightOperand + ", null))", e);
				return null;
			}
		} else
			return null;
	}

	/**
	 * 
	 * @param operand
	 * @return unary minus
	 */
	public MeasuredValue neg(final MeasuredValue operand) {
		if (operand == null) {
			return null;
		}
		// else
		return MeasuredValueUtilities.toMeasuredValue(operand.negate());
	}

	// Text operators
	/**
	 * 
	 * @param leftOperand
	 * @param rightOperand
	 * @return leftOperand+rightOperand
	 */
	public String add(final String leftOperand, final String rightOperand) {
		// The explicit null check is needed because Java's + would otherwise yield the text
		// "null", for example null + "x" gives "nullx".
		if ((leftOperand != null) && (rightOperand != null)) {
			return leftOperand + rightOperand;
		}
		// else
		return null;
	}
}
