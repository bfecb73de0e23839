/*
 * Enum that ties each bundle usage identifier from RtPhaseModelEqAISetOPCVals0100 to the data type
 * code of its values. fromIdentifier scans values() in declaration order and returns the first
 * constant whose identifier equals the argument. An identifier that matches no constant raises
 * MESRuntimeException.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Defines the possible parameter bundle types of this phase and the data type of the values each
 * one sets.
 */
public enum ParameterBundleType0100 {
	NUMERIC_TYPE(RtPhaseModelEqAISetOPCVals0100.USAGE_IDENTIFIER_NUMERIC_BUNDLE, (short) 5),
	BOOLEAN_TYPE(RtPhaseModelEqAISetOPCVals0100.USAGE_IDENTIFIER_BOOL_BUNDLE, (short) 9),
	STRING_TYPE(RtPhaseModelEqAISetOPCVals0100.USAGE_IDENTIFIER_STRING_BUNDLE, (short) 4);

	private final String identifier;

	private final short iDataType;

	private ParameterBundleType0100(String theBundleIdentifier, short theDataType) {
		this.identifier = theBundleIdentifier;
		this.iDataType = theDataType;
	}

	/**
	 * Returns the internal identifier of this parameter bundle type.
	 *
	 * @return String The parameter bundle type identifier.
	 */
	public String getIdentifier() {
		return this.identifier;
	}

	/**
	 * Returns the data type code of the bundle's values (4 string, 5 numeric, 9 boolean).
	 *
	 * @return short The data type code.
	 */
	public short getIDataType() {
		return this.iDataType;
	}

	/**
	 * Returns the parameter bundle type for a given internal identifier.
	 *
	 * @param theIdentifier
	 *            The identifier to search for
	 *
	 * @return The desired ParameterBundleType0100
	 */
	public static ParameterBundleType0100 fromIdentifier(String theIdentifier) {
		for (ParameterBundleType0100 aType : ParameterBundleType0100.values()) {
			// equals is called on the constant's identifier, not on the argument, so a null
			// argument just fails to match and ends at the exception below.
			if (aType.getIdentifier().equals(theIdentifier)) {
				return aType;
			}
		}
		// The message carries the rejected identifier, or the text null for a null argument.
		throw new MESRuntimeException("unknown internal bundle identifier " + theIdentifier);
	}

}
