/*
 * Adapts the get-weight model to the checker model interface by forwarding each call unchanged.
 * Nothing is cached, so a check sees the scale, planned quantity and tolerances as they are in the
 * model at call time. The scale equipment comes from the model's currently selected scale.
 */
package com.talvaria.mes.phase.product.getweight.checker;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;

public class ScalesValueCheckerModel0610 implements IScalesValueCheckerModel0610 {


  private final IGetWeightModel0610 model;

  public ScalesValueCheckerModel0610(IGetWeightModel0610 theModel) {
    model = theModel;
  }

  @Override
  public IMESScaleEquipment getScalesEquipment() {
    // Returns whatever scale is selected when the check runs, which may differ between calls.
    return model.getSelectedScalesEquipment();
  }

  @Override
  public boolean hasPlannedQuantity() {
    return model.hasPlannedQuantity();
  }

  @Override
  public IMeasuredValue getNominalLowerTolerance() {
    return model.getNominalLowerTolerance();
  }

  @Override
  public IMeasuredValue getNominalUpperTolerance() {
    return model.getNominalUpperTolerance();
  }

  @Override
  public Tolerances determineAbsoluteTolerances() {
    return model.determineAbsoluteTolerances();
  }
}
