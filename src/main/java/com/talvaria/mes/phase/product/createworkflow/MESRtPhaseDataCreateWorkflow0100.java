/*
 * Concrete runtime phase data type: it adds the IMESRtPhaseData interface and passes each of its
 * four constructor forms (key, copy, row, empty) straight to its generated parent.
 */
package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

public class MESRtPhaseDataCreateWorkflow0100 extends MESGeneratedRtPhaseDataCreateWorkflow0100 implements IMESRtPhaseData {

	public MESRtPhaseDataCreateWorkflow0100(long key){
		super(key);
	}

	public MESRtPhaseDataCreateWorkflow0100(MESRtPhaseDataCreateWorkflow0100 source){
		super(source);
	}

	public MESRtPhaseDataCreateWorkflow0100(ATRow baseATRow){
		super(baseATRow);
	}

	public MESRtPhaseDataCreateWorkflow0100(){
		super();
	}
}
