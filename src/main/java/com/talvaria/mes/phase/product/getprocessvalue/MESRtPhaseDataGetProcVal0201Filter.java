package com.talvaria.mes.phase.product.getprocessvalue;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Persistent Filter class for AT definition RS_PhDatGetProcVal0201
 * Summary short property descriptions :
 * <ul>
 * <li>RS_ProcessValue : MeasuredValue</li>
 * </ul>
 *
 */
public class MESRtPhaseDataGetProcVal0201Filter extends MESGeneratedRtPhaseDataGetProcVal0201Filter implements IMESRtPhaseDataFilter
{
   private static final long    serialVersionUID = 1L;

   /**
    * Constructs a new filter for the given server.
    *
    */
   public MESRtPhaseDataGetProcVal0201Filter(Server pServer)
   {
      // Results are rows of RS_PhDatGetProcVal0201. The generated for... methods cast their result
      // to this class, so build filters through this class or createFilter.
      super(pServer);
   }

   /**
    * Constructs a new filter for the server of the current context.
    *
    */
   public MESRtPhaseDataGetProcVal0201Filter()
   {
      super();
   }
}
