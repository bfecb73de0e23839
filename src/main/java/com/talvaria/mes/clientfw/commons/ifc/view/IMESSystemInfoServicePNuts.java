package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Service adhering interface for IMESSystemInfoService.<br>
 * @see IMESSystemInfoService
 */
public interface IMESSystemInfoServicePNuts extends IMESServicePNuts {
	/**
	 * Pipe call method for IMESSystemInfoService.getInstallationBasicsAsString().<br>
	 */
	Response getInstallationBasicsAsString();

	/**
	 * Pipe call method for IMESSystemInfoService.getInstallationDetailsAsString().<br>
	 */
	Response getInstallationDetailsAsString();

	/**
	 * Pipe call method for IMESSystemInfoService.getLogFolder().<br>
	 */
	Response getLogFolder();

	/**
	 * Pipe call method for IMESSystemInfoService.getUserInfoAsString().<br>
	 */
	Response getUserInfoAsString();

	/**
	 * Pipe call method for IMESSystemInfoService.getInstallationBasics().<br>
	 */
	Response getInstallationBasics();

	/**
	 * Pipe call method for IMESSystemInfoService.getInstallationDetails().<br>
	 */
	Response getInstallationDetails();

	/**
	 * Pipe call method for IMESSystemInfoService.getUserInfo().<br>
	 */
	Response getUserInfo();
	
	/**
	 * Pipe call method for IMESSystemInfoService.getAllPingRequestorsGrouped().<br>
	 */
	Response getAllPingRequestorsGrouped();
}
