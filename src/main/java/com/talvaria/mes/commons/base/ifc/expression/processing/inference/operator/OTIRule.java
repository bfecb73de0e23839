package com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;

/**
 * Default implementation of {@link IOTIRule}. Basically it is a rule to match predicates
 * against operator type descriptors. The default implementation handles left / right operands and
 * applies them to the rule evaluation logic; i.e. it handles rule types with left / right operands
 * separately. Additionally it can be configured to check that the operands of a binary operator have
 * the same type.
 */
public class OTIRule implements IOTIRule {

  public interface IOperatorTypePredicate {

    boolean matches(StandardTokenType operatorTokenType);

  }

  public interface IOperandTypePredicate {

    boolean matches(IExpressionTypeDescriptor typeDescriptor);

  }

  public interface IRuleResultEvaluator {

    IExpressionTypeDescriptor evaluateFor(OTIOperatorDescriptor operatorDescriptor);

  }

  private final IOperatorTypePredicate operatorPredicate;

  private final IOperandTypePredicate firstOperatorTypePredicate;

  private final IOperandTypePredicate secondOperatorTypePredicate;

  private final IRuleResultEvaluator ruleResultEvaluator;

  private final boolean sameOperandTypesRequired;

  /**
   * The parameter order is left predicate, operator predicate, right predicate.
   */
  public OTIRule(IOperandTypePredicate predLeft, IOperatorTypePredicate predOperator,
      IOperandTypePredicate predRight, boolean sameOperandTypes,
      IRuleResultEvaluator resultEvaluator) {
    operatorPredicate = predOperator;
    firstOperatorTypePredicate = predLeft;
    secondOperatorTypePredicate = predRight;
    ruleResultEvaluator = resultEvaluator;
    sameOperandTypesRequired = sameOperandTypes;
  }

  /**
   * The right predicate stays null, so matchesOperand on RIGHT would dereference null. Use this
   * constructor only for rules whose operator predicate matches unary operators.
   */
  public OTIRule(IOperatorTypePredicate predOperator, IOperandTypePredicate predOperand,
      IRuleResultEvaluator resultEvaluator) {
    this(predOperand, predOperator, null, false, resultEvaluator);
  }

  /**
   * The checks run in order: operator, then operands, then the same-type constraint. The evaluator
   * runs only if all three pass. Null means the rule does not apply.
   */
  @Override
  public IExpressionTypeDescriptor apply(OTIOperatorDescriptor operatorDescriptor,
      boolean strict) {
    if (matchesOperatorType(operatorDescriptor.getOperatorTokenType())) {
      if (matchesAllOperands(operatorDescriptor, strict)) {
        if (sameOperandTypesConstraintOk(operatorDescriptor)) {
          return ruleResultEvaluator.evaluateFor(operatorDescriptor);
        }
      }
    }
    return null;
  }

  @Override
  public boolean matchesOperatorType(StandardTokenType operatorTokenType) {
    return operatorPredicate.matches(operatorTokenType);
  }

  // all operands have to match all predicates of the rule
  public boolean matchesAllOperands(OTIOperatorDescriptor operatorDescriptor, boolean strict) {
    for (OTIUtil.Operand operand : operatorDescriptor.getOperands()) {
      IExpressionTypeDescriptor typeDescriptor = operatorDescriptor.getTypeDescriptor(operand);
      // True means the operand is tested against its predicate. In strict mode every operand is
      // tested, so an unknown type must be accepted by the predicate itself. In non-strict mode
      // unknown operands are skipped.
      boolean unknownTypeAllowed = strict || typeDescriptor.isKnown();
      if (unknownTypeAllowed && !matchesOperand(operand, typeDescriptor)) {
        return false;
      }
      // XXX else we do nothing: unknown operand type matches all rules in non-strict mode
    }
    return true;
  }

  @Override
  public boolean matchesOperand(OTIUtil.Operand operand, IExpressionTypeDescriptor operandType) {
    // UNARY shares the first predicate with LEFT.
    switch (operand) {
    case LEFT:
    case UNARY:
      return firstOperatorTypePredicate.matches(operandType);
    case RIGHT:
      return secondOperatorTypePredicate.matches(operandType);
    default:
      return false;
    }
  }

  /**
   * The constraint applies only to binary operators, and an unknown side always passes. Classes
   * are compared by identity, so Integer against Long fails and a subclass does not count as the
   * same type.
   */
  private boolean sameOperandTypesConstraintOk(OTIOperatorDescriptor operatorDescriptor) {
    if (sameOperandTypesRequired && !operatorDescriptor.isUnaryOperator()) {
      final IExpressionTypeDescriptor firstOperandType = operatorDescriptor.getFirstOperandType();
      final IExpressionTypeDescriptor secondOperandType = operatorDescriptor.getSecondOperandType();
      return !firstOperandType.isKnown() || !secondOperandType.isKnown()
          || (firstOperandType.getType() == secondOperandType.getType());
    } else {
      return true;
    }
  }

}
