/*
 * Pairs each of the five kinds with its text form, which toString returns in place of the constant
 * name; the two string constants name subtypes and are not enum values.
 */
package com.talvaria.mes.services.batchrecord.ifc;

/**
 * The EnumDataInterpretationType reflects the corresponding DataInterpretationType from a B2MMLExtension XML
 */
public enum EnumDataInterpretationType {
	CONSTANT("Constant"), REFERENCE("Reference"), EQUATION("Equation"), EXTERNAL("External"), OTHER("Other");

	public static final String OTHER_SUBTYPE_EQUATION_WITH_EXTERNAL_REFERENCE = "EquationWithExternalReference";
	public static final String OTHER_SUBTYPE_EQUATION_WITH_RESOLVED_REFERENCE = "EquationWithResolvedReference";

	private final String dataInterpretationType;

	private EnumDataInterpretationType(final String type) {
		dataInterpretationType = type;
	}

	@Override
	public String toString() {
		// For example, CONSTANT yields "Constant", not "CONSTANT", so code that compares against
		// toString must use this text form.
		return dataInterpretationType;
	}

}
