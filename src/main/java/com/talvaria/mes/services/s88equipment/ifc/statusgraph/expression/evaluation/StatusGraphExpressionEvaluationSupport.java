/*
 * Provides status graph expression evaluation with a now() function that returns a preset time
 * instead of reading the clock. createInstance returns either this class or the factory's
 * implementation of the interface, chosen by a static flag. setFrozenNow must be called before any
 * expression calls now().
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.evaluation;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.evaluation.ExpressionEvaluationStandardSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.ExpressionFunction;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerNow;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

public class StatusGraphExpressionEvaluationSupport extends ExpressionEvaluationStandardSupport implements
        IStatusGraphExpressionEvaluationSupport {
    /**
     * Static, so one setting applies to every later createInstance call. It defaults to false,
     * which means the factory is used.
     */
    private static boolean s_useDefaultEvalClass = false;

    public static IStatusGraphExpressionEvaluationSupport createInstance() {
        if (s_useDefaultEvalClass) {
            return new StatusGraphExpressionEvaluationSupport();
        } else {
            return ObjectFactory.getInstance()
                    .createObject(IStatusGraphExpressionEvaluationSupport.class);
        }
    }

    public static void setUseDefaultEvalClass(boolean b) {
        s_useDefaultEvalClass = b;
    }

    private Time frozenNow;

    @Override
    public void setFrozenNow(Time frozenNow) {
        this.frozenNow = frozenNow;
    }

    @ExpressionFunction(
        deterministic = false,
        groupId = "020_Measure",
        sortIndex = 900,
        typeInferencerClass = FunctionTypeInferencerNow.class)
    public Time now() {
        // There is no fallback to the real clock, so an unset time fails the evaluation.
        if (this.frozenNow == null) {
            throw new MESRuntimeException("frozen now not defined!");
        }
        return this.frozenNow;
    }
}
