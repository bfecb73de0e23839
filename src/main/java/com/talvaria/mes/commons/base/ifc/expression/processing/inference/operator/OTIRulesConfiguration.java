/*
 * Builds, once at class load, the single operator type inference rule engine. A table of string
 * ids maps to operator token predicates, and operand type predicates and result evaluators are
 * held as constants. The static rule block combines them into OTIRule entries in RULES, and ENGINE
 * is then built from that list and precompiled for every recognized operator token and operand
 * type. Static initializers run in textual order, so the predicate map must be filled before the
 * rules are registered, and the rules before ENGINE is created.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.NullableCalcStrategy;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * contains inference rules and operators for Binary/Unary Expression Types.
 */
public class OTIRulesConfiguration {

    /** contains identifiers of all recognized operator tokens. */
    static final List<StandardTokenType> OPERATOR_TOKEN_TYPES =
        Collections.unmodifiableList(Arrays.asList(StandardTokenType.LOG_AND,
                                                   StandardTokenType.LOG_OR,
                                                   StandardTokenType.LOG_NOT,
                                                   StandardTokenType.COMP_EQ,
                                                   StandardTokenType.COMP_NEQ,
                                                   StandardTokenType.COMP_LE,
                                                   StandardTokenType.COMP_LEQ,
                                                   StandardTokenType.COMP_GR,
                                                   StandardTokenType.COMP_GEQ,
                                                   StandardTokenType.ARITH_ADD,
                                                   StandardTokenType.ARITH_SUB,
                                                   StandardTokenType.ARITH_MUL,
                                                   StandardTokenType.ARITH_DIV,
                                                   StandardTokenType.ARITH_POS,
                                                   StandardTokenType.ARITH_NEG));

    /** containes identifiers of all recognized operand types. */
    static final List<Class<?>> OPERAND_TYPES =
        Collections.unmodifiableList(Arrays.asList(
                                                   Boolean.class, Long.class, Float.class, BigDecimal.class,
                                                   Time.class, MESDuration.class, MeasuredValue.class, String.class));

    /**
     * Maps the string ids used in the rule table to operator predicates. A token can sit under
     * more than one id (ARITH_ADD is under "+" and "+,-"), so one token can match several rules.
     */
    private static final Map<String, OTIRule.IOperatorTypePredicate> OPERATOR_PREDICATE = new ArrayMap<String, OTIRule.IOperatorTypePredicate>();
    static {
        OPERATOR_PREDICATE.put("NOT",
                               OTIRulePredicates.operatorTypePredicate(StandardTokenType.LOG_NOT));

        OPERATOR_PREDICATE.put("AND,OR",
                               OTIRulePredicates.operatorTypePredicate(StandardTokenType.LOG_AND,
                                                     StandardTokenType.LOG_OR));

        OPERATOR_PREDICATE.put("==,!=",
                               OTIRulePredicates.operatorTypePredicate(StandardTokenType.COMP_EQ,
                                                     StandardTokenType.COMP_NEQ));

        OPERATOR_PREDICATE.put("<,<=,>=,>",
                               OTIRulePredicates.operatorTypePredicate(StandardTokenType.COMP_LE,
                                                     StandardTokenType.COMP_LEQ,
                                                     StandardTokenType.COMP_GEQ,
                                                     StandardTokenType.COMP_GR));

        // "+/-" means unary plus and minus (ARITH_POS, ARITH_NEG). Binary addition and subtraction
        // use "+,-" instead.
        OPERATOR_PREDICATE.put("+/-",
                               OTIRulePredicates.operatorTypePredicate(StandardTokenType.ARITH_POS,
                                                     StandardTokenType.ARITH_NEG));

        OPERATOR_PREDICATE.put("+",
                               OTIRulePredicates.operatorTypePredicate(StandardTokenType.ARITH_ADD));

        OPERATOR_PREDICATE.put("-",
                               OTIRulePredicates.operatorTypePredicate(StandardTokenType.ARITH_SUB));

        OPERATOR_PREDICATE.put("+,-",
                               OTIRulePredicates.operatorTypePredicate(StandardTokenType.ARITH_ADD,
                                                     StandardTokenType.ARITH_SUB));

        OPERATOR_PREDICATE.put("*",
                               OTIRulePredicates.operatorTypePredicate(StandardTokenType.ARITH_MUL));

        OPERATOR_PREDICATE.put("/",
                               OTIRulePredicates.operatorTypePredicate(StandardTokenType.ARITH_DIV));
    }

    private static final OTIRule.IOperandTypePredicate ANY_TYPE =
        OTIRulePredicates.ANY_TYPE;

    private static final OTIRule.IOperandTypePredicate COMPARABLE =
        OTIRulePredicates.COMPARABLE;

    private static final OTIRule.IOperandTypePredicate BOOL =
        OTIRulePredicates.operandTypePredicate(Boolean.class);

    private static final OTIRule.IOperandTypePredicate NUMBER =
        OTIRulePredicates.operandTypePredicate(Long.class, Float.class, BigDecimal.class);

