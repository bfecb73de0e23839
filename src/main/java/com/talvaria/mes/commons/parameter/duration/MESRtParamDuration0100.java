/*
 * Runtime variant of the duration parameter. It reuses all value and text handling from its parent
 * but is stored under a separate AT definition.
 */
package com.talvaria.mes.commons.parameter.duration;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamDuration0100 extends MESParamDuration0100 {
   /**
    * This constant hides the parent's constant. It is the getATDefinitionName override below that
    * makes storage use this name.
    */
   protected static final String ATDEFINITION_NAME = "X_RtParDuration0100";

   @Override
   public String getATDefinitionName() {
      return ATDEFINITION_NAME;
   }

   public MESRtParamDuration0100(long objectID) {
      super(objectID);
   }

   public MESRtParamDuration0100(MESParamDuration0100 sourceObject) {
      super(sourceObject);
   }

   public MESRtParamDuration0100(ATRow dgtATRow) {
      super(dgtATRow);
   }

   public MESRtParamDuration0100() {
      super();
   }

}
