/*
 * Extends the standard expression evaluation support with a setter that fixes the time returned
 * for the current moment.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.evaluation;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.expression.evaluation.IExpressionEvaluationStandardSupport;

public interface IStatusGraphExpressionEvaluationSupport extends IExpressionEvaluationStandardSupport {

    void setFrozenNow(Time now);
}
