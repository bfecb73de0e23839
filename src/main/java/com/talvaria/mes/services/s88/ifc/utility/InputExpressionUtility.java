/*
 * Builds and reads the text forms used to refer to recipe hierarchy entities and their outputs
 * inside expressions. Each name is wrapped in curly braces. OutputReferenceDescription joins up to
 * three entity names with '/' and appends the output name after a separator that encodes the
 * level: '.' for phase outputs, ':' for operation outputs and '#' for operation template outputs.
 * Its parser reverses this with one regex. A second group of static methods adds or strips a fixed
 * prefix that marks an expression as an external reference, and one method reads a boolean
 * configuration switch that defaults to true.
 */
package com.talvaria.mes.services.s88.ifc.utility;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pnuts.ext.CompositePackage;
import pnuts.lang.Context;

public final class InputExpressionUtility {

    public static final char UI_PATH_ELEMENT_SEPERATOR = '/';
    public static final String CB_OPEN = "{";
    public static final String CB_CLOSE = "}";
    public static final String PNUTS_VAR_NAME_PREFIX = "v";

    /**
     * Wraps the name without escaping, so "Mix" becomes "{Mix}"; a name that itself contains '{'
     * or '}' is not matched back by OutputReferenceDescription's regex, which excludes braces
     * inside a name.
     */
    public static String maskElementNameForExpression(String elementName) {
        return wrapVariable(elementName);
    }

    public static String maskOutputNameForExpression(String outputName) {
        return wrapVariable(outputName);
    }

    private static String wrapVariable(String variableName) {
        return CB_OPEN + variableName + CB_CLOSE;
    }

    // -- Code for parsing recipe hierarchy expressions --------------------------------------------------------------

    public static Context getPnutsContext() {
        // Each call returns a new, independent context, so variables defined while evaluating one
        // expression are not shared with other callers.
        Context pnutsContext = new Context();
        // The context's initial package is wrapped in a CompositePackage built on top of it, and
        // the context then uses that composite as its current package.
        pnutsContext.setCurrentPackage(new CompositePackage(pnutsContext.getCurrentPackage()));
        return pnutsContext;
    }

    /**
     * Immutable value for one reference to a phase or operation output, with equality over all
     * five fields; it converts to and from the braced text form.
     */
    public static class OutputReferenceDescription {

        private static final char ENTITY_SEP = '/';
        private static final String PHASE_OUTPUT_SEP = ".";
        private static final String OPERATION_OUTPUT_SEP = ":";
        private static final String OPERATION_TEMPLATE_OUTPUT_SEP = "#";
        /**
         * Up to two optional "{name}/" prefixes, then "{last}", a separator and "{output}"; for
         * "{UP1}/{OP1}/{PH1}.{Out}" the groups are UP1, OP1, PH1, "." and Out, while for
         * "{OP1}:{Out}" groups 1 and 2 are null, because group 1 can only match when group 2 also
         * matches.
         */
        private static final Pattern REGEX = Pattern.compile("(?:(?:\\{([^{}]+)\\}\\/)?\\{([^{}]+)\\}\\/)?\\{([^{}]+)\\}(\\.|\\:|#)\\{([^{}]+)\\}");
        /**
         * The group indices must stay in step with the capturing groups of REGEX, counted from the
         * left.
         */
        private static final int REGEX_GROUP_THIRD_LAST_ENTITY_NAME = 1;
        private static final int REGEX_GROUP_SECOND_LAST_ENTITY_NAME = 2;
        private static final int REGEX_GROUP_LAST_ENTITY_NAME = 3;
        private static final int REFERENCE_REGEX_GROUP_OUTPUT_SEPARATOR = 4;
        private static final int REFERENCE_REGEX_GROUP_OUTPUT_NAME = 5;

        private final String unitProcedureName;
        private final String operationName;
        private final String phaseName;
        private final String outputName;
        /**
         * Only the operation-level separator reads this flag; phase outputs are always written
         * with '.'.
         */
        private final boolean isTemplateReference;

        private OutputReferenceDescription(final String unitProcedureName, final String operationName, final String phaseName, final String outputName,
            final boolean isTemplateReference) {
            this.unitProcedureName = unitProcedureName;
            this.operationName = operationName;
            this.phaseName = phaseName;
            this.outputName = outputName;
            this.isTemplateReference = isTemplateReference;
        }

        public String getUnitProcedureName() {
            return unitProcedureName;
        }

        public String getOperationName() {
            return operationName;
        }

        public String getPhaseName() {
            return phaseName;
        }

        public String getOutputName() {
            return outputName;
        }

