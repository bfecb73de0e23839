/*
 * Checks that an equipment's three measured ranges, each a low bound, a high bound and a
 * resolution, meet a required ranges property. It returns null on success, or one
 * EquipmentPropertyValidationResult for both properties on the first failing range.
 * validateWithResult checks ranges 1, 2 and then 3 through isRangeCompatible, which checks low,
 * high and resolution in turn through isMeasuredValueCompatible.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesProperty;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.technical.RangesEquipmentPropertyType;

public class RangesPropertyValidator implements IEquipmentPropertyValidator<RangesEquipmentPropertyType>
{
  @Override
  public EquipmentPropertyValidationResult validateWithResult(IValueMinMaxBean<RangesEquipmentPropertyType> req,
                                                              IValueMinMaxBean<RangesEquipmentPropertyType> property)
  {
    // When either side is an IMESEquipmentPropertyReq, the pair is not compared here and passes.
    if ((req instanceof IMESEquipmentPropertyReq) || (property instanceof IMESEquipmentPropertyReq))
    {
      return null;
    }

    // Both beans must also be IMESRangesProperty; any other type causes a ClassCastException.
    IMESRangesProperty reqProperty = (IMESRangesProperty) (IMESEquipmentProperty) req;
    IMESRangesProperty propProperty = (IMESRangesProperty) (IMESEquipmentProperty) property;

    // Built once before the checks, so every failing range returns this same object.
    EquipmentPropertyValidationResult result = new EquipmentPropertyValidationResult<>(reqProperty, propProperty);

    IMESRanges reqRanges = reqProperty.getRanges();
    IMESRanges propRanges = propProperty.getRanges();

    if (!isRangeCompatible(reqRanges.getRange1Low(), reqRanges.getRange1High(), reqRanges.getRange1Resolution(),
                           propRanges.getRange1Low(), propRanges.getRange1High(), propRanges.getRange1Resolution()))
    {
      return result;
    }

    if (!isRangeCompatible(reqRanges.getRange2Low(), reqRanges.getRange2High(), reqRanges.getRange2Resolution(),
                           propRanges.getRange2Low(), propRanges.getRange2High(), propRanges.getRange2Resolution()))
    {
      return result;
    }

    if (!isRangeCompatible(reqRanges.getRange3Low(), reqRanges.getRange3High(), reqRanges.getRange3Resolution(),
                           propRanges.getRange3Low(), propRanges.getRange3High(), propRanges.getRange3Resolution()))
    {
      return result;
    }

    return null;
  }

  private boolean isRangeCompatible(MeasuredValue reqLower, MeasuredValue reqUpper, MeasuredValue reqResolution,
                                    MeasuredValue propLower, MeasuredValue propUpper, MeasuredValue propResolution)
  {
    // Checks stop at the first differing component, and later components are not evaluated.
    if (!isMeasuredValueCompatible(reqLower, propLower))
    {
      return false;
    }
    if (!isMeasuredValueCompatible(reqUpper, propUpper))
    {
      return false;
    }
    if (!isMeasuredValueCompatible(reqResolution, propResolution))
    {
      return false;
    }
    return true;
  }

  /**
   * A null required value sets no constraint; otherwise the values must be equal, not merely
   * nested. For example, a required low of 0 against an equipment low of -10 fails, even though
   * the equipment range is wider.
   */
  private boolean isMeasuredValueCompatible(IMeasuredValue req, IMeasuredValue prop)
  {
    if (req == null)
    {
      return true;
    }

    return req.equals(prop);
  }

}
