package com.talvaria.mes.parameter.chartaxis;

import com.datasweep.compatibility.client.Server;

/**
 * PMS Filter for MESRtParamChartAxis0100 objects.
 */
public class MESRtParamChartAxis0100Filter extends MESGeneratedRtParamChartAxis0100Filter {

   private static final long serialVersionUID = 1L;

   /**
    * Constructor for a Filter object.
    *
    * @param server to find the objects on
    */
   public MESRtParamChartAxis0100Filter(final Server server) {
      // Extends the runtime generated filter, not MESParamChartAxis0100Filter, and queries
      // RS_RtParChartAxis0100.
      super(server);
   }

   /**
    * Constructor for a Filter object.
    */
   public MESRtParamChartAxis0100Filter() {
      super();
   }
}
