/*
 * Provides helper methods that a batch report design calls while it renders. It sorts
 * table-of-contents headings by dotted chapter numbers, and builds TOC names and hyperlink
 * anchors. It also formats a phase's periphery line and classifies B2MML recipe elements by type.
 * It turns process parameters into instruction table rows and produces localized order-change
 * signature lines. Most methods take a recipe element or the batch record wrapper and hand the
 * work to report, recipe, configuration or inventory helpers.
 */
package com.talvaria.mes.apps.order.ifc.report;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfigurationHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.printing.ReportScriptletBase;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.batchrecord.ifc.converter.RecipeEntityConverterHelper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.ReportServiceHelper;
import com.talvaria.mes.services.inventory.ifc.ITargetBatchBarcodeParser;
import com.talvaria.mes.services.s88.ifc.processparameter.MESParamInstructionLinkHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.ValueStringType;
import org.mesa.xml.b2MMLV0600AllExtensions.PrivilegeUsageType;

public class BatchReportScriptlet extends ReportScriptletBase {

    private static final Log LOGGER = LogFactory.getLog(BatchReportScriptlet.class);

    /**
     * String.split takes a regex, so the separator is escaped with a backslash wherever it is used
     * for splitting.
     */
    public static final String STRING_CHAPTER_SEPARATOR = ".";
    /**
     * These are the value-string names that map onto the five InstructionTableRow columns. Values
     * with any other name are ignored.
     */
    public static final String PARAMETER_COLUMN_1 = "column1";
    public static final String PARAMETER_COLUMN_2 = "column2";
    public static final String PARAMETER_COLUMN_3 = "column3";
    public static final String PARAMETER_COLUMN_4 = "column4";
    public static final String PARAMETER_COLUMN_5 = "column5";

    @Override
    protected void sortHeadings(final List<ReportScriptletBase.HeadingBean> headings) {

        // Duplicate chapter numbers abort the sort with an exception rather than leaving the two
        // headings in arbitrary order.
        Collections.sort(headings, (final HeadingBean bean1, final HeadingBean bean2) -> {
            final int result = compareChapters(bean1.getChapterNumber(), bean2.getChapterNumber());

            if (result != 0) {
                return result;
            } else {
                final String errorMsg = "Headings <" + bean1 + "> and <" + bean2 +
                                        ">" + "both have the same chapter number" + "'" + bean1.getChapterNumber() + "' ==> cannot be the case";
                throw new MESRuntimeException(errorMsg);
            }
        });
    }

    /**
     * Compares dotted chapter numbers as integers, one level at a time. For "2.10" against "2.9",
     * the first levels are both 2, so the method recurses on "10" and "9" and returns positive. A
     * parent sorts before its sub-chapters: "3" against "3.1" splits into one part and two parts,
     * giving -1. A level that is not an integer makes Integer.valueOf throw.
     */
    private int compareChapters(final String chap1, final String chap2) {

        if (StringUtils.isEmpty(chap1) || StringUtils.isEmpty(chap2)) {
            throw new MESRuntimeException("One or both chapters are empty");
        }

        final String[] chapter1Parts = chap1.concat(STRING_CHAPTER_SEPARATOR).split("\\" + STRING_CHAPTER_SEPARATOR);
        final String[] chapter2Parts = chap2.concat(STRING_CHAPTER_SEPARATOR).split("\\" + STRING_CHAPTER_SEPARATOR);

        final int result = Integer.valueOf(chapter1Parts[0]).compareTo(Integer.valueOf(chapter2Parts[0]));
        if (result != 0) {
            return result;
        } else {
            if ((chapter1Parts.length == 1) || (chapter2Parts.length == 1)) {
                if ((chapter1Parts.length == 1) && (chapter2Parts.length == 1)) {
                    return 0;
                } else {
                    return chapter1Parts.length < chapter2Parts.length ? -1 : 1;
                }
            } else {
                // Drops the first level and recurses on the rest. Both strings are known here to
                // contain a separator.
                final String newChap1 = chap1.substring(chap1.indexOf(".") + 1);
                final String newChap2 = chap2.substring(chap2.indexOf(".") + 1);
                return compareChapters(newChap1, newChap2);
            }
        }
    }

    /**
     * The four names are passed in fixed order: procedure, unit procedure, operation, phase.
     */
    public String buildTOCPhaseName(final String procName,
                                    final String unitProcName,
                                    final String operationName,
                                    final String phaseName) {
        return ReportServiceHelper.buildTOCPhaseName(new String[] { procName, unitProcName, operationName, phaseName });
    }

