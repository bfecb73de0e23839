package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.EquipmentFSMStatusNotFoundError;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.EquipmentPropertyTypeNotFoundError;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.NoFSMPropertyTypeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements type inference for the timestamp of the last equipment state transition.
 */
public class FunctionTypeInferencerLastEqTransitionTimestamp implements IExpressionFunctionTypeInferencer
{
    /**
     * Values allowed for the attribute selector argument. "KEY" compares states by name;
     * "DISPLAY", or no selector at all, compares by localized name.
     */
    public static final String STATE_ATTRIBUTE_SELECTOR_NON_LOCALIZED_NAME = "KEY";
    public static final String STATE_ATTRIBUTE_SELECTOR_LOCALIZED_NAME = "DISPLAY";

    private static final List<String> AVAILABLE_STATE_ATTRIBUTE_SELECTORS = CollectionUtility.createUnmodifiableListWithElements(
            STATE_ATTRIBUTE_SELECTOR_NON_LOCALIZED_NAME,
            STATE_ATTRIBUTE_SELECTOR_LOCALIZED_NAME);

    private static final int ARG_INDEX_EQUIPMENT = 1;
    private static final int ARG_INDEX_PROPERTY_TYPE = 2;
    private static final int ARG_INDEX_STATE_NAME = 3;
    private static final int ARG_INDEX_ATTRIBUTE_SELECTOR = 4;

    /** List of names for FSM property types. */
    private String availableFSMPropertyTypes;

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(final IExpressionFunctionTypeInferenceSupport funcSupport)
    {
        // The result is always Time, whatever errors are found. The checks below only add errors,
        // so the expression keeps a known type.
        final IExpressionTypeDescriptor resultType = funcSupport.createTypeDescriptor(Time.class, true);

        funcSupport.checkArgumentHasType(ARG_INDEX_EQUIPMENT, IMESS88Equipment.class);
        funcSupport.checkArgumentHasType(ARG_INDEX_PROPERTY_TYPE, String.class);
        funcSupport.checkArgumentHasType(ARG_INDEX_STATE_NAME, String.class);
        // The selector is checked before the early returns below. Its outcome later decides
        // whether the state name is validated.
        final boolean hasValidStateSelector = FunctionTypeInferencerHelper.checkAttributeSelectorArgument(
                funcSupport,
                ARG_INDEX_ATTRIBUTE_SELECTOR,
                AVAILABLE_STATE_ATTRIBUTE_SELECTORS);

        // Both checks run up front, so the state argument is checked even when the property type
        // is not constant.
        final boolean propertyTypeArgumentConstant = funcSupport.checkArgumentIsConstant(ARG_INDEX_PROPERTY_TYPE);
        final boolean stateArgumentConstant = funcSupport.checkArgumentIsConstant(ARG_INDEX_STATE_NAME);

        // Without a constant property type name there is nothing to look up.
        if (!propertyTypeArgumentConstant)
        {
            return resultType;
        }

        final String propertyTypeName = funcSupport.getConstantArgumentValue(ARG_INDEX_PROPERTY_TYPE, String.class);
        final IMESEquipmentPropertyType propertyType = FunctionTypeInferencerHelper.getPropertyType(propertyTypeName);
        if (propertyType == null)
        {
            funcSupport.reportError(new EquipmentPropertyTypeNotFoundError(
                    funcSupport.getFunctionCallTree(),
                    ARG_INDEX_PROPERTY_TYPE,
                    propertyTypeName));
            return resultType;
        }

        // Check whether the property type is FSM based; otherwise it is not usable here.
        final boolean isPropertyTypeFSMBased = FunctionTypeInferencerHelper.isFSMPropertyType(propertyType);
        if (!isPropertyTypeFSMBased)
        {
            // The list of valid FSM property types is built on first use and cached in this
            // instance.
            funcSupport.reportError(new NoFSMPropertyTypeError(
                    funcSupport.getFunctionCallTree(),
                    ARG_INDEX_PROPERTY_TYPE,
                    propertyTypeName,
                    getFSMPropertyTypes()));
            return resultType;
        }

        // Only if both the 'state name' and 'attribute selector' params have already been validated,
        // we can continue evaluating the 'state name' contents; otherwise this does not provide any
        // value to the UI user, and so we are better off not trying to identify further potential errors.
        if (!hasValidStateSelector || !stateArgumentConstant)
        {
            // State lookup is skipped unless the selector is valid and the state is constant,
            // because the selector decides which state attribute to compare.
            return resultType;
        }

        // We have already validated that the property type is FSM based, so we are on safe grounds
        // to use the appropriate access methods.
        final String state = funcSupport.getConstantArgumentValue(ARG_INDEX_STATE_NAME, String.class);
        // Any mismatch is only reported as an error; the result type stays Time.
        checkStateExistInPropertyType(funcSupport, propertyType, state);

        return resultType;
    }

