package com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.evaluation.ExpressionOperatorEvalHelper;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.NullableCalcStrategy;

/**
 * declares instances of result evaluators for efficiency and readability.
 */
class OTIRuleResultEvaluators {

    /**
     *
     * @param resultType
     *                       static result type
     * @return the evaluator being created
     */
    public static OTIRule.IRuleResultEvaluator fixedType(final Class<?> resultType) {
        return new FixedTypeResult(resultType);
    }

    /**
     *
     * @param resultType
     *                               static result type
     * @param nullableCalcStrategy
     *                               strategy for calculating the result values nullable flag
     * @return the evaluator being created
     */
    public static OTIRule.IRuleResultEvaluator fixedType(final Class<?> resultType, final NullableCalcStrategy nullableCalcStrategy) {
        return new FixedTypeResult(resultType, nullableCalcStrategy);
    }

    /**
     *
     * @return the evaluator being created
     */
    public static OTIRule.IRuleResultEvaluator comparisonResult() {
        return new ComparisonResult();
    }

    /**
     *
     * @return the evaluator being created
     */
    public static OTIRule.IRuleResultEvaluator knownOperandType() {
        return new KnownOperandTypeResult();
    }

    /**
     *
     * @param nullableCalcStrategy
     *                               the strategy to apply for calculating the nullable flag
     * @return the evaluator being created
     */
    public static OTIRule.IRuleResultEvaluator knownOperandType(final NullableCalcStrategy nullableCalcStrategy) {
        return new KnownOperandTypeResult(nullableCalcStrategy);
    }

    /**
     * Derives the result's nullable flag from the operands. ANY is true if at least one operand is
     * nullable, and ALL only if every operand is. With zero operands the loops never run, so ANY
     * gives false and ALL gives true. ALWAYS and NEVER ignore the operands. A null strategy makes
     * the enum switch throw a NullPointerException.
     */
    private static boolean calcNullable(final OTIOperatorDescriptor operatorDescriptor, final NullableCalcStrategy strategy) {
        switch (strategy) {
            case ANY:
                for (int i = 0; i < operatorDescriptor.getOperatorArity(); i++) {
                    if (operatorDescriptor.getTypeDescriptor(i).isNullable()) {
                        return true;
                    }
                }

                return false;

            case ALL:
                for (int i = 0; i < operatorDescriptor.getOperatorArity(); i++) {
                    if (!operatorDescriptor.getTypeDescriptor(i).isNullable()) {
                        return false;
                    }
                }

                return true;

            case ALWAYS:
                return true;

            case NEVER:
                return false;

            // Reached only for a NullableCalcStrategy constant not handled above, so any new
            // constant needs a case here.
            default:
                throw new MESRuntimeException("unknown strategy " + strategy);
        }

    }

    /**
     * The result type follows the operands, so Long + Long yields Long and BigDecimal * BigDecimal
     * yields BigDecimal.
     */
    private static class KnownOperandTypeResult implements OTIRule.IRuleResultEvaluator {
        private final NullableCalcStrategy nullableCalcStrategy;

        /**
         *  Default constructor delegates with NullableCalcStrategy.ANY.
         */
        public KnownOperandTypeResult() {
            this(NullableCalcStrategy.ANY);
        }

        /**
         *
         * @param nullableCalcStrategy
         *                            the strategy to determine the nullable flag for the result
         */
        public KnownOperandTypeResult(final NullableCalcStrategy nullableCalcStrategy) {
            this.nullableCalcStrategy = nullableCalcStrategy;
        }

        /** {@inheritDoc}
         *
         * Uses the type of the first known operand, or the unknown type if there is none.
         */
        @Override
        public IExpressionTypeDescriptor evaluateFor(final OTIOperatorDescriptor operatorDescriptor) {
            final Class<?> knownOperandType = operatorDescriptor.getFirstKnownOperandType();

            // Without a known operand type no strategy is applied at all; the unknown-type
            // descriptor is returned as is.
            if (knownOperandType == null) {
                return ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
            }

            final boolean nullable =
                calcNullable(operatorDescriptor, this.nullableCalcStrategy);
            return new ExpressionTypeDescriptor(knownOperandType, nullable);
        }
    }

    private static class ComparisonResult implements OTIRule.IRuleResultEvaluator {

        @Override
        public IExpressionTypeDescriptor evaluateFor(final OTIOperatorDescriptor operatorDescriptor) {
            // A comparison always yields Boolean. It is nullable if any operand is nullable.
            boolean nullable = calcNullable(operatorDescriptor, NullableCalcStrategy.ANY);

            // The comparator check matters only while the result is still non-nullable. Here |= on
            // false acts as plain assignment. The first known operand type may be null at this
            // point and is passed on unchanged.
            if (!nullable) {
                nullable |=
                    ExpressionOperatorEvalHelper.hasUnsafeComparator(operatorDescriptor.getFirstKnownOperandType());
            }

            return new ExpressionTypeDescriptor(Boolean.class, nullable);
        }
    }

    /**
     * The type never depends on the operands; only the nullable flag does, through the configured
     * strategy.
     */
    private static class FixedTypeResult implements OTIRule.IRuleResultEvaluator {
        private final Class<?> resultType;
        private final NullableCalcStrategy nullableCalcStrategy;

        /**
         *
         * @param resultType
         *                    static result type of this evaluator
         */
        public FixedTypeResult(final Class<?> resultType) {
            this(resultType, NullableCalcStrategy.ANY);
        }

        /**
         *
         * @param resultType
         *                               static result type of this evaluator
         * @param nullableCalcStrategy
         *                               strategy for calculating the nullable flag
         */
        public FixedTypeResult(final Class<?> resultType, final NullableCalcStrategy nullableCalcStrategy) {
            this.resultType = resultType;
            this.nullableCalcStrategy = nullableCalcStrategy;
        }

        /** {@inheritDoc}
         *
         * The nullable flag of the result is calculated with the configured strategy.
         */
        @Override
        public IExpressionTypeDescriptor evaluateFor(final OTIOperatorDescriptor operatorDescriptor) {
            final boolean nullable = calcNullable(operatorDescriptor, this.nullableCalcStrategy);
            return new ExpressionTypeDescriptor(this.resultType, nullable);
        }
    }

}
