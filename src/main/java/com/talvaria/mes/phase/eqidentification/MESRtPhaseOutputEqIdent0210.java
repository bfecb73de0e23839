/*
 * Runtime phase-output record of the equipment identification phase that adds only the
 * IMESRtPhaseOutput type; its four constructors (key, copy, ATRow, empty) forward unchanged to the
 * generated superclass.
 */
package com.talvaria.mes.phase.eqidentification;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

public class MESRtPhaseOutputEqIdent0210 extends MESGeneratedRtPhaseOutputEqIdent0210 implements IMESRtPhaseOutput
{
   public MESRtPhaseOutputEqIdent0210(long key)
   {
      super(key);
   }

   public MESRtPhaseOutputEqIdent0210(MESRtPhaseOutputEqIdent0210 source)
   {
      super(source);
   }

   public MESRtPhaseOutputEqIdent0210(ATRow baseATRow)
   {
      super(baseATRow);
   }

   public MESRtPhaseOutputEqIdent0210()
   {
      super();
   }
   
}
