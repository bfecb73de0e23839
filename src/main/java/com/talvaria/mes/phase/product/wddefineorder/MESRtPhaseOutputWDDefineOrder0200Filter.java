package com.talvaria.mes.phase.product.wddefineorder;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * This class provides a non-generated RtPhaseOutputWDDefineOrder0200 filter.
 */
public class MESRtPhaseOutputWDDefineOrder0200Filter 
   extends MESGeneratedRtPhaseOutputWDDefineOrder0200Filter
   implements IMESRtPhaseOutputFilter
{
   /**
    * Any filtering behaviour comes from the generated superclass; this class only adds the
    * IMESRtPhaseOutputFilter interface.
    */
   private static final long serialVersionUID = 1L;

/**
 * Constructs an RtPhaseOutputWDDefineOrder0200Filter instance.
 *
 * @param server the server connection to use
 */
   public MESRtPhaseOutputWDDefineOrder0200Filter(Server server)
   {
      super(server);
   }
   /**
    * Constructs an RtPhaseOutputWDDefineOrder0200Filter instance.
    */
      public MESRtPhaseOutputWDDefineOrder0200Filter()
      {
         // The no-argument form delegates like the Server form and adds no setup of its own.
         super();
      }
}
