package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;

/**
 * Helper for unit of measure conversions, using the {@link IWDCalculationService}.
 */
public class WDCalcServiceHelper0500
{
  /**
   * Holder class: the service is looked up only on first use of convertToWeighingUOM, and JVM
   * class initialization makes that lookup happen once.
   */
  private static class FieldHolder
  {
    static final IWDCalculationService CALCULATION_SERVICE = ServiceFactory.getService(IWDCalculationService.class);
  }

  public static IMeasuredValue convertToWeighingUOM(Part part, IMeasuredValue measuredValue)
  {
    try
    {
      return FieldHolder.CALCULATION_SERVICE.convertToWeighingUOM(part, measuredValue);
    }
    catch(MESIncompatibleUoMException e)
    {
      // The checked unit incompatibility is rethrown unchecked, so callers get a runtime exception
      // instead of a checked one.
      throw new MESRuntimeException(e);
    }
  }

  /**
   * Converts the measured value into the given unit of measure.
   * 
   * @param uom The Unit of Measure to which measured value is converted to.
   */
  public static IMeasuredValue convertToUOM(Part part, IMeasuredValue measuredValue, IUnitOfMeasure uom)
  {
    try
    {
      // This conversion uses PartRelatedMeasuredValueUtilities directly, not the calculation
      // service.
      return PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(part, measuredValue, uom);
    }
    catch(MESIncompatibleUoMException e)
    {
      throw new MESRuntimeException(e);
    }
  }
}
