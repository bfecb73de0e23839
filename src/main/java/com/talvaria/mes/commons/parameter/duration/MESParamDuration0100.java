/*
 * Concrete duration parameter that adds a text form of its value for process parameter data. All
 * constructors only pass through to the generated base.
 */
package com.talvaria.mes.commons.parameter.duration;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamDuration0100 extends MESGeneratedParamDuration0100 implements IMESProcessParameterData {

   public MESParamDuration0100(long objectID) {
      super(objectID);
   }

   public MESParamDuration0100(MESParamDuration0100 sourceObject) {
      super(sourceObject);
   }

   public MESParamDuration0100(ATRow dgtATRow) {
      super(dgtATRow);
   }

   public MESParamDuration0100() {
      super();
   }

   @Override
   public String getDataAsString() {
      String result;
      
      MESDuration value = this.getValue();
      // An unset value yields an empty string rather than null, so callers can use the text
      // directly. Any other value is formatted by MESDurationConverter.
      if (value == null) {
         result = "";
      }
      else {
         result = MESDurationConverter.convert(value);
      }
      return result;
   }

}
