/*
 * Reports equipment-requirement property children whose identifier is empty or ambiguous. The
 * constructor hands the parameter type and the property name "identifier" to the base class. The
 * overrides supply how to read a child's identifier, the parameter display name, and the message
 * key and message type used for ambiguity. Empty identifiers are reported one error per child,
 * under message type 0087RS.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;

public class EquipmentPropertyRequirementIdentifierCheck extends AbstractParameterChildIdentifierUniqueAndNotEmptyCheck
{
    /**
     * Message key for an ambiguous identifier, returned by getIdentifierAmbiguousErrorMsgID.
     */
    public static final String PROPERTY_REQUIREMENT_IDENTIFIER_AMBIGUOUS_MSG_ID = "propertyReqIdentifierIsAmbiguous_ErrorMsg";

    /**
     * Message type for an ambiguous identifier, kept separate from the 0087RS type used for empty
     * identifiers.
     */
    public static final String PROPERTY_REQUIREMENT_IDENTIFIER_AMBIGUOUS_CHECK_MESSAGE_TYPE = "0086RS";

    public EquipmentPropertyRequirementIdentifierCheck()
    {
        super(ParameterType.EQUIPMENT_REQUIREMENT, "identifier");
    }

    @Override
    protected void reportChildrenWithEmptyIdentifier(final Collection<IParameterChild> childrenWithIdentifier)
    {
        for (IParameterChild child : childrenWithIdentifier)
        {
            // The cast requires each child passed in to be an IEquipmentPropertyReqChildParameter;
            // any other child kind throws ClassCastException.
            reportChildWithEmptyIdentifier((IEquipmentPropertyReqChildParameter)child);
        }
    }

    private void reportChildWithEmptyIdentifier(final IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter child)
    {
        final IRecipeElement parentElement = child.getParentElement();
        // Uses the same display-name helper as getParameterDisplayName below, so empty and
        // ambiguous messages name the parameter the same way.
        final String parameterDisplayName =
                EquipmentRuleExpressionCheck.getParameterDisplayName(child.getParentParameter());
        final String errorMessage =
                getLocalizedMessage("propertyReqIdentifierIsEmpty_ErrorMsg", new Object[] { parentElement.getName(), parameterDisplayName });
        // Adds one error per child at the child itself, with type 0087RS.
        addParameterChildRelatedError(errorMessage, "0087RS", child, null);
    }

    @Override
    protected String getIdentifierOfChild(IParameterChild parameterChildWithIdentifier)
    {
        return ((IEquipmentPropertyReqChildParameter)parameterChildWithIdentifier).getIdentifier();
    }

    @Override
    protected String getParameterDisplayName(IHierarchicalParameter parameter)
    {
        return EquipmentRuleExpressionCheck.getParameterDisplayName(parameter);
    }

    @Override
    protected String getIdentifierAmbiguousErrorMsgID()
    {
        return PROPERTY_REQUIREMENT_IDENTIFIER_AMBIGUOUS_MSG_ID;
    }

    @Override
    protected String getCheckMessageTypeIdentifierAmbiguous()
    {
        return PROPERTY_REQUIREMENT_IDENTIFIER_AMBIGUOUS_CHECK_MESSAGE_TYPE;
    }

}
