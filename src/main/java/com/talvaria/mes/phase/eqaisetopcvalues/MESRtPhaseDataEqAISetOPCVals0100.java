/*
 * Runtime phase data record for this set-OPC-values phase. Its four constructors only pass an
 * object id, a source record, a table row or nothing to the generated base class, and it adds no
 * state or behaviour of its own.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

public class MESRtPhaseDataEqAISetOPCVals0100 extends MESGeneratedRtPhaseDataEqAISetOPCVals0100 implements IMESRtPhaseData {

	public MESRtPhaseDataEqAISetOPCVals0100(long _objectId) {
		super(_objectId);
	}

	public MESRtPhaseDataEqAISetOPCVals0100(MESRtPhaseDataEqAISetOPCVals0100 source) {
		super(source);
	}

	public MESRtPhaseDataEqAISetOPCVals0100(ATRow _row) {
		super(_row);
	}

	public MESRtPhaseDataEqAISetOPCVals0100() {
		super();
	}

}
