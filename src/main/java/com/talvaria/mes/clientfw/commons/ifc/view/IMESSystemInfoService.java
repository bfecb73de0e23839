package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;

import java.util.List;
import java.util.Map;

/**
 * Interface for a service which provides system information.
 *
 */
public interface IMESSystemInfoService extends IMESService {
	
	/**
	 * An Error String
	 */
	String SYSTEM_INFO_SECTION_UNEXPECTED_ERROR_STRING = "An unexpected error occurred while retrieving system information - system information may not be complete";

	/**
	 * Get all registered ping requestors, grouped by a group name.
	 *
	 * @return map of group names to lists of ping requestors
	 */
	Map<String, List<IServerPingRequestor>> getAllPingRequestorsGrouped();

	/**
	 * Get user information.
	 *
	 * @return the user information
	 */
	List<SystemInfoSection> getUserInfo();

	/**
	 * Get user information in XML format as String.
	 *
	 * @return the user information xml
	 */
	String getUserInfoAsString();

	/**
	 * Get installation details of the system as list of SystemInfoSections.
	 *
	 * @return Installation details as a list of SystemInfoSections
	 */
	List<SystemInfoSection> getInstallationDetails();
	
	/**
	 * Get installation details of the system in XML format as String.
	 *
	 * @return the installation details xml as string
	 */
	String getInstallationDetailsAsString();

	/**
	 * Get the most important facts about the installation.
	 *
	 * @return Installation basics as a list of SystemInfoSections
	 */
	List<SystemInfoSection> getInstallationBasics();

	/**
	 * Get the most important facts about the installation in XML format as a string.
	 *
	 * @return the installation basics xml as string
	 */
	String getInstallationBasicsAsString();

	/**
	 * Get the relevant log folder of the installation.
	 *
	 * @return the logfolder
	 */
	String getLogFolder();
}
