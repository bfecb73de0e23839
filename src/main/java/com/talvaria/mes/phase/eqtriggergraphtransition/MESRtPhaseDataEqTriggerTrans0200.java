/*
 * A concrete phase-data row for this phase, which adds a Base64 text form of the inherited child
 * grid bytes.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

public class MESRtPhaseDataEqTriggerTrans0200 extends MESGeneratedRtPhaseDataEqTriggerTrans0200 implements
		IMESRtPhaseData {

	/**
	 * @param dgtID
	 */
	public MESRtPhaseDataEqTriggerTrans0200(long dgtID) {
		super(dgtID);
	}

	/**
	 * @param original
	 */
	public MESRtPhaseDataEqTriggerTrans0200(MESRtPhaseDataEqTriggerTrans0200 original) {
		super(original);
	}

	/**
	 * @param dgtATRow
	 */
	public MESRtPhaseDataEqTriggerTrans0200(ATRow dgtATRow) {
		super(dgtATRow);
	}

	public MESRtPhaseDataEqTriggerTrans0200() {
	    super();
	}

    public String getChildGridDataBase64 () {
        byte[] gridData = getChildGridData();
        String base64 = null;

        // When getChildGridData returns null, the method returns null rather than an empty string.
        if (null != gridData) {
            // The output is standard Base64 and contains only ASCII. For example, the bytes {1, 2,
            // 3} encode to "AQID".
            base64 = new String(Base64.encodeBase64(gridData), Charset.defaultCharset());
        }

        return base64;
    }
}
