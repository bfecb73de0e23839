package com.talvaria.mes.services.s88equipment.ifc.automation;

/**
 * Used to identify the source from which a live data item is read
 * 
 */
public enum LiveDataSource {
	/**
	 * the data source is the corresponding OPC device.
	 * 
	 */
	OPCDevice(2),
	/**
	 * the data source is the OPC cache of the OPC device.
	 * 
	 */
	OPCCache(1);	
	
	/**
	 * The live data constant is set per constant, not taken from the ordinal. OPCDevice has
	 * ordinal 0 but carries 2, and OPCCache carries 1.
	 */
	private final int liveDataIntConstant;
	private LiveDataSource(int liveDataInternalConstant){
		liveDataIntConstant = liveDataInternalConstant;
	}
	
	/**
	 * returns the corresponding root constant of the live data
	 * 
	 * refer also to: {@link IMESAbstractS88EquipmentPropertyType#getDefaultLiveDataSource()}
	 * 
	 * @return int
	 */
	public int getLiveDataIntConstant(){
		return liveDataIntConstant;
	}
}
