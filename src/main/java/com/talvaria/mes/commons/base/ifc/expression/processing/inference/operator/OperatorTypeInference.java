package com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionErrorLogger;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.DivisionByZeroError;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.IConstantExpressionEvaluator;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * infers types of operators (arithmetic, logical) based on type descriptors of their operands.
 */
public class OperatorTypeInference {

    private static final Log LOGGER = LogFactory.getLog(OperatorTypeInference.class);

    private final IExpressionRecognitionErrorLogger errorLogger;

    private final IConstantExpressionEvaluator constantSubExpressionEvaluator;

    /**
     * Constructor.
     *
     * @param errorLogger
     *                   to report errors to
     * @param constantExpressionEvaluator
     *                   used to evaluate constant sub trees to find static zero
     *                   divisions.
     */
    public OperatorTypeInference(final IExpressionRecognitionErrorLogger errorLogger,
                                 final IConstantExpressionEvaluator constantExpressionEvaluator) {

        this.errorLogger = errorLogger;

        this.constantSubExpressionEvaluator =
            constantExpressionEvaluator;
    }

    /**
     * infer the type descriptor of the given operator and report errors, if any.
     *
     * @param operator
     *                   the operator to infer the type for
     *
     * @return for arithmetic operators:
     * the arithmetic result type of the operator.
     * for logical operators: always the boolean type
     */
    public IExpressionTypeDescriptor inferOperatorType(final IAnnotatedSyntaxTree operator) {
        final IExpressionTypeDescriptor typeDescriptor =
            OTIRulesConfiguration.getConfiguredRuleEngine().run(operator, this.errorLogger);

        // Only division is post-processed, to catch constant zero divisors and to relax the
        // always-nullable division result.
        if (operator.getStandardTokenType() == StandardTokenType.ARITH_DIV) {
            return postprocessDivision(typeDescriptor, operator);
        }

        return typeDescriptor;
    }

    private IExpressionTypeDescriptor postprocessDivision(final IExpressionTypeDescriptor typeDescriptor,
                                                          final IAnnotatedSyntaxTree operator) {

        final IAnnotatedSyntaxTree divisor =
            OTIUtil.Operand.RIGHT.getSubTree(operator);

        // The result is tri-state. TRUE reports an error, FALSE may clear the nullable flag, and
        // null leaves the rule result untouched.
        final Boolean isZero =
            isZero(this.constantSubExpressionEvaluator.evaluate(divisor, Object.class));

        // The error is reported, but the inferred descriptor is still returned.
        if (Boolean.TRUE.equals(isZero)) {
            this.errorLogger.reportError(new DivisionByZeroError(operator));
        }
        else if (Boolean.FALSE.equals(isZero)) {

            /*
             * a non-zero constant divisor only makes the result non-nullable
             * if the dividend is not nullable and the divisor is no measured value:
             */
            if (OTIUtil.Operand.LEFT.getTypeDescriptor(operator).isNullable()
                || OTIUtil.Operand.RIGHT.getTypeDescriptor(operator).getType() == MeasuredValue.class) {

                // nothing to be done
            }
            else {
                // For 10 / 2 with a non-nullable dividend, the nullable result from the division
                // rule becomes non-nullable with the same type.
                return new ExpressionTypeDescriptor(typeDescriptor.getType(), false);
            }

        }

        return typeDescriptor;
    }

    /**
     * Returns null when zero-ness cannot be decided, for example for a null value or an unlisted
     * type.
     */
    @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null is valid and documented")
    private static Boolean isZero(final Object value) {

        if (value instanceof BigDecimal) {
            // signum treats 0.00 as zero, which equals against BigDecimal.ZERO would not because
            // of the scale.
            return ((BigDecimal) value).signum() == 0;
        }

        if (value instanceof Long) {
            return ((Long) value).longValue() == 0;
        }

        if (value instanceof Float) {
            // -0.0f also counts as zero under ==, while NaN never does.
            return ((Float) value).floatValue() == 0.0f;
        }

        if (value instanceof MESDuration) {
            return ((MESDuration) value).getSignum() == 0;
        }

        if (value instanceof IMeasuredValue<?>) {
            return ((IMeasuredValue<?>) value).signum() == 0;
        }

        // Integer and Double are checked in addition to the configured operand types.
        if (value instanceof Integer) {
            return ((Integer) value).intValue() == 0;
        }

        if (value instanceof Double) {
            return ((Double) value).doubleValue() == 0.0;
        }

        if (value != null) {
            LOGGER.debug("unknown type " + value.getClass());
        }

        return null; // unable to determine
    }

}
