/*
 * Batch quality exception for a wrong release status; its pack and ID constants are public, so
 * other code can refer to the same message.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.datasweep.compatibility.client.Keyed;

public class MESWrongReleaseStatusException extends MESAbstractBatchQualityStatusException {
	private static final long serialVersionUID = 1L;
	public static final String MSG_PACK_NAME     = "DataDictionary_Default_Batch";
	public static final String MSG_ID = "wrongReleaseStatus_Exception";
	
	public MESWrongReleaseStatusException(Keyed batch) {
		super(MSG_PACK_NAME, MSG_ID, batch);
	}
}
