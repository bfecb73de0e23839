/*
 * The concrete phase-output type that binds the inherited column accessors and the descriptor list
 * to IMESRtPhaseOutput. getFilteredObjects in the output filter returns lists of this type.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

public class MESRtPhaseOutputEqTriggerTrans0200 extends MESGeneratedRtPhaseOutputEqTriggerTrans0200 implements
		IMESRtPhaseOutput {

	/**
	 * @param dgtID
	 */
	public MESRtPhaseOutputEqTriggerTrans0200(long dgtID) {
		super(dgtID);
	}

	/**
	 * @param original
	 */
	public MESRtPhaseOutputEqTriggerTrans0200(MESRtPhaseOutputEqTriggerTrans0200 original) {
		super(original);
	}

	/**
	 * @param dgtATRow
	 */
	public MESRtPhaseOutputEqTriggerTrans0200(ATRow dgtATRow) {
		super(dgtATRow);
	}

	public MESRtPhaseOutputEqTriggerTrans0200() {
	    super();
	}

}
