package com.talvaria.mes.phase.product.wddefineorder;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * This class provides a non-generated RtPhaseDataWDDefineOrder0200 filter.
 */
public class MESRtPhaseDataWDDefineOrder0200Filter 
   extends MESGeneratedRtPhaseDataWDDefineOrder0200Filter
   implements IMESRtPhaseDataFilter
{
   /**
    * Any filtering behaviour comes from the generated superclass; this class only adds the
    * IMESRtPhaseDataFilter interface.
    */
   private static final long serialVersionUID = 1L;

/**
 * Constructs an RtPhaseDataWDDefineOrder0200Filter instance.
 *
 * @param server the server connection to use
 */
   public MESRtPhaseDataWDDefineOrder0200Filter(Server server)
   {
      super(server);
   }
   /**
    * Constructs an RtPhaseDataWDDefineOrder0200Filter instance.
    */
      public MESRtPhaseDataWDDefineOrder0200Filter()
      {
         // The no-argument form delegates like the Server form and adds no setup of its own.
         super();
      }
}
