package com.talvaria.mes.apps.wip.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

/**
 * WIP service configuration values.
 */
public class WIPConfiguration {

	/**
	 * @return true, if ECB hazard symbols should be used in the applications<br>
	 *         false, if NFPA hazard symbols should be used in the applications
	 */
	public static boolean getUseECBHazardSymbols() {
		// Defaults to true, so ECB symbols are used unless configured otherwise. The key sits
		// under services-recipe-impl.jar, not under a WIP entry.
		return Boolean.valueOf(MESConfiguration.getMESConfiguration().getBoolean(
				"LibraryHolder/services-recipe-impl.jar/useECBHazardSymbols", true,
				"If true, ECB hazard symbols are used, if false, NFPA hazard symbols."));
	}

	/**
	 * @return true, if extended hazard symbols should be used in the
	 *         applications.<br>
	 *         false, if only basic hazard symbols should be used in the
	 *         applications.
	 */
	public static boolean getUseExtendedHazardSymbols() {
		// Defaults to true, so extended symbols are used unless configured otherwise.
		return Boolean.valueOf(MESConfiguration.getMESConfiguration().getBoolean(
				"LibraryHolder/services-recipe-impl.jar/useExtendedHazardSymbols", true,
				"If true, extended hazard symbols are used."));
	}

	private WIPConfiguration() {
		// prevent instantiation
	}
}
