package com.talvaria.mes.shared.phase.matident.check;

/**
 * defines resources for material check specific UI
 */
public class MaterialCheckUIConstants0610 {
	/** Separator between attributes of a ConfigurationValue LIO */
	public static final String ATTRIBUTE_SEPARATOR = "; ";

	/**
	 * These values are literal text, not message IDs looked up in a message pack.
	 */
	public static final String PARAMETER_DATE_TO_EXPIRE = "Expiry date check configuration";
	public static final String PARAMETER_DATE_TO_RETEST = "Retest date check configuration";
	public static final String PARAMETER_ALLOCATION = "Allocation check configuration";
	public static final String PARAMETER_BATCH_STATUS = "Batch status check configuration";
}
