/*
 * Holds the context for evaluating an expression: the keys of a runtime procedure, unit procedure
 * and operation, plus an S88 equipment object. Each is set and read through a matching setter and
 * getter pair.
 */
package com.talvaria.mes.services.s88.ifc.expression;

import com.talvaria.mes.commons.base.ifc.expression.evaluation.IExpressionEvaluationStandardSupport;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IExpressionEval extends IExpressionEvaluationStandardSupport
{
  long KEY_FOR_CHECKING = 0;

  void setRtProcedureKey(long key);

  long getRtProcedureKey();

  void setRtUnitProcedureKey(long key);

  long getRtUnitProcedureKey();

  void setRtOperationKey(long key);

  long getRtOperationKey();

  void setS88Equipment(IMESS88Equipment s88Equipment);

  IMESS88Equipment getS88Equipment();
}
