package com.talvaria.mes.parameter.chartaxis;

import com.datasweep.compatibility.client.Server;

/**
 * PMS Filter for MESParamChartAxis0100 objects.
 */
public class MESParamChartAxis0100Filter extends MESGeneratedParamChartAxis0100Filter {

   private static final long serialVersionUID = 1L;

   /**
    * Constructor for a Filter object.
    *
    * @param server to find the objects on
    */
   public MESParamChartAxis0100Filter(final Server server) {
      // Inherits the RS_ParamChartAxis0100 binding. The for... methods in the parent return this
      // filter typed as the parent.
      super(server);
   }

   /**
    * Constructor for a Filter object.
    */
   public MESParamChartAxis0100Filter() {
      super();
   }


}
