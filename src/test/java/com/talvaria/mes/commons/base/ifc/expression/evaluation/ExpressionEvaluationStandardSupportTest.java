/*
 * Calls the ExpressionEvaluationStandardSupport operations directly with Java values, with null as
 * the undefined value. Logic operators follow three-valued rules, and arithmetic and comparisons
 * return null for a null operand or a zero divisor. Aggregate functions ignore null arguments, and
 * the conversion to long returns null for a rounding mode it does not accept.
 */
package com.talvaria.mes.commons.base.ifc.expression.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * The run-time library that evaluated expressions call: null stands for "undefined" and spreads,
 * logic is three-valued, and errors such as division by zero give null instead of throwing.
 */
public class ExpressionEvaluationStandardSupportTest {

    private final ExpressionEvaluationStandardSupport ev = new ExpressionEvaluationStandardSupport();

    @Test
    public void logicIsThreeValued() {
        // False decides an and whatever the other operand is, while true leaves the result
        // undefined; or mirrors this, with true deciding.
        assertEquals(Boolean.FALSE, ev.and(null, Boolean.FALSE));
        assertNull(ev.and(null, Boolean.TRUE));
        assertEquals(Boolean.TRUE, ev.or(Boolean.TRUE, null));
        assertNull(ev.or(Boolean.FALSE, null));
        assertNull(ev.not(null));
        assertEquals(Boolean.FALSE, ev.not(Boolean.TRUE));
    }

    @Test
    public void arithmeticTurnsUndefinedAndDivisionByZeroIntoNull() {
        // Long division truncates, so 7 / 2 gives 3.
        assertEquals(Long.valueOf(3), ev.div(7L, 2L));
        assertNull(ev.div(7L, 0L));
        // A zero divisor with scale 2 still counts as zero.
        assertNull(ev.div(BigDecimal.ONE, new BigDecimal("0.00")));
        assertNull(ev.add((Long) null, 1L));
        // a non-terminating quotient is rounded, not an ArithmeticException
        assertTrue(ev.div(BigDecimal.ONE, new BigDecimal("3")).toPlainString().startsWith("0.33"));
    }

    @Test
    public void comparisonsUseTheTypeComparatorAndAreUndefinedForNull() {
        // 1.0 and 1.00 differ in scale yet compare as equal, so equality follows numeric order
        // rather than BigDecimal.equals.
        assertEquals(Boolean.TRUE, ev.eq(new BigDecimal("1.0"), new BigDecimal("1.00")));
        assertEquals(Boolean.TRUE, ev.le(1L, 2L));
        assertEquals(Boolean.FALSE, ev.geq("a", "b"));
        assertNull(ev.gr(null, 1L));
    }

    @Test
    public void functionsSkipUndefinedArguments() {
        assertEquals(Long.valueOf(3), ev.coalesce(null, null, 3L));
        assertEquals(Long.valueOf(2), ev.min(5L, null, 2L, 9L));
        assertEquals(Long.valueOf(9), ev.max(5L, null, 2L, 9L));
        // The null is skipped, giving (2 + 4) / 2 = 3.
        assertEquals(Long.valueOf(3), ev.average(2L, null, 4L));
        assertNull(ev.average((Long) null, null));
    }

    @Test
    public void containsItemSplitsOnALiteralSeparator() {
        assertEquals(Boolean.TRUE, ev.containsItem("a;b;c", "b"));
        assertEquals(Boolean.FALSE, ev.containsItem("a;b;c", "d"));
        assertEquals(Boolean.TRUE, ev.containsItem("x.y.z", "y", "."));
        // an item holding the separator never matches; every item holds the empty separator
        assertEquals(Boolean.FALSE, ev.containsItem("abc", "b", ""));
        assertNull(ev.containsItem(null, "a"));
    }

    @Test
    public void convertToLongRoundsWithTheNamedModeOnly() {
        // With HALF_UP, 2.5 rounds to 3, and with FLOOR it rounds to 2. With CEILING, -2.5 rounds
        // toward positive infinity to -2. HALF_EVEN is not accepted and yields null.
        assertEquals(Long.valueOf(3), ev.convertToLong(new BigDecimal("2.5"), "HALF_UP"));
        assertEquals(Long.valueOf(2), ev.convertToLong(new BigDecimal("2.5"), "FLOOR"));
        assertEquals(Long.valueOf(-2), ev.convertToLong(new BigDecimal("-2.5"), "CEILING"));
        assertNull(ev.convertToLong(new BigDecimal("2.5"), "HALF_EVEN"));
    }
}
