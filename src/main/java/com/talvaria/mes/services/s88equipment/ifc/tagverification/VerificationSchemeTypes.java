/*
 * Maps each of the three verification scheme kinds to the same-named constant of the generated
 * VerificationSchemeTypeType, which getXSDType returns.
 */
package com.talvaria.mes.services.s88equipment.ifc.tagverification;

import com.talvaria.mes.services.s88equipment.ifc.tagverification.generated.types.VerificationSchemeTypeType;

/**
 * Enumeration VerificationSchemeTypes
 */
public enum VerificationSchemeTypes {

	HEALTH(VerificationSchemeTypeType.HEALTH), SIMULATION(VerificationSchemeTypeType.SIMULATION), MAINTENANCE(
			VerificationSchemeTypeType.MAINTENANCE);

	/**
	 * Final and assigned once in the constructor, so each constant's mapping cannot change.
	 */
	private final VerificationSchemeTypeType xsdType;

	// constructor
	VerificationSchemeTypes(final VerificationSchemeTypeType xsdType)

	{
		this.xsdType = xsdType;
	}

	// accessor
	/**
	 * Gets xsdType in VerificationSchemeTypeType
	 */
	public VerificationSchemeTypeType getXSDType() {
		return this.xsdType;
	}
}