    /**
     * Determine whether the given state is part of the definition of the given property type. If not, an error is
     * reported.
     *
     * @param funcSupport
     *            Function type inferencer support.
     * @param propertyType
     *            Property type to check for the given state.
     * @param state
     *            State to check whether it is in the property type's state list.
     */
    private void checkStateExistInPropertyType(final IExpressionFunctionTypeInferenceSupport funcSupport,
            final IMESEquipmentPropertyType propertyType,
            final String state)
    {
        // Determine whether to use the state's key or localized name when validating; default is localized name.
        final int argCount = funcSupport.getArgumentCount();
        // The selector is already known to be a valid constant, because the caller only gets here
        // when it passed validation. Any value other than "KEY" keeps the localized name.
        boolean useLocalizedName = true;
        if (argCount >= ARG_INDEX_ATTRIBUTE_SELECTOR)
        {
            final String arg = funcSupport.getConstantArgumentValue(ARG_INDEX_ATTRIBUTE_SELECTOR, String.class);
            if (STATE_ATTRIBUTE_SELECTOR_NON_LOCALIZED_NAME.equals(arg))
            {
                useLocalizedName = false;
            }
        }

        // Iterate over the states of the automatic FSM, and see whether there is a match.
        final FlexibleStateModel fsm = propertyType.getAutomaticFSM();
        // A property type accepted as FSM-based must have an automatic FSM. If it has none, an
        // exception is thrown instead of an expression error being reported.
        if (fsm == null)
        {
            throw new IllegalStateException("No automatic for FSM property type: " + propertyType.getIdentifier());
        }
        if (useLocalizedName)
        {
            // Names are collected while scanning. The list is complete only when no state matches,
            // which is the only case in which it is used.
            final List<State> states = fsm.getStates();
            final List<String> availableStates = new ArrayList<>(); // NOSONAR new list must be generated for specific case
            for (final State s : states)
            {
                final String cmpState = s.getLocalizedName();
                if (cmpState.equals(state))
                {
                    return;
                }
                availableStates.add(cmpState);
            }
            funcSupport.reportError(new EquipmentFSMStatusNotFoundError(
                    funcSupport.getFunctionCallTree(),
                    ARG_INDEX_STATE_NAME,
                    state,
                    StringUtilsEx.buildCommaSeparatedListForUI(availableStates)));
        }
        else
        {
            final List<State> availableStates = fsm.getStates();
            // Key comparison uses State.getName, and the error lists names rather than localized
            // names.
            if (availableStates.stream().anyMatch(s -> s.getName().equals(state)))
            {
                return;
            }
            funcSupport.reportError(new EquipmentFSMStatusNotFoundError(
                    funcSupport.getFunctionCallTree(),
                    ARG_INDEX_STATE_NAME,
                    state,
                    StringUtilsEx.buildCommaSeparatedListForUI(CollectionUtility.map(availableStates, s -> s.getName()))));
        }

    }

    /**
     * Returns the FSM property types.
     *
     * @return Comma separated names of all FSM-based property types.
     */
    private String getFSMPropertyTypes()
    {
        // Computed once per inferencer instance. Property types added later are not reflected
        // while this instance is in use.
        if (availableFSMPropertyTypes == null)
        {
            availableFSMPropertyTypes = FunctionTypeInferencerHelper.getFSMPropertyTypes();
        }
        return availableFSMPropertyTypes;
    }
}
