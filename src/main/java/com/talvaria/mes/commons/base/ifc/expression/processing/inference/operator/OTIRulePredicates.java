/*
 * Builds reusable conditions for OTIRule: predicates over operator token types and predicates over
 * operand type descriptors. Two fixed operand predicates are shared constants, and the two factory
 * methods pick an implementation by how many types they are given. Operator predicates compare
 * token types by identity, and the class-based operand predicates accept only known descriptors
 * whose class is exactly one of the given classes.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.evaluation.ExpressionOperatorEvalHelper;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;

import java.util.Arrays;

/**
 * Collection of predicates for operator inference rules which can be reused easily. The operator and
 * operand type predicates represent the conditions.
 */
class OTIRulePredicates {

  // XXX statically instantiated predicates must be safe for global access by multiple threads

  public static final OTIRule.IOperandTypePredicate ANY_TYPE = new OTIRule.IOperandTypePredicate() {
    @Override
    public boolean matches(IExpressionTypeDescriptor typeDescriptor) {
      // Matches every descriptor, including an unknown one, so a rule using it never rejects that
      // operand.
      return true;
    }
  };

  public static final OTIRule.IOperandTypePredicate COMPARABLE = new OTIRule.IOperandTypePredicate() {
    @Override
    public boolean matches(IExpressionTypeDescriptor typeDescriptor) {
      // An unknown descriptor never matches; a known one matches when ExpressionOperatorEvalHelper
      // reports a comparator for its class.
      return typeDescriptor.isKnown() && ExpressionOperatorEvalHelper.hasComparator(typeDescriptor.getType());
    }
  };

  /**
   * Dispatches on the number of token types: one or two get fixed-field predicates, and three or
   * more get a predicate that scans a copied array.
   */
  public static OTIRule.IOperatorTypePredicate operatorTypePredicate(
      StandardTokenType... operatorTokenTypes) {
    // check parameters
    if (operatorTokenTypes == null || operatorTokenTypes.length == 0) {
      // A null or empty varargs array is rejected, since such a predicate could never match any
      // operator.
      throw new MESRuntimeException("no type given");
    }

    // construct the predicate
    if (operatorTokenTypes.length == 1) {
      return new OperatorTypePredicateOneOp(operatorTokenTypes[0]);
    } else if (operatorTokenTypes.length == 2) {
      return new OperatorTypePredicateTwoOp(operatorTokenTypes[0], operatorTokenTypes[1]);
    } else {
      return new OperatorTypePredicateManyOps(operatorTokenTypes);
    }
  }

  private static class OperatorTypePredicateOneOp implements OTIRule.IOperatorTypePredicate {

    private final StandardTokenType operatorTokenTypeToMatch;

    public OperatorTypePredicateOneOp(StandardTokenType acceptedOperatorTokenType) {
      operatorTokenTypeToMatch = acceptedOperatorTokenType;
    }

    @Override
    public boolean matches(StandardTokenType operatorTokenType) {
      return (operatorTokenType == operatorTokenTypeToMatch);
    }

  }

  private static class OperatorTypePredicateTwoOp implements OTIRule.IOperatorTypePredicate {

    private final StandardTokenType operatorTokenTypeToMatch1;

    private final StandardTokenType operatorTokenTypeToMatch2;

    public OperatorTypePredicateTwoOp(StandardTokenType acceptedOperatorTokenType1,
        StandardTokenType acceptedOperatorTokenType2) {
      operatorTokenTypeToMatch1 = acceptedOperatorTokenType1;
      operatorTokenTypeToMatch2 = acceptedOperatorTokenType2;
    }

    @Override
    public boolean matches(StandardTokenType operatorTokenType) {
      return (operatorTokenType == operatorTokenTypeToMatch1)
          || (operatorTokenType == operatorTokenTypeToMatch2);
    }

  }

  private static class OperatorTypePredicateManyOps implements OTIRule.IOperatorTypePredicate {

    private final StandardTokenType[] operatorTokenTypesToMatch;

    public OperatorTypePredicateManyOps(StandardTokenType[] acceptedOperatorTokenTypes) {
      // Copying the array keeps later changes to the caller's varargs array from altering what
      // this predicate accepts.
      operatorTokenTypesToMatch =
          Arrays.copyOf(acceptedOperatorTokenTypes, acceptedOperatorTokenTypes.length);
    }

    @Override
    public boolean matches(StandardTokenType operatorTokenType) {
      // Linear scan that stops at the first identical token type; if none matches, the result is
      // false.
      for (StandardTokenType operatorTokenTypeToMatch : operatorTokenTypesToMatch) { // NOPMD partially conditional check needed
        if (operatorTokenTypeToMatch == operatorTokenType) {
          return true;
        }
      }
      return false;
    }

  }

  /**
   * Same dispatch as operatorTypePredicate: one class yields a single-class predicate, and two or
   * more yield an array-based one.
   */
  public static OTIRule.IOperandTypePredicate operandTypePredicate(Class<?>... operandTypes) {
    // check parameters
    if (operandTypes == null || operandTypes.length == 0) {
      // Null or empty input is refused for the same reason as for operators.
      throw new MESRuntimeException("no type given");
    }

    // construct the predicate
    if (operandTypes.length == 1) {
      return new OperandTypePredicateSingle(operandTypes[0]);
    } else {
      return new OperandTypePredicateMany(operandTypes);
    }
  }

  private static class OperandTypePredicateSingle implements OTIRule.IOperandTypePredicate {

    private final Class<?> operandTypeToMatch;

    public OperandTypePredicateSingle(Class<?> acceptedOperandType) {
      operandTypeToMatch = acceptedOperandType;
    }

    @Override
    public boolean matches(IExpressionTypeDescriptor typeDescriptor) {
      // Compares class identity, not assignability, so a predicate for Number does not match a
      // descriptor whose type is Integer. Unknown descriptors fail before getType is called.
      return typeDescriptor.isKnown() && typeDescriptor.getType() == operandTypeToMatch;
    }

  }

  private static class OperandTypePredicateMany implements OTIRule.IOperandTypePredicate {

    private final Class<?>[] operandTypesToMatch;

    public OperandTypePredicateMany(Class<?>[] acceptedOperandTypes) {
      // Defensive copy, as in the many-operator predicate.
      operandTypesToMatch = Arrays.copyOf(acceptedOperandTypes, acceptedOperandTypes.length);
    }

    @Override
    public boolean matches(IExpressionTypeDescriptor typeDescriptor) {
      // Unknown descriptors skip the scan and fall through to false, so in strict rule matching
      // they satisfy no class-based predicate.
      if (typeDescriptor.isKnown()) {
        for (Class<?> operandTypeToMatch : operandTypesToMatch) { // NOPMD partially conditional check needed
          if (typeDescriptor.getType() == operandTypeToMatch) {
            return true;
          }
        }
      }
      return false;
    }

  }

}
