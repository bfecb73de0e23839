/*
 * Checks that the planned quantities and tolerance of an order step input can be calculated for
 * the material being weighed, and records each calculation failure as an error. Inputs with
 * planned quantity mode NONE are skipped, as are AS_PRODUCED inputs whose quantities are not yet
 * calculated. The computed values are discarded and only the exceptions matter: three are passed
 * through by their own localized message, and a unit-of-measure failure is wrapped together with
 * the planned quantity.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyCompensatorException;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyFillerException;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;

public class CheckQuantityCalculations extends AbstractWeighingCheck {

  @Override
  protected void performChildCheck(final ExecuteCheckParameter parameterObject,
                                   final int weighingType) {

    IWDOrderStepInputService wdOrderStepInputService =
      ServiceFactory.getService(IWDOrderStepInputService.class);
    PlannedQuantityMode plannedQuantityMode = wdOrderStepInputService
      .getPlannedQuantityMode(parameterObject.getOrderStepInput());
    
    // The not-yet-calculated query runs only when the mode is AS_PRODUCED, because &&
    // short-circuits; for every other mode this flag is false.
    boolean isPlannedQuantityNotCalculatedForAsProduced =
      PlannedQuantityMode.AS_PRODUCED == plannedQuantityMode
        && wdOrderStepInputService
          .isPlannedQtyNotYetCalculatedForAsProduced(parameterObject.getOrderStepInput());
    
    if(PlannedQuantityMode.NONE == plannedQuantityMode
      || isPlannedQuantityNotCalculatedForAsProduced) {
      return;
    }
    
    try {
      Sublot sublot = parameterObject.getSublot();
      // Sublot potency takes precedence; with no sublot the parameter must carry a batch,
      // otherwise dereferencing the null batch throws a NullPointerException.
      MeasuredValue potency = sublot != null ? sublot.getPotency() : parameterObject.getBatch()
        .getPotency();
      wdOrderStepInputService.getCalculatedQuantitiesAndTolerance(parameterObject
        .getOrderStepInput(), potency);
    }catch (InvalidDataException e) {
        getErrorList().add(e.getLocalizedMessage());
    }catch (CalcNominalQtyCompensatorException e) {
        getErrorList().add(e.getLocalizedMessage());
    }catch (CalcNominalQtyFillerException e) {
        getErrorList().add(e.getLocalizedMessage());
    }catch (MESIncompatibleUoMException e) {
        Object[] args =
          new Object[] { parameterObject.getOrderStepInput().getPlannedQuantity(), e.getLocalizedMessage() };
        getErrorList().add(
          getLocalizedMessage(
            this,
            0,
            "A part specific rule to convert the planned quantity {0} to a unit of measure of type weight is missing: {1}",
            args));
    }
  }

}
