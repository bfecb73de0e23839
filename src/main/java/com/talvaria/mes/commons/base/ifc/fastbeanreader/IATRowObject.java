package com.talvaria.mes.commons.base.ifc.fastbeanreader;

/**
 * Common interface for objects mapping to tables based on DSAT.
 */
public interface IATRowObject extends IKeyedFastBeanModel, ISiteObject, ITRXTimeObject
{
	/**
	 * Name of the atr_name column
	 */
	String COL_NAME_NAME = "atr_name";
	
	/**
	 * Redeclares the ISiteObject method with the same signature; the contract does not change.
	 */
	@Override
	void setSiteNum(long inSiteNum);
	
	/**
	 * @return The name property
	 */
	String getName();
	
	/**
	 * @param inName The name property
	 */
	void setName(String inName);

	@Override
	String getTrxId();

	@Override
	void setTrxId(String inTrxId);
	
}
