/*
 * Filter for the runtime duration parameter. It extends the generated runtime filter rather than
 * MESParamDuration0100Filter, and its constructors only delegate.
 */
package com.talvaria.mes.commons.parameter.duration;

import com.datasweep.compatibility.client.Server;

public class MESRtParamDuration0100Filter extends MESGeneratedRtParamDuration0100Filter {
   private static final long serialVersionUID = 1L;

   public MESRtParamDuration0100Filter(Server dgtServer) {
      super(dgtServer);
   }

   public MESRtParamDuration0100Filter() {
      super();
   }

}
