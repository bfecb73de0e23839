package com.talvaria.mes.phase.eqchangestatus;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

/**
 * Concrete type that filters and getFilteredObjects instantiate. The generated superclass holds
 * the column accessors, and this class adds the IMESRtPhaseData contract.
 */
public class MESRtPhaseDataEqChangeStatus0100 extends MESGeneratedRtPhaseDataEqChangeStatus0100 implements IMESRtPhaseData {

	/**
	 * Initializes the object when fetched from Discrete via Filter or created. This constructor should not be invoked
	 * by the user itself since only the wrapper knows which key corresponds to which Discrete dataset.
	 * 
	 * @param key
	 */
	public MESRtPhaseDataEqChangeStatus0100(long key) {
		// Every constructor only delegates, so instances built from a key, a copy or a row behave
		// exactly like the generated base.
		super(key);
	}
	
	

	/**
	 * Initializes the object when fetched from Discrete via Filter or created. This constructor should not be invoked
	 * by the user itself since only the wrapper knows which key corresponds to which Discrete dataset.
	 * 
	 * @param element
	 */
	public MESRtPhaseDataEqChangeStatus0100(MESRtPhaseDataEqChangeStatus0100 element) {
		super(element);
	}

	

	/**
	 * Initializes the object when fetched from Discrete via Filter or created. This constructor should not be invoked
	 * by the user itself since only the wrapper knows which key corresponds to which Discrete dataset.
	 * 
	 * @param row
	 */
	public MESRtPhaseDataEqChangeStatus0100(ATRow row) {
		super(row);
	}
	
	/**
	 * Initializes the object when fetched from Discrete via Filter or created. This constructor should not be invoked
	 * by the user itself since only the wrapper knows which key corresponds to which Discrete dataset.
	 */
	public MESRtPhaseDataEqChangeStatus0100() {
		super();
	}


}