        /**
         * A non-empty phase name wins over the operation name; if neither is filled this throws,
         * which also makes getPersistenceRepresentation and toString throw for such a description.
         */
        public HierarchyLevel getOutputLevel() {
            if (!StringUtils.isEmpty(phaseName)) {
                return HierarchyLevel.PHASE;
            } else if (!StringUtils.isEmpty(operationName)) {
                return HierarchyLevel.OPERATION;
            }

            throw new MESRuntimeException("either phase or operation name must be filled");
        }

        public boolean isTemplateReference() {
            return isTemplateReference;
        }

        /**
         * A phase output counts as local when no operation name is given, and an operation output
         * counts as local when no unit procedure name is given, so "{PH1}.{Out}" and "{OP1}:{Out}"
         * are both local.
         */
        public boolean isLocalReference() {
            switch (getOutputLevel()) {
            case PHASE:
                return StringUtils.isEmpty(operationName);
            case OPERATION:
                return StringUtils.isEmpty(unitProcedureName);
            default:
                throw new MESRuntimeException("Unsupported output level");
            }
        }

        /**
         * Example: unit procedure UP1, operation OP1, phase PH1 and output Out give
         * "{UP1}/{OP1}/{PH1}.{Out}", while only OP1 and Out with the template flag give
         * "{OP1}#{Out}".
         */
        public String getPersistenceRepresentation() {
            StringBuilder stringRep = new StringBuilder();
            appendEntityNameIfPresent(unitProcedureName, stringRep);
            appendEntityNameIfPresent(operationName, stringRep);
            appendEntityNameIfPresent(phaseName, stringRep);

            // This runs after the entity names have been appended, but when it throws, the partly
            // built text is discarded.
            switch (getOutputLevel()) {
            case PHASE:
                stringRep.append(PHASE_OUTPUT_SEP);
                break;
            case OPERATION:
                stringRep.append(isTemplateReference ? OPERATION_TEMPLATE_OUTPUT_SEP : OPERATION_OUTPUT_SEP);
                break;
            default:
                throw new MESRuntimeException("Unsupported output level");
            }

            stringRep.append(maskOutputNameForExpression(outputName));

            return stringRep.toString();
        }

        /**
         * The '/' is written only between two present names, so an empty unit procedure name
         * produces no leading separator.
         */
        private void appendEntityNameIfPresent(String entityName, StringBuilder stringRep) {
            if (!StringUtils.isEmpty(entityName)) {
                if (stringRep.length() > 0) {
                    stringRep.append(ENTITY_SEP);
                }
                stringRep.append(maskElementNameForExpression(entityName));
            }
        }

        /**
         * isTemplateReference is left out here; equal objects still get equal hashes, because
         * equals compares that field in addition.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((unitProcedureName == null) ? 0 : unitProcedureName.hashCode());
            result = prime * result + ((operationName == null) ? 0 : operationName.hashCode());
            result = prime * result + ((phaseName == null) ? 0 : phaseName.hashCode());
            result = prime * result + ((outputName == null) ? 0 : outputName.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj == null) || (getClass() != obj.getClass())) {
                return false;
            }
            OutputReferenceDescription other = (OutputReferenceDescription) obj;

            return Objects.equals(this.unitProcedureName, other.unitProcedureName) && Objects.equals(this.operationName, other.operationName) &&
                Objects.equals(this.phaseName, other.phaseName) && Objects.equals(this.outputName, other.outputName) &&
                (this.isTemplateReference == other.isTemplateReference);
        }

        @Override
        public String toString() {
            return getPersistenceRepresentation();
        }

        /**
         * The level of the result is not stored; getOutputLevel later derives it from which names
         * are filled.
         */
        public static OutputReferenceDescription createDescriptionForOutput(HierarchyLevel outputLevel, String unitProcedureName, String operationName, String phaseName,
            String nameOfOutput, boolean isTemplateReference) {
            return new OutputReferenceDescription(unitProcedureName, operationName, phaseName, nameOfOutput, isTemplateReference);
        }

        /**
         * Null or empty input gives an immutable empty list. Otherwise every non-overlapping match
         * found anywhere in the text becomes one description, in order of appearance. Text between
         * references is ignored, so a whole expression can be passed in.
         */
        public static List<OutputReferenceDescription> parsePersistentRepresentation(String persistentOutputReferences) {

            if (StringUtils.isEmpty(persistentOutputReferences)) {
                return Collections.emptyList();
            }

            List<OutputReferenceDescription> listOfParsedOutputs = new ArrayList<>();
            Matcher regexMatcher = REGEX.matcher(persistentOutputReferences);
            while (regexMatcher.find()) {
                OutputReferenceDescription parsedRef = createOutputReferenceFromMatcher(regexMatcher);
                listOfParsedOutputs.add(parsedRef);
            }
            return listOfParsedOutputs;
        }

