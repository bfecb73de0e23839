/*
 * Infers a String result for a call taking an equipment, a status graph purpose and an optional
 * attribute selector. The class also hosts the purpose check and purpose lookup that the expiry
 * date and has-graph inferencers reuse. Each check stops early when a type is unknown or a value
 * is not available as a constant. As a result, errors are reported only for constant values that
 * are known to be wrong.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.InvalidS88GraphStatusAttributeSelectorError;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.UnknownS88StatusGraphPurposeError;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

public class FunctionTypeInferencerEquipmentGraphStatus implements IExpressionFunctionTypeInferencer {

    // @formatter:off
    public static final String STATE_ATTRIBUTE_SELECTOR_IDENTIFIER = "KEY";
    public static final String STATE_ATTRIBUTE_SELECTOR_DISPLAY_STRING = "DISPLAY";
    /**
     * Accepted values for argument 3, compared against a constant selector in
     * checkAttributeSelectorArgument.
     */
    private static final List<String> AVAILABLE_STATE_ATTRIBUTE_SELECTORS = CollectionUtility.createUnmodifiableListWithElements(
            STATE_ATTRIBUTE_SELECTOR_IDENTIFIER, STATE_ATTRIBUTE_SELECTOR_DISPLAY_STRING);
    // @formatter:on

    public static final int ARG_INDEX_EQUIPMENT = 1;
    public static final int ARG_INDEX_PURPOSE_AS_MEANING = 2;
    public static final int ARG_INDEX_ATTRIBUTE_SELECTOR = 3;

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport) {

        i_aInferenceSupport.checkArgumentHasType(ARG_INDEX_EQUIPMENT, IMESS88Equipment.class);

        checkPurposeArgument(i_aInferenceSupport, ARG_INDEX_PURPOSE_AS_MEANING);

        checkAttributeSelectorArgument(i_aInferenceSupport);

        return i_aInferenceSupport.createTypeDescriptor(String.class, true);
    }

    /**
     * Package-level so sibling inferencers can call it with their own argument index. A purpose is
     * reported only when its type is known as String, its constant value is non-null, and the
     * choice list lookup yields no element.
     */
    static void checkPurposeArgument(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport, int argIndex) {
        if (!i_aInferenceSupport.checkArgumentHasType(argIndex, String.class).isKnown()) {
            return;
        }
        // A null value ends the check without an error.
        String purposeAsMeaning = i_aInferenceSupport.getConstantArgumentValue(argIndex, String.class);
        if (purposeAsMeaning == null) {
            return;
        }
        if (getStatusGraphPurpose(purposeAsMeaning) == null) {
            i_aInferenceSupport.reportError(new UnknownS88StatusGraphPurposeError(i_aInferenceSupport.getFunctionCallTree(), argIndex,
                    purposeAsMeaning));
        }
    }

    private void checkAttributeSelectorArgument(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport) {
        // Argument 3 is optional, so with fewer than three arguments there is no selector to
        // check.
        if (i_aInferenceSupport.getArgumentCount() < 3) {
            return;
        }
        if (!i_aInferenceSupport.checkArgumentHasType(ARG_INDEX_ATTRIBUTE_SELECTOR, String.class).isKnown()) {
            return;
        }
        // Only a constant selector can be compared at inference time.
        if (!i_aInferenceSupport.checkArgumentIsConstant(ARG_INDEX_ATTRIBUTE_SELECTOR)) {
            return;
        }
        String attributeSelector = i_aInferenceSupport.getConstantArgumentValue(ARG_INDEX_ATTRIBUTE_SELECTOR, String.class);
        if (attributeSelector == null) {
            return;
        }
        // The comparison is exact and case-sensitive: "KEY" and "DISPLAY" pass, while "key" is
        // reported together with the accepted list.
        if (!AVAILABLE_STATE_ATTRIBUTE_SELECTORS.contains(attributeSelector)) {
            i_aInferenceSupport.reportError(new InvalidS88GraphStatusAttributeSelectorError(i_aInferenceSupport.getFunctionCallTree(),
                    ARG_INDEX_ATTRIBUTE_SELECTOR, attributeSelector, AVAILABLE_STATE_ATTRIBUTE_SELECTORS));
        }
    }

    /**
     * Looks up the purpose name in the "S88StatusGraphPurpose" choice list. Any RuntimeException
     * from the lookup becomes null, so callers treat a failing lookup the same as an unknown
     * purpose.
     */
    public static IMESChoiceElement getStatusGraphPurpose(String i_purposeName) {
        try {
            return MESChoiceListHelper.getChoiceElement("S88StatusGraphPurpose", i_purposeName);
        } catch (RuntimeException e) {
            return null;
        }
    }

}
