/*
 * Concrete output object: it adds the IMESRtPhaseOutput interface to the generated parent, whose
 * getters, setters and descriptor list it inherits, and forwards all four constructors unchanged.
 */
package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

public class MESRtPhaseOutputCreateWorkflow0100 extends MESGeneratedRtPhaseOutputCreateWorkflow0100 implements IMESRtPhaseOutput {

	public MESRtPhaseOutputCreateWorkflow0100(long key){
		super(key);
	}

	public MESRtPhaseOutputCreateWorkflow0100(MESRtPhaseOutputCreateWorkflow0100 source){
		super(source);
	}

	public MESRtPhaseOutputCreateWorkflow0100(ATRow baseATRow){
		super(baseATRow);
	}

	public MESRtPhaseOutputCreateWorkflow0100(){
		super();
	}
}
