/*
 * Supplies BigDecimal as the result type to the number-conversion inference of the abstract base
 * class.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import java.math.BigDecimal;

public final class FunctionTypeInferencerConvertToBigDecimal extends AbstractFunctionTypeInferencerConvertFromNumber {

    @Override
    protected Class getResultType() {
        return BigDecimal.class;
    }
}
