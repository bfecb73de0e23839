package com.talvaria.mes.phase.product.getprocessvalue;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Persistent Filter class for AT definition RS_PhOutGetProcVal0201
 * Summary short property descriptions :
 * <ul>
 * <li>RS_uom : String</li>
 * <li>RS_mval : MeasuredValue</li>
 * </ul>
 *
 */
public class MESRtPhaseOutputGetProcVal0201Filter extends MESGeneratedRtPhaseOutputGetProcVal0201Filter implements IMESRtPhaseOutputFilter
{
   private static final long    serialVersionUID = 1L;

   /**
    * Constructs a new filter for the given server.
    *
    */
   public MESRtPhaseOutputGetProcVal0201Filter(Server pServer)
   {
      super(pServer);
   }

   /**
    * Constructs a new filter for the server of the current context.
    *
    */
   public MESRtPhaseOutputGetProcVal0201Filter()
   {
      // Uses the server of the current PCContext. The generated for... methods cast their result
      // to this class, so create this subclass, for example via createFilter.
      super();
   }
}