    private static final OTIRule.IOperandTypePredicate TIME =
        OTIRulePredicates.operandTypePredicate(Time.class);

    private static final OTIRule.IOperandTypePredicate DURATION =
        OTIRulePredicates.operandTypePredicate(MESDuration.class);

    private static final OTIRule.IOperandTypePredicate MEASURED_VALUE =
        OTIRulePredicates.operandTypePredicate(MeasuredValue.class);

    private static final OTIRule.IOperandTypePredicate STRING =
        OTIRulePredicates.operandTypePredicate(String.class);

    /**
     * Uses the default ANY strategy: the Boolean result is nullable as soon as one operand
     * descriptor is nullable.
     */
    private static final OTIRule.IRuleResultEvaluator BOOLEAN_RESULT =
        OTIRuleResultEvaluators.fixedType(Boolean.class);

    /**
     * Always yields Boolean. It is nullable if any operand is nullable, or else if
     * ExpressionOperatorEvalHelper.hasUnsafeComparator reports true for the first known operand
     * type.
     */
    private static final OTIRule.IRuleResultEvaluator COMPARISON_RESULT =
        OTIRuleResultEvaluators.comparisonResult();

    private static final OTIRule.IRuleResultEvaluator TIME_RESULT =
        OTIRuleResultEvaluators.fixedType(Time.class);

    private static final OTIRule.IRuleResultEvaluator DURATION_RESULT =
        OTIRuleResultEvaluators.fixedType(MESDuration.class);

    private static final OTIRule.IRuleResultEvaluator MEASURED_VALUE_RESULT =
        OTIRuleResultEvaluators.fixedType(MeasuredValue.class);

    /**
     * ALWAYS makes every result of this evaluator nullable, whatever the operands are. The
     * NULLABLE_* evaluators are used only for measured value sums and for divisions.
     */
    private static final OTIRule.IRuleResultEvaluator NULLABLE_DURATION_RESULT =
        OTIRuleResultEvaluators.fixedType(MESDuration.class, NullableCalcStrategy.ALWAYS);

    private static final OTIRule.IRuleResultEvaluator NULLABLE_MEASURED_VALUE_RESULT =
        OTIRuleResultEvaluators.fixedType(MeasuredValue.class, NullableCalcStrategy.ALWAYS);

    private static final OTIRule.IRuleResultEvaluator NULLABLE_DECIMAL_RESULT =
        OTIRuleResultEvaluators.fixedType(BigDecimal.class, NullableCalcStrategy.ALWAYS);

    /**
     * Returns the first known operand type, or the unknown type descriptor when no operand type is
     * known. Nullability uses ANY.
     */
    private static final OTIRule.IRuleResultEvaluator OPERAND_TYPE_RESULT =
        OTIRuleResultEvaluators.knownOperandType();

    private static final OTIRule.IRuleResultEvaluator NULLABLE_OPERAND_TYPE_RESULT =
        OTIRuleResultEvaluators.knownOperandType(NullableCalcStrategy.ALWAYS);

    private static final OTIRule.IRuleResultEvaluator STRING_RESULT =
        OTIRuleResultEvaluators.fixedType(String.class);

    /**
     * Filled only by the static rule block below. It is passed to ENGINE and exposed read-only
     * through getRules.
     */
    private static final List<IOTIRule> RULES = new ArrayList<IOTIRule>();

