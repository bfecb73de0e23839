/*
 * Choice-list enum whose constants pass their choice element and long value on to a
 * ChoiceListEnumDelegate. valueOf(Long) maps a stored long back to a constant through
 * ChoiceListEnumDelegate.valueOf over all constants.
 */
package com.talvaria.mes.parameter.product.loadcheckmode;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Choice list of the load check modes: which property all sublots loaded on one logistic unit
 * must share.
 */
public enum LoadCheckMode0100 implements IMESChoiceListEnum<LoadCheckMode0100>
{
   NoCheck,
   Material,
   Batch,
   OrderStep,
   Order;

   static final String CLNAME = "LoadCheckMode0100";

   /**
    * Each constant builds its own delegate from CLNAME and its own name().
    */
   private final ChoiceListEnumDelegate<LoadCheckMode0100> enumDelegate =
         new ChoiceListEnumDelegate<LoadCheckMode0100>(CLNAME, this.name());

   @Override
   public IMESChoiceElement getChoiceElement()
   {
      return enumDelegate.getChoiceElement();
   }

   @Override
   public long longValue()
   {
      return enumDelegate.longValue();
   }

   /**
    * Overloads Enum.valueOf(String). A null value gives null.
    */
   public static LoadCheckMode0100 valueOf(Long longValue)
   {
      if (longValue == null)
      {
         return null;
      }
      return ChoiceListEnumDelegate.valueOf(LoadCheckMode0100.values(), longValue);
   }

}
