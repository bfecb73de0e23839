package com.talvaria.mes.commons.base.ifc.configuration;

/**
 * Utility class for creation of keys used for accessing application
 * configuration items.
 * 
 */
public class ApplicationKeyBuilder 
{
	/** The delimiter between the PC type, instance and key parts. */
	public static final String KEY_DELIMITER_PC_TYPE_INSTANCE = "/";
	
	/** The delimiter used for grouping single keys to a complete key using grouping. */
	public static final String KEY_DELIMITER_FOR_KEY_GROUPING = ".";
	
	/**
	 * Private no-args constructor making instantiation impossible.
	 */
	private ApplicationKeyBuilder() { }
	
	/**
	 * Creates a hierarchical key by joining the given parts with
	 * {@link #KEY_DELIMITER_PC_TYPE_INSTANCE}.
	 * 
	 * @param keyParts
	 *        the individual parts of the key in hierarchy order
	 * @return the hierarchically ordered key
	 */
	public static String buildKey(String... keyParts) {
		// For example, buildKey("Form", "F1", "p") gives "Form/F1/p". A null part becomes the text
		// "null", and no parts give an empty string. ApplicationKey rejects keys with more than
		// three parts.
		return String.join(KEY_DELIMITER_PC_TYPE_INSTANCE, keyParts);
	}
}
