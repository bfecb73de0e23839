/*
 * Stores runtime data for the alarm phase on top of a generated base, and limits the length of its
 * two exception texts before they reach the base setters. Both overridden setters ignore null and
 * cut longer text to 3999 characters.
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

public class MESRtPhaseDataEqAIGetAlarms0100 extends MESGeneratedRtPhaseDataEqAIGetAlarms0100
		implements IMESRtPhaseData {

	// --------------------------------------------------------------------------------------------------------------------------
	// Constants
	// --------------------------------------------------------------------------------------------------------------------------
	/** Maximum storage volume of an Exception */
	private static final int	MAX_EXCEPTIONSTRING_LENGTH	= 4000;


	// --------------------------------------------------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------------------------------------------------
	public MESRtPhaseDataEqAIGetAlarms0100(long pKey) {
		super(pKey);
	}

	public MESRtPhaseDataEqAIGetAlarms0100(MESRtPhaseDataEqAIGetAlarms0100 pTemplate) {
		super(pTemplate);
	}

	public MESRtPhaseDataEqAIGetAlarms0100(ATRow pRow) {
		super(pRow);
	}

	public MESRtPhaseDataEqAIGetAlarms0100() {
		super();
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// Setter
	// --------------------------------------------------------------------------------------------------------------------------

	@Override
	public void setAlarmTagException(String pValue) {
		// A null value is dropped here, so passing null leaves the stored value as it was instead
		// of clearing it.
		if (pValue != null) {
			super.setAlarmTagException(truncate(pValue));
		}
	}

	@Override
	public void setOverAllException(String pValue) {
		if (pValue != null) {
			super.setOverAllException(truncate(pValue));
		}
	}

	/**
	 * Keeps at most MAX_EXCEPTIONSTRING_LENGTH - 1 characters: a 5000-character text becomes its
	 * first 3999 characters, while a 3999-character text passes unchanged.
	 */
	private String truncate(String pString) {
		if (pString != null && pString.length() > MAX_EXCEPTIONSTRING_LENGTH - 1) {
			return pString.substring(0, MAX_EXCEPTIONSTRING_LENGTH - 1);
		}
		return pString;
	}


}
