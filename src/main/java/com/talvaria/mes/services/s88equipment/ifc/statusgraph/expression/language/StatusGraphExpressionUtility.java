package com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class providing publicly available static methods of the expression language that are required by external consumers.
 */
public class StatusGraphExpressionUtility {
    public static final String PNUTS_VAR_NAME_PREFIX = "v";

    /**
     * For "{Temp}.{max}", group 2 is "Temp" and group 4 is "max". For "{Temp}", group 4 is null.
     * Identifiers cannot contain braces.
     */
    private static final String REFERENCE_REGEX_STR = "(\\{([^{}]+)\\})(\\.\\{([^{}]+)\\})?";
    // Group 2 represents the property type identifier; group 4 represents the attribute identifier.
    public static final Pattern REFERENCE_REGEX = Pattern.compile(REFERENCE_REGEX_STR);
    public static final int REFERENCE_REGEX_GROUP_PROPERTY_TYPE_ID = 2;
    public static final int REFERENCE_REGEX_GROUP_ATTRIBUTE_ID = 4;

    /**
     *
     * @param input
     * @return - The matcher configured for the argument.
     */
    public static Matcher createReferenceMatcher(String input) {
        return REFERENCE_REGEX.matcher(input);
    }

    /**
     *
     * @param referenceMatcher
     * @return - The reference extract from the argument matcher. The return value is unchecked.
     */
    public static PropertyTypeAttributeReference createPropertyTypeAttributeReferenceFromReferenceMatcher(Matcher referenceMatcher) {
        // The matcher must have a current successful match, otherwise group() throws
        // IllegalStateException.
        String propertyTypeIdentifier = referenceMatcher.group(REFERENCE_REGEX_GROUP_PROPERTY_TYPE_ID);
        // This is null when the ".{...}" part is absent, and the reference keeps it as null.
        String attributeIdentifier = referenceMatcher.group(REFERENCE_REGEX_GROUP_ATTRIBUTE_ID);
        return new PropertyTypeAttributeReference(propertyTypeIdentifier, attributeIdentifier);
    }

    private StatusGraphExpressionUtility() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("cannot instantiate");
    }
}
