package com.talvaria.mes.services.batchrecord.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.S88StructureType;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.mesa.xml.b2MMLV0600.IdentifierType;

/**
 * This Utility provides central management of all B2MML schema versions.<br/>
 * The schema version is set on @IdentifierType.schemeVersionID
 */
public class PSB2MMLSchemaVersion {

	// Version numbers
	public static final String MASTER_RECIPE_SCHEMA_VERSION = "3.6";
	/**
	 * checkVersion compares these by exact string equality, so "3.6" and "3.60" do not match.
	 */
	public static final String BUILDING_BLOCK_SCHEMA_VERSION = "3.6";
	public static final String BATCH_RECORD_SCHEMA_VERSION = "3.2";
	public static final String PURGE_ARCHIVE_EVENT_SCHEMA_VERSION = "3.0";

	public static final String S88_EQUIPMENT_CLASS_SCHEMA_VERSION = "3.1";
	public static final String S88_EQUIPMENT_ENTITY_SCHEMA_VERSION = "3.1";
	public static final String S88_EQUIPMENT_PROPERTYTYPE_SCHEMA_VERSION = "3.1";
	public static final String S88_EQUIPMENT_STATUSGRAPH_SCHEMA_VERSION = "1";

	private PSB2MMLSchemaVersion() {
	}

	/**
	 * Tests if the schema version of an element instance matches the expected version.
	 * 
	 * @param identifier The identifier object from the element instance
	 * @param expectedSchemaVersion The expected version
	 * @param logger The logger
	 * @return <code>true</code> if the version matches <code>false</code> otherwise
	 */
	public static boolean checkVersion(final IdentifierType identifier, final String expectedSchemaVersion,
			final Log logger) {
		// A null identifier is treated like a missing version. StringUtils.equals(null, null) is
		// true, so this passes only when the expected version is null too.
		final String schemeVersionID = identifier != null ? identifier.getSchemeVersionID() : null;

		if (!StringUtils.equals(schemeVersionID, expectedSchemaVersion)) {
			// A missing version is logged as "?".
			final String xyz = schemeVersionID != null ? schemeVersionID : "?";
			logger.warn("Expected version number '" + expectedSchemaVersion + "' but found '" + xyz + "'.");
			return false;
		}

		return true;
	}

	/**
	 * Returns the schema version for the given structure type.
	 * 
	 * @param type the structure type
	 * @return the schema version
	 */
	public static String getVersion(final S88StructureType type) {
		// Only master recipes and custom building blocks have a version here. Every other type
		// throws, and a null type throws NullPointerException from the switch.
		switch (type) {
			case MASTER_RECIPE:
				return MASTER_RECIPE_SCHEMA_VERSION;

			case CUSTOM_BUILDING_BLOCK:
				return BUILDING_BLOCK_SCHEMA_VERSION;

			default:
				throw new MESRuntimeException("Unsupported export type: " + type);
		}
	}
}
