/*
 * Lists the four target logistic unit modes. Each constant delegates its choice element, its
 * numeric value and its localized text to a ChoiceListEnumDelegate, keyed by CLNAME and the
 * constant's name. valueOf(Long) maps a stored number back to a constant.
 */
package com.talvaria.mes.parameter.product.targetlogisticunitmode;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Choice list of the target logistic unit modes
 */
public enum TargetLogisticUnitMode0100 implements IMESChoiceListEnum<TargetLogisticUnitMode0100>
{
   NewOrExistingLogisticUnit,
   NewLogisticUnitOnly,
   ExistingLogisticUnitOnly,
   PredefinedLogisticUnit;

   static final String CLNAME = "TargetLogisticUnitMode0100";
   
   /**
    * Built once per constant during enum initialization, using this.name() as the element key.
    */
   private final ChoiceListEnumDelegate<TargetLogisticUnitMode0100> enumDelegate = 
         new ChoiceListEnumDelegate<TargetLogisticUnitMode0100>(CLNAME, this.name());

   @Override
   public IMESChoiceElement getChoiceElement()
   {
      return enumDelegate.getChoiceElement();
   }

   @Override
   public long longValue()
   {
      // The stored number comes from the delegate, not from ordinal(), so reordering the constants
      // does not change it.
      return enumDelegate.longValue();
   }

   public static TargetLogisticUnitMode0100 valueOf(Long longValue)
   {
      // Null input returns null before the delegate lookup runs.
      if (longValue == null)
      {
         return null;
      }
      return ChoiceListEnumDelegate.valueOf(TargetLogisticUnitMode0100.values(), longValue);
   }

   public String getLocalizedString()
   {
      return getChoiceElement().getLocalizedMessage();
   }

}
