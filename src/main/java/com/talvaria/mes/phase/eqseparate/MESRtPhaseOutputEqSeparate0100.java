package com.talvaria.mes.phase.eqseparate;

import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Generated Phase Output for 'Equipment Separation' phase
 */
public class MESRtPhaseOutputEqSeparate0100 extends MESGeneratedRtPhaseOutputEqSeparate0100 implements
		IMESRtPhaseOutput
{

}
