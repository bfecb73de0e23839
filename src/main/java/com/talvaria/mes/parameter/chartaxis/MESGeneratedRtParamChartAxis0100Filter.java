package com.talvaria.mes.parameter.chartaxis;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter class for AT-Definition: RS_RtParChartAxis0100.
 */
public class MESGeneratedRtParamChartAxis0100Filter extends MESGeneratedParamChartAxis0100Filter {

   private static final long serialVersionUID = 1L;

   /**
    * Name of the underlying Datasweep Object ("AT-Definition")
    */
   private static final String ATDEFINITION_NAME = "RS_RtParChartAxis0100";


   /**
    * Constructor for a Filter object.
    *
    * @param server to find the object on
    */
   public MESGeneratedRtParamChartAxis0100Filter(final Server server) {
      // Reuses every column condition of the parent filter but queries RS_RtParChartAxis0100. Both
      // definitions must therefore share the RS_ column names.
      super(server, ATDEFINITION_NAME);
   }

   /**
    * Constructor for a Filter object.
    */
   public MESGeneratedRtParamChartAxis0100Filter() {
      // The server comes from PCContext at construction, as in the parent filter.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   @Override
   public List<MESParamChartAxis0100> getFilteredObjects() {
      @SuppressWarnings("unchecked")
      final List<MESParamChartAxis0100> result = (List<MESParamChartAxis0100>) (List<?>) MESATObject.getFilteredMESATObjectList(this, MESRtParamChartAxis0100.class);
      return result;
   }
}
