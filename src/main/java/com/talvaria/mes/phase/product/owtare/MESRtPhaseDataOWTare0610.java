/*
 * Data row for a tare phase. It inherits its storage and constructors from the generated base
 * class and adds accessors that translate the stored weighing-method number to and from an element
 * of the "WeighingMethod" choice list.
 */
package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSOData;

public class MESRtPhaseDataOWTare0610 extends MESGeneratedRtPhaseDataOWTare0610 implements IMESRtPhaseOSOData {

  public MESRtPhaseDataOWTare0610(long key) {
    super(key);
  }

  public MESRtPhaseDataOWTare0610(MESRtPhaseDataOWTare0610 source) {
    super(source);
  }

  public MESRtPhaseDataOWTare0610(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESRtPhaseDataOWTare0610() {
  }

  /**
   * Looks up the element in the "WeighingMethod" choice list whose value equals the stored number.
   */
  public IMESChoiceElement getWeighingMethod() {
    return MESChoiceListHelper.getChoiceElement("WeighingMethod", getWeighingMethodValue());
  }

  /**
   * Passing null stores null, which clears the weighing method instead of throwing.
   */
  public void setWeighingMethod(IMESChoiceElement weighingMethod) {
    setWeighingMethodValue(weighingMethod != null ? weighingMethod.getValue() : null);
  }
}
