/*
 * Output record of the alarm phase, marked as IMESRtPhaseOutput on top of its generated base. The
 * four constructors forward a key, a template record, a raw ATRow or nothing. The generated output
 * filter's getFilteredObjects returns lists of this class.
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

public class MESRtPhaseOutputEqAIGetAlarms0100 extends MESGeneratedRtPhaseOutputEqAIGetAlarms0100 implements IMESRtPhaseOutput {

	// --------------------------------------------------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------------------------------------------------

	public MESRtPhaseOutputEqAIGetAlarms0100(long pKey) {
		super(pKey);
	}

	public MESRtPhaseOutputEqAIGetAlarms0100(MESRtPhaseOutputEqAIGetAlarms0100 pTemplate) {
		super(pTemplate);
	}

	public MESRtPhaseOutputEqAIGetAlarms0100(ATRow pRow) {
		super(pRow);
	}

	public MESRtPhaseOutputEqAIGetAlarms0100() {
		super();
	}

}
