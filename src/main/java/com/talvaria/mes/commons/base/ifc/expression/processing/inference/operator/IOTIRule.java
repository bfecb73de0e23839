package com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;

/**
 * see {@link OTIUtil}
 */
public interface IOTIRule {

    /**
     * returns null if this rule cannot be applied
     *
     * @param operatorDescriptor
     *            operator to check
     * @param strict
     *            unknown operand types are treated as matching if <i>false</i>.
     * @return null if this rule cannot be applied, otherwise the result type
     */
    IExpressionTypeDescriptor apply(OTIOperatorDescriptor operatorDescriptor, boolean strict);

    /**
     * True if this rule covers the given operator token type, whatever the operand types; the
     * engine uses this alone when working out which error to report.
     */
    boolean matchesOperatorType(StandardTokenType operatorType);

    /**
     * Tests one operand against this rule's condition for that operand position, independent of
     * the other operand.
     */
    boolean matchesOperand(OTIUtil.Operand operand, IExpressionTypeDescriptor typeDescriptorOfOperand);

}
