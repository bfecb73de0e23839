/*
 * Stores one attribute value of an equipment property and exposes it as a single Object whose Java
 * type is chosen by the row's numeric data type code. getValue and setValue use the same switch:
 * code 4 maps to the string column, 2 to the long column, 6 to date-time, 9 to boolean and 10 to
 * measured value. Code 500 is a duration stored in the long column through MESDuration. Both
 * methods read the data type first, so it must be set before either call, and any code not listed
 * throws MESRuntimeException.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttr;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedEquipmentPropertyAttr;

public class MESEquipmentPropertyAttr extends MESGeneratedEquipmentPropertyAttr implements
      IMESEquipmentPropertyAttr {

   public MESEquipmentPropertyAttr(long key) {
      super(key);
   }

   public MESEquipmentPropertyAttr(MESEquipmentPropertyAttr aMESEquipmentPropertyAttr) {
      super(aMESEquipmentPropertyAttr);
   }

   public MESEquipmentPropertyAttr(ATRow baseATRow) {
      super(baseATRow);
   }

   public MESEquipmentPropertyAttr() {
      super();
   }

   @Override
   public Object getValue() {
      Object value = null;
      short dataType = getDataType().shortValue();
      switch (dataType) {
         case 4:
            value = getStringValue();
            break;
         case 2:
            value = getLongValue();
            break;
         case 6:
            value = getDateTimeValue();
            break;
         case 9:
            value = getBooleanValue();
            break;
         case 10:
            value = getMeasuredValueValue();
            break;
         case 500:
            Long longValue = getLongValue();
            // A missing long stays null instead of being converted, so an unset duration reads
            // back as null.
            value = (longValue == null) ? null : MESDuration.fromLong(longValue);
            break;
         default:
            throw new MESRuntimeException("unsupported datatype: " + dataType);
      }

      return value;
   }

   @Override
   public void setValue(Object value) {
      // Each case casts the argument to the class that matches the code, so a value of the wrong
      // class throws ClassCastException before anything is stored.
      short dataType = getDataType().shortValue();
      switch (dataType) {
         case 4:
            setStringValue((String) value);
            break;
         case 2:
            setLongValue((Long) value);
            break;
         case 6:
            setDateTimeValue((Time) value);
            break;
         case 9:
            setBooleanValue((Boolean) value);
            break;
         case 10:
            setMeasuredValueValue((MeasuredValue) value);
            break;
         case 500:
            // This reverses the read path: a duration is turned back into its long form, and null
            // clears the long column.
            setLongValue((value == null) ? null : Long.valueOf(MESDuration.toLong((MESDuration) value)));
            break;
         default:
            throw new MESRuntimeException("unsupported datatype: " + dataType);
      }
   }

}
