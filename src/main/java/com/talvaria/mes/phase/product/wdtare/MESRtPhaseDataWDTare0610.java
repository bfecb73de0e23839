/*
 * Wraps a WD tare phase data row and exposes its stored weighing method value as an element of the
 * WeighingMethod choice list, converting in both directions.
 */
package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;

public class MESRtPhaseDataWDTare0610 extends MESGeneratedRtPhaseDataWDTare0610 implements IMESRtPhaseOSIData
{
  /**
   * Class Constructor
   */
  public MESRtPhaseDataWDTare0610(long key)
  {
    super(key);
  }

  /**
   * Class Constructor
   */
  public MESRtPhaseDataWDTare0610(MESRtPhaseDataWDTare0610 copy)
  {
    super(copy);
  }

  /**
   * Class Constructor
   */
  public MESRtPhaseDataWDTare0610(ATRow aTRow)
  {
    super(aTRow);
  }

  /**
   * Class Constructor
   */
  public MESRtPhaseDataWDTare0610()
  {
    // Do Nothing
  }

  public IMESChoiceElement getWeighingMethod()
  {
    // Resolves the element by looking up the raw value from the row in the WeighingMethod choice
    // list.
    return MESChoiceListHelper.getChoiceElement("WeighingMethod", getWeighingMethodValue());
  }

  public void setWeighingMethod(IMESChoiceElement weighingMethod)
  {
    // A null element stores null as the raw value instead of failing.
    setWeighingMethodValue(weighingMethod != null ? weighingMethod.getValue() : null);
  }
  
  

}
