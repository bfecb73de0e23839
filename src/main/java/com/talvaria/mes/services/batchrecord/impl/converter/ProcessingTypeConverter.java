/*
 * Maps runtime S88 objects to the B2MML dispense or non-dispense processing type. It reads the
 * weigh-and-dispense flag of the unit procedure or operation behind each object. A phase uses its
 * parent's operation. The flag must be non-null, since it is unboxed with booleanValue.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IProcessingTypeConverter;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import org.mesa.xml.b2MMLV0600AllExtensions.ProcessingTypeType;

public class ProcessingTypeConverter
  implements IProcessingTypeConverter
{
  public ProcessingTypeType.Enum convert(IMESRtUnitProcedure rtUnitProcedure)
  {
    return convert(rtUnitProcedure.getUnitProcedure().getIsWeighAndDispense().booleanValue());
  }

  public ProcessingTypeType.Enum convert(IMESRtOperation rtOperation)
  {
    return convert(rtOperation.getOperation().getIsWeighAndDispense().booleanValue());
  }

  public ProcessingTypeType.Enum convert(IMESOperationRtTemplate operationRtTemplate)
  {
    return convert(operationRtTemplate.getOperation().getIsWeighAndDispense().booleanValue());
  }

  public ProcessingTypeType.Enum convert(IMESRtPhase rtPhase)
  {
    // A phase has no flag of its own; its parent runtime operation's operation decides.
    return convert(rtPhase.getParent().getOperation().getIsWeighAndDispense().booleanValue());
  }

  protected ProcessingTypeType.Enum convert(boolean isWeighfAndDispense)
  {
    // true maps to DISPENSE and false to NON_DISPENSE; there is no third outcome.
    return (isWeighfAndDispense) ? ProcessingTypeType.DISPENSE : ProcessingTypeType.NON_DISPENSE;
  }
}
