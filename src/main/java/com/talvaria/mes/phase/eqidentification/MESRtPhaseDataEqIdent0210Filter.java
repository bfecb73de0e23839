/*
 * Concrete phase-data filter that adds only the IMESRtPhaseDataFilter type; both constructors
 * forward unchanged to the generated superclass, with or without an explicit server.
 */
package com.talvaria.mes.phase.eqidentification;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataEqIdent0210Filter extends MESGeneratedRtPhaseDataEqIdent0210Filter implements IMESRtPhaseDataFilter
{
   private static final long serialVersionUID = 1L;

   public MESRtPhaseDataEqIdent0210Filter(Server server)
   {
      super(server);
   }

   public MESRtPhaseDataEqIdent0210Filter()
   {
      super();
   }
}
