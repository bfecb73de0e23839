package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.List;

/**
 * List of all possible capabilities. 
 */
public enum CapabilityID {
	
	DETACHABLE
	, EVENT_TRIGGERED
	, TRIGGERABLE
	, ESCALATABLE
	, PAUSE_UP
	, SERVER_RUN
	, AUTO_STARTABLE
	, ABORT_AND_REACTIVATE;
	
	private final String capabilityIdentifier;
	
	CapabilityID() {
		// The identifier is derived from the constant name. Renaming a constant changes the
		// internal identifier used for stored recipe properties.
		capabilityIdentifier = StringUtilsEx.toCamelCase(name());
	}
	
	/**
	 * This identifier is used to store internal identifier of recipe property. This identifier is not localized! This is "internal" text.
	 * @return identifier
	 */
	public String getInternalIdentifier() {
		return capabilityIdentifier;
	}
	
	/**
	 * Get possible capability parameters
	 * @return List of possible capability parameter attributes
	 */
	public List<CapabilityAttributeID> getAttributeIDs() {
		// A new list is built on every call, in the declaration order of CapabilityAttributeID.
		// Capabilities without attribute constants, such as TRIGGERABLE, SERVER_RUN and
		// AUTO_STARTABLE, get an empty list.
		List<CapabilityAttributeID> possibleParameters = new ArrayList<CapabilityAttributeID>();
		for (CapabilityAttributeID action : CapabilityAttributeID.values()) {
			if (action.belongsToCapability(this)) {
				possibleParameters.add(action);
			}
		}
		return possibleParameters; 
	}
	
	/**
	 * Return capability attribute ID for given internal identifier.
	 * @param internalIdentifier	internal identifier
	 * @return	capability parameter attribute ID
	 */
	public CapabilityAttributeID getAttributeIDByInternalIdentifier(String internalIdentifier) {
		// This returns the first match within this capability only. An unknown or null identifier
		// returns null, because every constant holds a non-null literal and equals(null) is false.
		for (CapabilityAttributeID attributeID : getAttributeIDs()) {
			if (attributeID.getInternalIdentifier().equals(internalIdentifier)) {
				return attributeID;
			}
		}
		return null;
	}
	
}
