/*
 * Checks a scale load against the selected scale's ranges and, when the load falls outside them,
 * lets a subclass show a dialog and decide the result. The scale equipment comes from the checker
 * model. With a planned quantity, IWDScaleService decides using the absolute tolerances and mode
 * NONE; without one, the equipment's own ranges decide. Allowed ranges are gathered only on
 * failure and passed to checkScaleRangesAndShowDialog, whose boolean becomes the result.
 * getFirstLower and getLastUpper give subclasses the overall bounds of those ranges.
 */
package com.talvaria.mes.phase.product.getweight.checker;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.scales.Range;

import java.util.Arrays;
import java.util.List;

/**
 * Base class for checking a scale value against the ranges of the selected scale.
 */
abstract class AbstractScalesValueChecker0610 implements IScalesValueChecker0610 {

  private final IScalesValueCheckerModel0610 model;
  protected final String msgPack;

  public AbstractScalesValueChecker0610(String messagePack,
      IScalesValueCheckerModel0610 checkerModel) {
    super();
    msgPack = messagePack;
    model = checkerModel;
  }

  @Override
  public boolean checkScalesRestrictionScaleLoad(final IMeasuredValue scaleLoad) {
    IMeasuredValue value = scaleLoad;
    IMESScaleEquipment scalesEquipment = model.getScalesEquipment();
    IWDScaleService service = ServiceFactory.getService(IWDScaleService.class);
    if (model.hasPlannedQuantity()) {
      Tolerances tolerances = model.determineAbsoluteTolerances();
      PlannedQuantityMode mode = PlannedQuantityMode.NONE;
      if (!service
          .checkScaleRestriction(scalesEquipment, value, tolerances, true, mode)) {
        // The load is cast to MeasuredValue here, so this call needs that implementation of
        // IMeasuredValue.
        List<Range> allowedRanges = service
            .getAllowedRanges(scalesEquipment, tolerances, true, (MeasuredValue) value, mode);
        return checkScaleRangesAndShowDialog(value, allowedRanges);
      }
    } else {
      if (!scalesEquipment.valueInRanges(value)) {
        // Without a planned quantity, every range of the scale is offered to the dialog.
        return checkScaleRangesAndShowDialog(value, Arrays.asList(scalesEquipment.getRanges()));
      }
    }
    // Reached when the load passes either check; no dialog is shown.
    return true;
  }

  /**
   * Method is intended to show a dialog by implementations, depending on the type of "check".
   */
  protected abstract boolean checkScaleRangesAndShowDialog(final IMeasuredValue value,
      final List<Range> ranges);

  protected IMeasuredValue getFirstLower(List<Range> ranges) {
    // Returns null for an empty list, otherwise the first range's lower bound; for example, ranges
    // [1..5, 5..20] give 1.
    return ranges.isEmpty() ? null : ranges.get(0).getLower();
  }

  protected IMeasuredValue getLastUpper(List<Range> ranges) {
    // Returns null for an empty list, otherwise the last range's upper bound; ranges [1..5, 5..20]
    // give 20.
    return ranges.isEmpty() ? null : ranges.get(ranges.size() - 1).getUpper();
  }
}
