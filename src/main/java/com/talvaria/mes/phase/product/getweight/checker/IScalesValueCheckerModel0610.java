/*
 * Supplies a scale checker with the selected scale equipment, whether a planned quantity exists,
 * the nominal lower and upper tolerances, and the absolute tolerances used by the service-based
 * range check.
 */
package com.talvaria.mes.phase.product.getweight.checker;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;

public interface IScalesValueCheckerModel0610 {

  IMESScaleEquipment getScalesEquipment();

  boolean hasPlannedQuantity();

  IMeasuredValue getNominalLowerTolerance();

  IMeasuredValue getNominalUpperTolerance();

  Tolerances determineAbsoluteTolerances();
}
