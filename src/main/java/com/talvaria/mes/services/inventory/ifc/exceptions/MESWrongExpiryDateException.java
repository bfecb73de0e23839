/*
 * Batch quality exception for a wrong expiry date; the fixed pack and ID here, plus the batch name
 * supplied by the base class, form its message.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.datasweep.compatibility.client.Keyed;

public class MESWrongExpiryDateException extends MESAbstractBatchQualityStatusException {
	private static final long serialVersionUID = 1L;
	private static final String MSG_PACK_NAME = "DataDictionary_Default_Batch";
	private static final String MSG_ID = "wrongExpiryDate_Exception";
	
	public MESWrongExpiryDateException(Keyed batch) {
		super(MSG_PACK_NAME, MSG_ID, batch);
	}
}
