/*
 * Concrete output filter: the generated superclass's criteria methods cast their results to this
 * class so calls can be chained, and its no-argument constructor takes the server from PCContext.
 */
package com.talvaria.mes.phase.eqidentification;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputEqIdent0210Filter extends MESGeneratedRtPhaseOutputEqIdent0210Filter implements IMESRtPhaseOutputFilter
{
   private static final long serialVersionUID = 1L;

   public MESRtPhaseOutputEqIdent0210Filter(Server server)
   {
      super(server);
   }

   public MESRtPhaseOutputEqIdent0210Filter()
   {
      super();
   }

}
