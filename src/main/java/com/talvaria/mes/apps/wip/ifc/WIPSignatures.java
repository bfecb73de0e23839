/*
 * Holds the electronic-signature identifiers handled by the WIP component, one String constant per
 * signed action. They are grouped by scenario: inventory correction, goods issue, label reprint,
 * and container to be cleaned. Each constant's value equals its own name. Every constant in the
 * container-to-be-cleaned group is deprecated.
 */
package com.talvaria.mes.apps.wip.ifc;

/**
 * 
 * Class that contains all the E-Signatures that are handled by the WIP
 * component.
 * 
 */
public class WIPSignatures {

    // ---------------------------------------------------------------------------------------------
    // Inventory Correction

	public static final String WIP_ES_INVENTORY_CORRECTION = "WIP_ES_INVENTORY_CORRECTION";

	// ---------------------------------------------------------------------------------------------
	// Goods Issue

	public static final String WIP_ES_ISSUE_SUBLOTS = "WIP_ES_ISSUE_SUBLOTS";

	// ---------------------------------------------------------------------------------------------
	// Print Sublot Label

	public static final String WIP_ES_LABEL_REPRINT = "WIP_ES_LABEL_REPRINT";

	// ---------------------------------------------------------------------------------------------
	// Container to be cleaned scenario
	
	@Deprecated	
	public static final String WIP_ES_IDENTIFY_SUBLOT_MANUALLY = "WIP_ES_IDENTIFY_SUBLOT_MANUALLY";
	@Deprecated
	public static final String WIP_ES_IDENTIFY_CONTAINER_MANUALLY = "WIP_ES_IDENTIFY_CONTAINER_MANUALLY";
	/**
	 * The value is written across two lines but is a single literal, equal to the constant's name.
	 */
	@Deprecated
	public static final String WIP_ES_ACCEPT_SUBLOT_WITH_IDENTIFCATION_ISSUES = 
			"WIP_ES_ACCEPT_SUBLOT_WITH_IDENTIFCATION_ISSUES";
	@Deprecated
	public static final String WIP_ES_CONTAINER_CLEANING = "WIP_ES_CONTAINER_CLEANING";
	@Deprecated
	public static final String WIP_ES_ACCEPT_CONTAINER_WITH_IDENTIFCATION_ISSUES =
			"WIP_ES_ACCEPT_CONTAINER_WITH_IDENTIFCATION_ISSUES";
	/**
	 * Like the other container-scenario keys, this one still compiles for existing references, but
	 * each use draws a deprecation warning.
	 */
	@Deprecated
	public static final String WIP_ES_CONTAINER_TOBECLEANED = "WIP_ES_CONTAINER_TOBECLEANED";	
}
