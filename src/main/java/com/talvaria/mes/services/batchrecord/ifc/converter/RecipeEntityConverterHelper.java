/*
 * Builds and parses the text and id strings used for hyperlinks to runtime recipe entities. Anchor
 * text joins ancestor and entity names with a separator that contains an invisible left-to-right
 * mark, and getEntityIdentifiersFromHyperlinkAnchorText splits that text back into names, adding
 * an empty first slot. Anchor ids are ANCHOR_ plus a type prefix plus an id, built either from a
 * type name string or from the runtime type of an exception record context.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import org.apache.commons.lang3.StringUtils;

public final class RecipeEntityConverterHelper
{

    private static final String RUNTIME_UNIT_PROCEDURE_PREFIX = "RuntimeUnitProcedure_";

    private static final String OPERATION_TEMPLATE_PREFIX = "OperationTemplate_";

    private static final String RUNTIME_OPERATION_PREFIX = "RuntimeOperation_";

    private static final String RUNTIME_PHASE_PREFIX = "Phase_";

    public static final String HTML_ANCHOR_PREFIX = "ANCHOR_";

    /**
     * The U+200E left-to-right mark is invisible when rendered, so the path reads as " / " but
     * does not match a plain " / " inside a name; the string has no regex metacharacters, so split
     * matches it literally.
     */
    private static final String HIDDEN_PATH_SEPARATOR = " /\u200e ";

    private RecipeEntityConverterHelper()
    {
    }

    public static String buildRuntimeEntityHyperlinkAnchorText (final String... textStrings)
    {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;

        // Null and empty strings are skipped without adding a separator. For example, ("UP1",
        // null, "Op1", "Ph1") gives UP1, Op1 and Ph1 joined by two separators, and if every string
        // is empty the result is the empty string.
        for (String oneString : textStrings)
        {
            if (StringUtils.isEmpty(oneString))
            {
              continue;
            }

            if (!isFirst)
            {
                sb.append(HIDDEN_PATH_SEPARATOR);
            }
            sb.append(oneString);
            isFirst = false;
        }
        return sb.toString();
    }


    public static String buildPhaseHyperlinkAnchorText(final String ancestorName1, final String ancestorName2,
                                                        final String ancestorName3, final String phaseName)
    {

        return buildRuntimeEntityHyperlinkAnchorText(ancestorName1, ancestorName2, ancestorName3, phaseName);
    }

    public static String[] getEntityIdentifiersFromHyperlinkAnchorText(final String htmlAnchorPhaseText)
    {

        // String.split throws NullPointerException on null input and drops trailing empty parts.
        // Example: text with three names yields {"", name1, name2, name3}, while an empty text
        // splits into one empty part and gives two empty strings.
        String[] splittedArray = htmlAnchorPhaseText.split(HIDDEN_PATH_SEPARATOR);
        String[] combinedArray = new String[splittedArray.length + 1];
        //The first identifier is the entity description (Example: recipe name), but
        // it was not included in the AnchorPhase text
        combinedArray[0] = "";

        for (int i = 1; i < combinedArray.length; i++)
        {
            combinedArray[i] = splittedArray[i - 1];
        }
        return combinedArray;
    }

    public static String buildRuntimeEntityHyperlinkAnchor (final String phaseID,
                                                                     final String phaseTypeString)
    {
        String typeString;
        // Only these four exact, case-sensitive type names are accepted; any other value,
        // including null, throws. Example: ("42", "Phase") gives ANCHOR_Phase_42.
        if ("UnitProcedure".equals(phaseTypeString))
        {
            typeString = RUNTIME_UNIT_PROCEDURE_PREFIX;
        }
        else if ("OperationRuntimeTemplate".equals(phaseTypeString))
        {
            typeString = OPERATION_TEMPLATE_PREFIX;
        }
        else if ("Operation".equals(phaseTypeString))
        {
            typeString = RUNTIME_OPERATION_PREFIX;
        }
        else if ("Phase".equals(phaseTypeString))
        {
            typeString = RUNTIME_PHASE_PREFIX;
        }
        else
        {
            throw new MESRuntimeException("Entity type '" + phaseTypeString + "' not supported.");
        }
        return String.format("%s%s%s", HTML_ANCHOR_PREFIX, typeString, phaseID);
    }

    public static String buildPhaseHyperlinkAnchor(final String phaseIDString)
    {

        return buildRuntimeEntityHyperlinkAnchor(phaseIDString, "Phase");
    }

    /**
     * If a hyperlink anchor string of the given phase can be determined, then
     * this anchor string is returned.
     * Otherwise null.
     */
    public static String getAnchorString(final IS88ExceptionRecordContext phase)
    {
        // The checks run in this order and the first matching interface wins, so an object
        // implementing more than one gets the earlier prefix; any other context, including null,
        // yields null.
        if (phase instanceof IMESRtUnitProcedure)
        {
            return buildHyperlinkAnchor(RUNTIME_UNIT_PROCEDURE_PREFIX, phase);
        }
        if (phase instanceof IMESOperationRtTemplate)
        {
            return buildHyperlinkAnchor(OPERATION_TEMPLATE_PREFIX, phase);
        }
        if (phase instanceof IMESRtOperation)
        {
            return buildHyperlinkAnchor(RUNTIME_OPERATION_PREFIX, phase);
        }
        if (phase instanceof IMESRtPhase)
        {
            return buildHyperlinkAnchor(RUNTIME_PHASE_PREFIX, phase);
        }
        return null;
    }

    private static String buildHyperlinkAnchor(final String phaseTypeString, final IS88ExceptionRecordContext phase)
    {
        // The key is formatted with %d, so a unit procedure with key 7 gives
        // ANCHOR_RuntimeUnitProcedure_7, the same id that buildRuntimeEntityHyperlinkAnchor makes
        // from "7" and "UnitProcedure".
        return String.format("%s%s%d", HTML_ANCHOR_PREFIX, phaseTypeString, phase.getKey());
    }
}