    static {
        // @formatter:off
                   //  predOperandLeft  predId        predOperandRight  resultType
        r("NOT",     BOOL,              BOOLEAN_RESULT                              );
        // BOOL AND BOOL yields Boolean; for example, a nullable left side and a non-nullable right
        // side give a nullable result.
        r(BOOL,      "AND,OR",          BOOL,                           BOOLEAN_RESULT);

        // Equality is accepted between operands of any types and always yields Boolean.
        rST(ANY_TYPE,    "==,!=",       ANY_TYPE,     COMPARISON_RESULT             );
        // Ordering comparisons require both operands to match COMPARABLE.
        rST(COMPARABLE,  "<,<=,>=,>",   COMPARABLE,   COMPARISON_RESULT             );

        // arithmetic expressions
        r("+/-",     NUMBER,            OPERAND_TYPE_RESULT                         );
        // For numbers the result takes the first known operand's type rather than a fixed number
        // type. Unlike the time and duration rules, it is registered with the flag set.
        rST(NUMBER,  "+,-",             NUMBER,       OPERAND_TYPE_RESULT           );

        // Time plus or minus Duration yields Time.
        r(TIME,      "+,-",            DURATION,      TIME_RESULT                   );
        // Only subtraction is allowed between two Times and it yields a Duration; Time + Time
        // matches no rule here.
        r(TIME,      "-",              TIME,          DURATION_RESULT               );

        r("+/-",    DURATION,                            DURATION_RESULT              );
        r(DURATION,  "+,-",             DURATION,     DURATION_RESULT               );

        // The unary sign keeps the operand's nullability (ANY). The binary sum and difference on
        // the next rule are always nullable.
        r("+/-",        MEASURED_VALUE,              MEASURED_VALUE_RESULT           );
        r(MEASURED_VALUE,  "+,-",     MEASURED_VALUE, NULLABLE_MEASURED_VALUE_RESULT);

        // Strings only take "+"; String - String matches no rule.
        r(STRING,      "+",             STRING,        STRING_RESULT                 );

        // multiplication
        rST(NUMBER,   "*",              NUMBER,        OPERAND_TYPE_RESULT           );
        // Mixed multiplications are registered once for each operand order (number * duration and
        // duration * number), since r does not set the flag.
        r(NUMBER,     "*",              DURATION,      DURATION_RESULT               );
        r(DURATION,   "*",              NUMBER,        DURATION_RESULT               );
        r(NUMBER,     "*",              MEASURED_VALUE,MEASURED_VALUE_RESULT         );
        r(MEASURED_VALUE,"*",           NUMBER,    MEASURED_VALUE_RESULT             );

        // division
        rST(NUMBER,   "/",              NUMBER,
            NULLABLE_OPERAND_TYPE_RESULT                                             );

        // Duration / Duration yields an always-nullable BigDecimal.
        // OperatorTypeInference.postprocessDivision may still return a non-nullable descriptor
        // when the divisor is a non-zero constant, the dividend is not nullable and the divisor is
        // not a MeasuredValue.
        r(DURATION,   "/",              DURATION,      NULLABLE_DECIMAL_RESULT       );

        // Duration / number keeps the Duration type but is always nullable. A divisor that is a
        // constant zero is reported as DivisionByZeroError by OperatorTypeInference.
        r(DURATION,   "/",              NUMBER,        NULLABLE_DURATION_RESULT      );

        // Measured value / measured value yields an always-nullable BigDecimal. Because the
        // divisor is a MeasuredValue, the division post-processing never clears this nullability.
        r(MEASURED_VALUE,"/",      MEASURED_VALUE,       NULLABLE_DECIMAL_RESULT    );

        r(MEASURED_VALUE,"/",      NUMBER, NULLABLE_MEASURED_VALUE_RESULT             );

        // @formatter:on
    }

    /**
     * Registers a binary rule with the flag false; rST differs only by passing true.
     */
    private static void r(final OTIRule.IOperandTypePredicate operandPredBeforeOperator,
                          final String operatorPredId,
                          final OTIRule.IOperandTypePredicate operandPredAfterOperator,
                          final OTIRule.IRuleResultEvaluator resultEvaluator) {
        RULES.add(new OTIRule(operandPredBeforeOperator,
                              operatorPred(operatorPredId), operandPredAfterOperator, false, resultEvaluator));

    }

    private static void rST(final OTIRule.IOperandTypePredicate operandPredBeforeOperator,
                            final String operatorPredId,
                            final OTIRule.IOperandTypePredicate operandPredAfterOperator,
                            final OTIRule.IRuleResultEvaluator resultEvaluator) {
        RULES.add(new OTIRule(operandPredBeforeOperator,
                              operatorPred(operatorPredId), operandPredAfterOperator, true, resultEvaluator));

    }

    /**
     * Registers a unary rule, which has only an operator predicate and a single operand predicate.
     */
    private static void r(final String operatorPred,
                          final OTIRule.IOperandTypePredicate operandPredAfterOperator,
                          final OTIRule.IRuleResultEvaluator resultEvaluator) {
        RULES.add(new OTIRule(operatorPred(operatorPred),
                              operandPredAfterOperator, resultEvaluator));
    }

    /**
     * Resolves a table id to its operator predicate. The id must equal a map key exactly, so "+,
     * -" with a space would fail.
     */
    private static OTIRule.IOperatorTypePredicate operatorPred(final String operatorPredId) {
        final OTIRule.IOperatorTypePredicate pred = OPERATOR_PREDICATE.get(operatorPredId);

        if (pred == null) {
            // Thrown during class initialization, which surfaces to the first user of this class
            // as ExceptionInInitializerError.
            throw new IllegalArgumentException("unknown id" + operatorPredId);
        }

        return pred;
    }

    /**
     * Declared after the rule block, so RULES is fully populated when the engine is constructed.
     */
    private static final OTIRuleEngine ENGINE = new OTIRuleEngine(RULES);

    static {

        // Runs once at class load with the full lists of operator tokens and operand types, after
        // every rule has been registered.
        ENGINE.precompile(OPERATOR_TOKEN_TYPES, OPERAND_TYPES);

    }

    /**
     * Gets the rule engine containing all configured rules.
     *
     * @return the rule engine
     */
    public static OTIRuleEngine getConfiguredRuleEngine() {
        // The returned engine is shared by all callers and is already precompiled, because class
        // initialization completes before this method can run.
        return ENGINE;
    }

    /**
     * @return an unmodifiable view of the configured rules
     */
    static List<IOTIRule> getRules() {
        // A read-only view over RULES itself.
        return Collections.unmodifiableList(RULES);
    }

    /**
     * No instances are created; all state is static and is set during class initialization.
     */
    private OTIRulesConfiguration() { /* Utility class */ }

}
