package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.InvalidFSMStatusAttributeSelectorError;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyTypeFilter;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMEquipmentPropertyType;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for general utility methods which should only be called from function type inferencer instances defined
 * in this package.
 */
public class FunctionTypeInferencerHelper
{
    /**
     * Only static methods; not meant to be instantiated.
     */
    private FunctionTypeInferencerHelper()
    {
    }

    /**
     * Determines whether the given argument is valid to be used as an attribute selector. <br>
     * The checks stop at the first problem found.
     * 
     * @param funcSupport
     *            Function type inferencer support.
     * @param argIndexAttributeSelector
     *            Argument index of the attribute selector in the function's parameter list.
     * @param availableStateAttributeSelectors
     *            List of strings available as attribute selectors; needed to verify that the given argument contains a
     *            valid attribute of the equipment property type.
     * @return True if the argument is a valid attribute selector, or the argument is missing altogether; false if there
     *         was a problem.
     */
    public static boolean checkAttributeSelectorArgument(final IExpressionFunctionTypeInferenceSupport funcSupport,
            final int argIndexAttributeSelector,
            final List<String> availableStateAttributeSelectors)
    {
        // Argument indexes are 1-based, so the argument is present when the count reaches its
        // index. For example, index 4 needs at least 4 arguments. An absent optional selector
        // counts as valid.
        final boolean argIsPresent = funcSupport.getArgumentCount() >= argIndexAttributeSelector;
        if (!argIsPresent)
        {
            return true;
        }

        // A wrong type is reported by the type check itself; this method only returns false and
        // adds no second error.
        final boolean hasTypeStringIsKnownType = funcSupport.checkArgumentHasType(argIndexAttributeSelector, String.class).isKnown();
        if (!hasTypeStringIsKnownType)
        {
            return false;
        }

        final boolean argumentIsConstant = funcSupport.checkArgumentIsConstant(argIndexAttributeSelector);
        if (!argumentIsConstant)
        {
            return false;
        }

        final String attributeSelector = funcSupport.getConstantArgumentValue(argIndexAttributeSelector, String.class);
        // A missing constant value gives false without an error from this method.
        if (attributeSelector == null)
        {
            return false;
        }

        // List.contains compares with String.equals, so the match is exact and case-sensitive.
        final boolean attributeSelectorArgIsValid = availableStateAttributeSelectors.contains(attributeSelector);
        if (!attributeSelectorArgIsValid)
        {
            funcSupport.reportError(new InvalidFSMStatusAttributeSelectorError(
                    funcSupport.getFunctionCallTree(),
                    argIndexAttributeSelector,
                    attributeSelector,
                    availableStateAttributeSelectors));
            return false;
        }

        else
        {
            return true;
        }
    }

    /**
     * Based on the provided name of an equipment property type, retrieves the corresponding object.
     * 
     * @param propertyTypeName
     *            Name of the equipment property type of interest.
     * @return The retrieved property type object, or null if it could not be found.
     */
    public static IMESEquipmentPropertyType getPropertyType(final String propertyTypeName)
    {
        // Retrieve the equipment property type by name.
        final IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
        final IMESEquipmentPropertyType propertyType = s88EquipmentService.loadEquipmentPropertyTypeByIdentifier(propertyTypeName);
        return propertyType;
    }

    /**
     * Determines whether the given property represents a FSM-based property type. Do not invoke with null!
     * 
     * @param propertyType
     *            Property type to evaluate.
     * @return True if it is of technical type 'FSM', false otherwise.
     */
    public static boolean isFSMPropertyType(final IMESEquipmentPropertyType propertyType)
    {
        // Decided by the class of the technical property type. A null argument throws
        // NullPointerException here.
        return propertyType.getTechnicalEquipmentPropertyType() instanceof FSMEquipmentPropertyType;
    }

    /**
     * Determines all FSM property types and returns their names as a formatted string.
     * 
     * @return Comma separated list of FSM-based property types.
     */
    public static String getFSMPropertyTypes()
    {
        final List<String> propertyTypeNames = new ArrayList<>();
        final IS88EquipmentService s88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
        final IMESEquipmentPropertyTypeFilter propertyTypeFilter = s88EquipmentService.createEquipmentPropertyTypeFilter();

        try
        {
            // The checked DatasweepException is wrapped in an unchecked MESRuntimeException so
            // callers need no throws clause.
            propertyTypeFilter.forTechnicalTypeEqualTo(EnumEqmPropertyTechnicalType.FLEXIBLE_STATE_MODEL.longValue());
        }
        catch (final DatasweepException exc)
        {
            throw new MESRuntimeException("Error when filtering EQM property types for technical type 'FSM'", exc);
        }

        // Loads every FSM property type from the service on each call, so callers that need the
        // list repeatedly should cache the returned string.
        for (final IMESEquipmentPropertyType propertyType : propertyTypeFilter.getFilteredObjects())
        {
            propertyTypeNames.add(propertyType.getIdentifier());
        }

        return StringUtilsEx.buildCommaSeparatedListForUI(propertyTypeNames);
    }
}