    public String buildRuntimeEntityAnchorString(final String procName,
                                                 final String unitProcName,
                                                 final String operationName,
                                                 final String phaseName) {
        return RecipeEntityConverterHelper.buildPhaseHyperlinkAnchorText(procName, unitProcName, operationName, phaseName);
    }

    /**
     * Gives the same result as buildRuntimeEntityAnchorString for the same names.
     */
    public String buildPhaseAnchorString(final String procName,
                                         final String unitProcName,
                                         final String operationName,
                                         final String phaseName) {
        return buildRuntimeEntityAnchorString(procName, unitProcName, operationName, phaseName);
    }


    public String buildPhasePeripheryString(final IBatchProductionRecordDocumentWrapper batchRecordWrapper,
                                            final RecipeElementType currentPhase,
                                            final String formatString) {
        // With the default format, work center WC1, station A1, device D1, performer u1 and that
        // user's last name produce "WC1 / A1 / D1 - <last name> (u1)". A caller's format gets the
        // same five arguments in the same order.
        final String validFormatString = StringUtils.defaultString(formatString, "%s / %s / %s - %s (%s)");

        final String wc = getWorkcenterNameOfPhase(batchRecordWrapper, currentPhase);
        final String s88Area = currentPhase.getStation();
        final String controlModule = currentPhase.getDevice();
        final String userId = currentPhase.getPerformer();
        // The user looked up for the performer is dereferenced directly, so the performer id has
        // to resolve to a user.
        final String lastName = getUser(userId).getLastName();
        return String.format(validFormatString, wc, s88Area, controlModule, lastName, userId);
    }


    /**
     * Returns the localized sequential-signature header as soon as any parameter carries a
     * signature used for sequential phase completion. Otherwise it returns null, which leaves the
     * header empty.
     */
    public String getSignatureHeaderText(final RecipeElementType currentPhase) {
        for (final BatchParameterType batchParameter : currentPhase.getParameterList()) {
            if ((null != batchParameter.getSignatureParameter()) && (PrivilegeUsageType.SEQUENTIAL_PHASE_COMPLETION == batchParameter.getSignatureParameter().getUsage())) {
                return I18NHelper.getUIMessage("sequentialSignatureHeader_Label");
            }
        }
        return null;
    }

    /**
     * The phase's own work center wins. When it is null or empty, the method uses the work center
     * of the operation that contains the phase, found by phase ID.
     */
    public String getWorkcenterNameOfPhase(final IBatchProductionRecordDocumentWrapper batchRecordWrapper,
                                           final RecipeElementType currentPhase) {
        String wcName = currentPhase.getWorkcenter();
        if (StringUtils.isEmpty(wcName)) {
            final RecipeElementType containingOperation = batchRecordWrapper.getOperationByPhaseID(currentPhase.getID().getStringValue());
            wcName = containingOperation.getWorkcenter();
        }
        return wcName;
    }

    public String buildRuntimeEntityAnchor(final String id, final String type) {
        return RecipeEntityConverterHelper.buildRuntimeEntityHyperlinkAnchor(id, type);
    }

    public String buildPhaseAnchor(final String phaseID) {
        return RecipeEntityConverterHelper.buildPhaseHyperlinkAnchor(phaseID);
    }

    public User getUser(final String id) {
        return PCContext.getFunctions().getUser(id);
    }

    /**
     * The type checks compare the element type's string value exactly, so the match is
     * case-sensitive.
     */
    public boolean isProcedure(final RecipeElementType runtimeRecipeElement) {
        return isRecipeElementType(runtimeRecipeElement, "Procedure");
    }

    public boolean isUnitProcedure(final RecipeElementType runtimeRecipeElement) {
        return isRecipeElementType(runtimeRecipeElement, "UnitProcedure");

    }

    public boolean isOperation(final RecipeElementType runtimeRecipeElement) {
        return isRecipeElementType(runtimeRecipeElement, "Operation");

    }

    /**
     * Plain operations and operation runs are both of type "Operation". Only runs have a runtime
     * template reference set.
     */
    public boolean isRegularOperation(final RecipeElementType runtimeRecipeElement) {
        return isOperation(runtimeRecipeElement) && !(runtimeRecipeElement.isSetOperationRuntimeTemplateReference());
    }

    public boolean isOperationRun(final RecipeElementType runtimeRecipeElement) {
        return isOperation(runtimeRecipeElement) && runtimeRecipeElement.isSetOperationRuntimeTemplateReference();
    }

    public boolean isOperationTemplate(final RecipeElementType runtimeRecipeElement) {
        return isRecipeElementType(runtimeRecipeElement, "Other", "OperationRuntimeTemplate");
    }