        private static OutputReferenceDescription createOutputReferenceFromMatcher(Matcher m) {

            String separator = m.group(REFERENCE_REGEX_GROUP_OUTPUT_SEPARATOR);
            // The regex's group 4 only admits the three separators, so one of the cases always
            // applies to a match.
            switch (separator) {
            case PHASE_OUTPUT_SEP:
                return createPhaseOutputReferenceFromMatcher(m);
            case OPERATION_OUTPUT_SEP:
                return createOperationOutputReferenceFromMatcher(m, false);
            case OPERATION_TEMPLATE_OUTPUT_SEP:
                return createOperationOutputReferenceFromMatcher(m, true);
            default:
                throw new MESRuntimeException("Unexpected output seperator " + separator);
            }
        }

        private static OutputReferenceDescription createPhaseOutputReferenceFromMatcher(Matcher m) {
            // Groups 1 to 3 map to unit procedure, operation and phase; "{OP1}/{PH1}.{Out}" gives
            // a null unit procedure, operation OP1 and phase PH1.
            return createDescriptionForPhaseOutput(m.group(REGEX_GROUP_THIRD_LAST_ENTITY_NAME), m.group(REGEX_GROUP_SECOND_LAST_ENTITY_NAME),
                m.group(REGEX_GROUP_LAST_ENTITY_NAME), m.group(REFERENCE_REGEX_GROUP_OUTPUT_NAME));
        }

        static OutputReferenceDescription createDescriptionForPhaseOutput(String unitProcedureName, String operationName, String phaseName, String outputName) {
            return createDescriptionForOutput(HierarchyLevel.PHASE, unitProcedureName, operationName, phaseName, outputName, false);
        }

        private static OutputReferenceDescription createOperationOutputReferenceFromMatcher(Matcher m, boolean isTemplateRef) {
            // Groups 2 and 3 map to unit procedure and operation, and group 1 is not read, so
            // "{A}/{B}/{C}:{Out}" yields unit procedure B and operation C and drops A.
            return createDescriptionForOperationOutput(m.group(REGEX_GROUP_SECOND_LAST_ENTITY_NAME), m.group(REGEX_GROUP_LAST_ENTITY_NAME),
                m.group(REFERENCE_REGEX_GROUP_OUTPUT_NAME), isTemplateRef);
        }

        static OutputReferenceDescription createDescriptionForOperationOutput(String unitProcedureName, String operationName, String outputName, boolean isTemplateRef) {
            // The phase name is always null here, which makes getOutputLevel report OPERATION as
            // long as the operation name is filled.
            return createDescriptionForOutput(HierarchyLevel.OPERATION, unitProcedureName, operationName, null, outputName, isTemplateRef);
        }
    }


    // -- External references ----------------------------------------------------------------------------------------

    private static final String EXTERNAL_REFERENCE_MARKER = "XT";
    /**
     * Combined with the key name below to form the full configuration key.
     */
    private static final String RECIPE_DESIGNER_CONFIG_PATH = "LibraryHolder/apps-recipeeditor-impl.jar/";
    private static final String ENABLE_UNRESOLVED_EXTERNAL_REFERENCES_CONFIG_KEY = RECIPE_DESIGNER_CONFIG_PATH + "EnableUnresolvedExternalReferencesInApprovedCBBs";
    private static final String CONFIGURATION_ITEM_DESCRIPTION = "Enable the approval of custom building blocks with unresolved external references even if the parameter is locked.";

    public static boolean isMarkedAsExternalReference(final String expression) {
        // A null expression counts as unmarked.
        return expression != null && expression.startsWith(EXTERNAL_REFERENCE_MARKER);
    }

    public static String markExternalReference(final String expressionToMark) {
        // Marking is idempotent: an already marked expression is returned unchanged rather than
        // getting a second prefix.
        if (isMarkedAsExternalReference(expressionToMark)) {
            return expressionToMark;
        }

        return EXTERNAL_REFERENCE_MARKER + expressionToMark;
    }

    public static String unmarkExternalReference(final String expressionToUnmark) {
        // Only one leading marker is removed; null and unmarked input are returned unchanged.
        if (!isMarkedAsExternalReference(expressionToUnmark)) {
            return expressionToUnmark;
        }

        return expressionToUnmark.substring(EXTERNAL_REFERENCE_MARKER.length());
    }

    public static boolean resolveExternalReferencesEnabled() {

        // Reads the switch for allowing unresolved external references in approved custom building
        // blocks. The value defaults to true when it is not configured, and the description text
        // is passed along with the key.
        return MESConfiguration.getMESConfiguration().getBoolean(ENABLE_UNRESOLVED_EXTERNAL_REFERENCES_CONFIG_KEY, true, CONFIGURATION_ITEM_DESCRIPTION);
    }
}
