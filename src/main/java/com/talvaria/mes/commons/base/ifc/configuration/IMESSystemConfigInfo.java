package com.talvaria.mes.commons.base.ifc.configuration;

/**
 * Implementations supply one descriptive string about the system configuration.
 */
public interface IMESSystemConfigInfo {

	/**
	 * Returns the system config info.
	 * 
	 * @return system config info
	 */
	public String getSystemConfigInfo();
}
