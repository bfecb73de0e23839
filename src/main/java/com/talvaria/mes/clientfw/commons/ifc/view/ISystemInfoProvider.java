package com.talvaria.mes.clientfw.commons.ifc.view;

/**
 * Interface for objects which can provide system information.
 *
 */
public interface ISystemInfoProvider {

	/**
	 * Collect all required data and return it as SystemInfoSection.
	 *
	 * @return result as SystemInfoSection
	 */
	SystemInfoSection collectAllData();
}
