package com.talvaria.mes.commons.base.ifc.fastbeanreader;

/**
 * A bean object that has the transaction id as common column in the DSAT tables.
 */
public interface ITRXObject
{
	/**
	 * Name of the trx_id column
	 */
	public static final String COL_NAME_TRX_ID = "trx_id";
	
	/**
	 * @return The TRX_ID field that was read
	 */
	String getTrxId();

	/**
	 * @param inTrxId The trx_id to set - don't do this unless you know what you're doing!!!
	 */
	void setTrxId(String inTrxId);
}
