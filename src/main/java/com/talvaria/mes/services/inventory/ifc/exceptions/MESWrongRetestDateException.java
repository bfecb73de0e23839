/*
 * Batch quality exception for a wrong retest date, using the shared batch message pack with its
 * own message ID as public constants.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.datasweep.compatibility.client.Keyed;

public class MESWrongRetestDateException extends MESAbstractBatchQualityStatusException {
	private static final long serialVersionUID = 1L;
	public static final String MSG_PACK_NAME = "DataDictionary_Default_Batch";
	public static final String MSG_ID = "wrongRetestDate_Exception";
	
	public MESWrongRetestDateException(Keyed batch) {
		super(MSG_PACK_NAME, MSG_ID, batch);
	}
}