    public boolean isPhase(final RecipeElementType runtimeRecipeElement) {
        return isRecipeElementType(runtimeRecipeElement, "Phase");
    }

    private boolean isRecipeElementType(final RecipeElementType runtimeRecipeElement, final String expectedRecipeElementType) {
        return runtimeRecipeElement.getRecipeElementType().getStringValue().equals(expectedRecipeElementType);
    }

    private boolean isRecipeElementType(final RecipeElementType runtimeRecipeElement,
                                        final String expectedRecipeElementType,
                                        final String expectedRecipeElementSubType) {
        // The && short-circuits, so the sub-type value is read only when the main type already
        // matches.
        return isRecipeElementType(runtimeRecipeElement, expectedRecipeElementType)
               && isRecipeElementSubType(runtimeRecipeElement, expectedRecipeElementSubType);
    }

    private boolean isRecipeElementSubType(final RecipeElementType runtimeRecipeElement,
                                           final String expectedRecipeElementSubType) {
        return runtimeRecipeElement.getRecipeElementType().getOtherValue().equals(expectedRecipeElementSubType);
    }


    public String getTargetBatchBarcode(final String batchIdentifier, final String partNumber) {

        // A new parser is obtained from the service factory on each call.
        final ITargetBatchBarcodeParser barcodeParser =
            ServiceFactory.newMESObject(ITargetBatchBarcodeParser.class);

        return barcodeParser.generateBarcodeString(batchIdentifier, partNumber);
    }

    public static boolean isInstructionTextExtensionEnabled() {
        return MESConfigurationHelper.isInstructionTextExtensionEnabled();
    }

    /**
     * Logs a warning on every call. It finds the parameters by phase ID, whereas the overload
     * below takes the phase element itself.
     */
    @Deprecated
    public static List<InstructionTableRow> getInstructionTexts(final IBatchProductionRecordDocumentWrapper batchRecordWrapper, final String currentPhaseID, final String instructionsParam) {
        LOGGER.warn("Called deprecated method 'BatchReportScriptlet.getInstructionTexts(IBatchProductionRecordDocumentWrapper, String, String)' in report design or in scriptlet");
        final List<BatchParameterType> instructions = batchRecordWrapper.getSlaveProcessParameters(currentPhaseID, instructionsParam);
        return getInstructionTexts(instructions);
    }

    public static List<InstructionTableRow> getInstructionTexts(final IBatchProductionRecordDocumentWrapper batchRecordWrapper, final RecipeElementType currentPhase, final String instructionsParam) {
        final List<BatchParameterType> instructions = batchRecordWrapper.getSlaveProcessParameters(currentPhase, instructionsParam);
        return getInstructionTexts(instructions);
    }


    /**
     * Builds exactly one row per parameter, in the order of the parameters. A parameter whose
     * values include column1 "Mix", column3 "5 min" and another named "foo" yields the row (Mix,
     * null, 5 min, null, null). If a column name appears twice, the later value overwrites the
     * earlier one. A parameter with no matching names still adds a row with all columns null.
     */
    public static List<InstructionTableRow> getInstructionTexts(final List<BatchParameterType> processParameters) {

        final List<InstructionTableRow> txt = new ArrayList<>();

        // Iterate over the parameters
        for (final BatchParameterType parameter : processParameters) {

            // Create an instruction row
            final InstructionTableRow row = new InstructionTableRow();

            // Iterate over all value lists
            for (final BatchValueType batchValue : parameter.getValueList()) {

                // Get the string values
                for (final ValueStringType valueString : batchValue.getValueStringList()) {

                    // Extract name and string value
                    final String name = valueString.getName();
                    final String value = valueString.getStringValue();

                    // According to name value set the row's content
                    if (PARAMETER_COLUMN_1.equals(name)) {
                        row.setColumn1(value);
                    } else if (PARAMETER_COLUMN_2.equals(name)) {
                        row.setColumn2(value);
                    } else if (PARAMETER_COLUMN_3.equals(name)) {
                        row.setColumn3(value);
                    } else if (PARAMETER_COLUMN_4.equals(name)) {
                        row.setColumn4(value);
                    } else if (PARAMETER_COLUMN_5.equals(name)) {
                        row.setColumn5(value);
                    }
                }
            }

            // Add the instruction row
            txt.add(row);
        }


        return txt;
    }

