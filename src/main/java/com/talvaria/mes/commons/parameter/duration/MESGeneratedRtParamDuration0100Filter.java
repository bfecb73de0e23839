/*
 * Queries the runtime duration definition with the inherited X_Value conditions, but builds
 * runtime objects from the matching rows.
 */
package com.talvaria.mes.commons.parameter.duration;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Reuses the duration column conditions against the runtime definition X_RtParDuration0100 by way
 * of the protected parent constructor.
 */
public abstract class MESGeneratedRtParamDuration0100Filter extends MESGeneratedParamDuration0100Filter {
   private static final long serialVersionUID = 1L;
   /**
    * Goes to the parent's protected constructor in place of the parent's own name, so the
    * inherited conditions query this definition.
    */
   private static final String ATDEFINITION_NAME = "X_RtParDuration0100";

   public MESGeneratedRtParamDuration0100Filter(Server dgtServer) {
      super(dgtServer, ATDEFINITION_NAME);
   }

   public MESGeneratedRtParamDuration0100Filter() {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   @Override
   public List<MESParamDuration0100> getFilteredObjects() {
      return MESATObject.getFilteredMESATObjectList(this, MESRtParamDuration0100.class);
   }
}
