/*
 * Captures an operator's token type together with the type descriptors of its one or two operands,
 * so inference rules can match on that combination. Instances are built either directly from a
 * token type and descriptors, or from an annotated syntax tree whose operands are read through
 * OTIUtil. Because equals and hashCode cover all three fields, equal operator/operand combinations
 * act as one key in the rule engine's precompilation cache.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.Collection;

/**
 * Describes the parts of an operator which influence the result type inference.
 */
public class OTIOperatorDescriptor {

  private final StandardTokenType operatorTokenType;

  private final IExpressionTypeDescriptor firstOperandType;

  /**
   * Null for unary operators; hasUnknownOperandTypes, getFirstKnownOperandType, hashCode and
   * equals all allow for that.
   */
  private final IExpressionTypeDescriptor secondOperandType; // may be null

  /**
   * Takes the descriptors as given, without checking them against the operator's arity; the rule
   * engine passes null as secondOpType when it enumerates unary operators.
   */
  public OTIOperatorDescriptor(StandardTokenType tokenType, IExpressionTypeDescriptor firstOpType,
      IExpressionTypeDescriptor secondOpType) {
    operatorTokenType = tokenType;
    firstOperandType = firstOpType;
    secondOperandType = secondOpType;
  }

  /**
   * Create an operator descriptor from an operator syntax tree. This ctor retrieves the operand type
   * descriptors from the syntax tree.
   * 
   * @param operator
   *        operator syntax tree
   */
  public OTIOperatorDescriptor(IAnnotatedSyntaxTree operator) {
    operatorTokenType = operator.getStandardTokenType();
    // Unary operators read their single operand through the UNARY accessor and leave the second
    // slot null; all others read LEFT and RIGHT.
    if (OTIUtil.isUnaryOperator(operatorTokenType)) {
      firstOperandType = OTIUtil.Operand.UNARY.getTypeDescriptor(operator);
      secondOperandType = null;
    } else {
      firstOperandType = OTIUtil.Operand.LEFT.getTypeDescriptor(operator);
      secondOperandType = OTIUtil.Operand.RIGHT.getTypeDescriptor(operator);
    }
  }

  public StandardTokenType getOperatorTokenType() {
    return operatorTokenType;
  }

  public IExpressionTypeDescriptor getFirstOperandType() {
    return firstOperandType;
  }

  public IExpressionTypeDescriptor getSecondOperandType() {
    return secondOperandType;
  }

  public Collection<OTIUtil.Operand> getOperands() {
    return OTIUtil.getOperands(operatorTokenType);
  }

  /**
   * Arity comes from the operand list that OTIUtil returns for the token type, not from whether
   * secondOperandType is null.
   */
  public int getOperatorArity() {
    return getOperands().size();
  }

  public boolean isUnaryOperator() {
    return OTIUtil.isUnaryOperator(operatorTokenType);
  }

  /**
   * Index 0 maps to the first operand and 1 to the second; for a unary operator index 1 yields
   * null, and any other index throws.
   */
  public IExpressionTypeDescriptor getTypeDescriptor(int operandIdx) {
    if (operandIdx == 0) {
      return firstOperandType;
    } else if (operandIdx == 1) {
      return secondOperandType;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public IExpressionTypeDescriptor getTypeDescriptor(OTIUtil.Operand operand) {
    return getTypeDescriptor(operand.getIndex());
  }

  public boolean hasUnknownOperandTypes() {
    return !firstOperandType.isKnown()
        || (secondOperandType != null && !secondOperandType.isKnown());
  }

  /**
   * Prefers the first operand. If the first operand is unknown and the second is known, the
   * second's class is returned; if neither is known, the result is null.
   */
  public Class<?> getFirstKnownOperandType() {
    if (firstOperandType.isKnown()) {
      return firstOperandType.getType();
    } else if (secondOperandType != null && secondOperandType.isKnown()) {
      return secondOperandType.getType();
    } else {
      return null;
    }
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + operatorTokenType.hashCode();
    result = prime * result + ((firstOperandType == null) ? 0 : firstOperandType.hashCode());
    result = prime * result + ((secondOperandType == null) ? 0 : secondOperandType.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    OTIOperatorDescriptor other = (OTIOperatorDescriptor) obj;
    // Token types are compared by identity; the operand descriptors go through
    // ObjectUtilsEx.areEqual, which keeps equals in line with the fields that hashCode mixes in.
    return operatorTokenType == other.operatorTokenType
        && ObjectUtilsEx.areEqual(firstOperandType, other.firstOperandType)
        && ObjectUtilsEx.areEqual(secondOperandType, other.secondOperandType);
  }

  @Override
  public String toString() {
    String displayString = operatorTokenType.getDisplayString();
    // The unary form renders as U<op> followed by the operand, and the binary form as left B<op>
    // right, using the token type's display string.
    String label = isUnaryOperator() ? "U<" + displayString + ">" : "B<" + displayString + ">";
    if (isUnaryOperator()) {
      return label + " " + firstOperandType;
    } else {
      return firstOperandType + " " + label + " " + secondOperandType;
    }
  }

}