    /**
     * Maps each parameter's trimmed link-text placeholder to its linkUrl, with a missing URL
     * mapped to "". Parameters with a blank linkText are skipped, and when two share a text the
     * first one is kept. The placeholders in the instruction text are then replaced with hrefs,
     * and the result is returned as column1 of a single fixed-size row list.
     */
    public static List<InstructionTableRow> getInstructionLinkText(final String instructionText,
                                                                   final List<BatchParameterType> instructionLinkParams) {

        final InstructionTableRow row = new InstructionTableRow();
        final Map<String, String> htmlTextToLinkUrlMap =
            instructionLinkParams
                .stream()
                .filter(batchParam ->
                    !StringUtils.isBlank(getParameterAttributeStringValue(batchParam, "linkText")))
                .collect(Collectors.toMap(batchParam ->
                        MESParamInstructionLinkHelper.extractTrimmedTextFromPlaceholder(
                            getParameterAttributeStringValue(batchParam, "linkText")),
                    batchParam ->
                        StringUtils.defaultString(getParameterAttributeStringValue(batchParam, "linkUrl")),
                    (p1, p2) -> p1));
        final String replacedInstructionText =
            MESParamInstructionLinkHelper.replacePlaceholdersWithHrefs(instructionText, htmlTextToLinkUrlMap, true);
        row.setColumn1(replacedInstructionText);
        return Arrays.asList(row);
    }

    /**
     * Returns the first value string named attributeName across all of the parameter's value
     * lists. It returns "" when the name is blank or no value matches, so callers never receive
     * null.
     */
    private static String getParameterAttributeStringValue(final BatchParameterType batchParameter,
                                                           final String attributeName)
    {
        if (StringUtils.isBlank(attributeName)) {
            return "";
        }

        return batchParameter.getValueList().stream()
            .flatMap(valueList -> valueList.getValueStringList().stream())
            .filter(valueStr -> attributeName.equals(valueStr.getName()))
            .findFirst().map(XmlAnySimpleType::getStringValue).orElse("");
    }

    /**
     * The logged-in variant and the signature variant use different message keys from the
     * PS-BatchReport bundle, and each argument passes through StringUtilsEx.stringOrDashes first.
     */
    public String getOrderChangeSignatureLine1(final String signer, final boolean isLoggedinUser) {
        if (isLoggedinUser) {
            return I18nMessageUtility.getLocalizedMessage("PS-BatchReport", "orderChangeLoggedinUserLine1",
                new String[] { StringUtilsEx.stringOrDashes(signer) });
        } else {
            return I18nMessageUtility.getLocalizedMessage("PS-BatchReport", "orderChangeSignatureLine1",
                new String[] { StringUtilsEx.stringOrDashes(signer) });
        }
    }

    public String getOrderChangeSignatureLine2(final String signatureDate, final String reason,
                                               final boolean isLoggedinUser) {
        // Only the signature variant passes the reason to its message. The logged-in variant
        // passes just the date.
        if (isLoggedinUser) {
            return I18nMessageUtility.getLocalizedMessage("PS-BatchReport", "orderChangeLoggedinUserLine2",
                new String[] { StringUtilsEx.stringOrDashes(signatureDate) });
        } else {
            return I18nMessageUtility.getLocalizedMessage("PS-BatchReport", "orderChangeSignatureLine2",
                new String[] { StringUtilsEx.stringOrDashes(signatureDate),
                               StringUtilsEx.stringOrDashes(reason) });
        }
    }

    public String getOrderChangeSignatureLine3(final String comment) {
        return I18nMessageUtility.getLocalizedMessage("PS-BatchReport", "orderChangeSignatureLine3",
            new String[] { StringUtilsEx.stringOrDashes(comment) });
    }

    /**
     * Holds one row of an instruction table for the report. Columns that are never set stay null.
     */
    public static class InstructionTableRow {

        private String column1;
        private String column2;
        private String column3;
        private String column4;
        private String column5;

        public String getColumn1() {
            return this.column1;
        }

        public String getColumn2() {
            return this.column2;
        }

        public String getColumn3() {
            return this.column3;
        }

        public String getColumn4() {
            return this.column4;
        }

        public String getColumn5() {
            return this.column5;
        }

        public void setColumn1(final String column) {
            this.column1 = column;
        }

        public void setColumn2(final String column) {
            this.column2 = column;
        }

        public void setColumn3(final String column) {
            this.column3 = column;
        }

        public void setColumn4(final String column) {
            this.column4 = column;
        }

        public void setColumn5(final String column) {
            this.column5 = column;
        }

    }

    /**
     * Counts the wrapper's events of type "Phase" that refer to the given phase ID.
     */
    public Integer countOfExceptions(final IBatchProductionRecordDocumentWrapper batchRecordWrapper, final String currentPhaseID) {
        return batchRecordWrapper.getNumberOfEventsByProcElementRefAndType(currentPhaseID, "Phase");
    }
}
