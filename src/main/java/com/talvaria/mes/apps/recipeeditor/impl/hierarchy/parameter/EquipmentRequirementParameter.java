/*
 * Wraps an equipment requirement parameter whose children are property requirements, and gives
 * each child a unique identifier when it is added. Identifiers are checked against a set rebuilt
 * from the current requirement list and made unique through UniqueNameProvider, capped at 80
 * characters. The base wrapper keeps child wrappers in step with the list named by
 * getChildrenListPropertyName, and it creates a wrapper through wrapS88Child only for a
 * requirement it has not wrapped yet. translateExpressions turns each stored equipment rule
 * expression into its translated form and aborts with an exception on the first one that fails.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForEquipmentRule;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ConditionalRuleToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.UniqueNameProvider;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.ExpressionTranslationResult;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementation of IEquipmentRequirementParameter wrapping an access object for an IMESEquipmentReqParameter.
 */
public class EquipmentRequirementParameter
    extends HierarchicalParameterWrapper<IMESEquipmentReqParameter, IMESEquipmentPropertyReq<?>>
                                    implements IEquipmentRequirementParameter
{
    public EquipmentRequirementParameter(final IMESEquipmentReqParameter parameter, final IRecipeElement parent)
    {
        super(parameter, parent);
    }

    @Override
    public ParameterType getType()
    {
        return ParameterType.EQUIPMENT_REQUIREMENT;
    }

    @Override
    public ParameterType.ParameterSubType getSubType()
    {
        return ParameterType.ParameterSubType.NONE;
    }

    @Override
    public IMESS88EquipmentClass getEquipmentClass()
    {
        return getInstance().getS88EquipmentClass();
    }

    public IMESS88Equipment getEquipment()
    {
        return getInstance().getS88Equipment();
    }

    @Override
    public List<IMESEquipmentPropertyReq<?>> getPropertyRequirements()
    {
        // The base wrapper also reads this list as its S88 children, so the list order sets the
        // order of the child wrappers.
        return getInstance().getPropertyRequirements();
    }

    @Override
    public boolean hasPropertyRequirementOfType(final IMESEquipmentPropertyType<?> propertyType)
    {
        return getInstance().hasPropertyRequirementOfType(propertyType);
    }

    @Override
    public boolean hasPropertyOfTypeInParent(final IMESEquipmentPropertyType<?> propertyType)
    {
        return getInstance().hasPropertyOfTypeInParent(propertyType);
    }

    @Override
    public void addPropertyRequirement(final IMESEquipmentPropertyType<?> propertyType)
    {
        final String identifier = propertyType.getIdentifier();
        // The property type's identifier is kept when no current requirement uses it; for example,
        // adding a type whose identifier is already taken sends that identifier to the name
        // provider together with the set of taken names.
        final String uniqueIdentifier = createExistingIdentifiers().contains(identifier) ? createUniqueIdentifier(identifier) : identifier;
        // The set of taken names is built before the add, so the new requirement's own default
        // identifier is not counted against it.
        getInstance().addPropertyRequirement(propertyType).setIdentifier(uniqueIdentifier);
    }

    @Override
    public void addFlexiblePropertyRequirement()
    {
        // Flexible and conditional rules always go through the name provider, starting from the
        // localized prefix.
        final String uniqueIdentifier = createUniqueIdentifier(FieldHolder.DEFAULT_EQUIPMENT_RULE_PREFIX);
        getInstance().addFlexiblePropertyRequirement(uniqueIdentifier);
    }

    @Override
    public void addConditionalRulePropertyRequirement()
    {
        final String uniqueIdentifier = createUniqueIdentifier(FieldHolder.DEFAULT_EQUIPMENT_RULE_PREFIX);
        getInstance().addConditionalRulePropertyRequirement(uniqueIdentifier);
    }

    private String createUniqueIdentifier(final String identifier)
    {
        // Passes the 80-character limit and a fresh set of the identifiers in use.
        return UniqueNameProvider.createUniqueName(
            identifier, IDENTIFIER_MAX_LENGTH, createExistingIdentifiers());
    }

    private Set<String> createExistingIdentifiers()
    {
        // Duplicate identifiers among the children collapse into a single entry.
        final Set<String> existingIdentifiers = new HashSet<>();
        for (final IMESEquipmentPropertyReq propertyReq : getS88Children())
        {
            existingIdentifiers.add(propertyReq.getIdentifier());
        }
        return existingIdentifiers;
    }

    @Override
    public void removePropertyRequirement(final int index)
    {
        getInstance().removePropertyRequirement(index);
    }

    @Override
    protected String getChildrenListPropertyName()
    {
        // Must match the property name in the change events of the wrapped parameter, because the
        // base wrapper resynchronizes its child wrappers only when that name arrives.
        return "propertyRequirements";
    }

    @Override
    protected List<IMESEquipmentPropertyReq<?>> getS88Children()
    {
        return getPropertyRequirements();
    }

    @Override
    protected IEquipmentPropertyReqChildParameter wrapS88Child(final IMESEquipmentPropertyReq<?> s88Child)
    {
        // Returns a new wrapper on each call, and the base wrapper calls it only for requirements
        // that have no cached wrapper.
        return new EquipmentPropertyReqChildParameter(s88Child, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<IEquipmentPropertyReqChildParameter> getParameterChildren()
    {
        // The cast holds because wrapS88Child only ever produces
        // EquipmentPropertyReqChildParameter instances.
        return (List<IEquipmentPropertyReqChildParameter>) super.getParameterChildren();
    }

    @Override
    public boolean translateExpressions()
    {
        final IRecipeElement parent = getParent();
        for (final IMESEquipmentPropertyReq<?> propertyReq : getPropertyRequirements())
        {
            // Requirements without an equipment rule expression are skipped.
            if (propertyReq.hasEquipmentRuleExpression())
            {
                if (!translateEquipmentRuleExpression(parent, propertyReq))
                {
                    // The first failure throws and the loop stops, but requirements handled
                    // earlier keep their new translations; so the method returns true only when
                    // every expression translated.
                    throw new MESRuntimeException(
                        "Could not translate expressions of equipment rule properly " + propertyReq);
                }
            }
        }
        return true;
    }

    /**
     * Translate the equipment rule expression of the given property requirement.
     * @param parent the parent of this element.
     * @param propertyReq the property requirement whose expression has to be translated.
     * @return true if translation was successful, false otherwise.
     */
    private boolean translateEquipmentRuleExpression(final IRecipeElement parent, final IMESEquipmentPropertyReq<?> propertyReq)
    {
        final InputExpressionContainer expressionContainer = propertyReq.getEquipmentRuleExpression();

        final String expression = expressionContainer.getUiExpression();

        // Unlike the child wrapper, this builds the context from the parent element and the raw
        // requirement.
        final RDExpressionContextForEquipmentRule expressionContext =
            new RDExpressionContextForEquipmentRule(parent, propertyReq);
        final IMESChoiceElement ruleType = expressionContext.getRuleType();
        ExpressionToPnutsTranslator translator;
        // Uses the same translator choice as the child wrapper: flexible rules get the base
        // translator, conditional rules its subclass, and other types throw.
        if (ruleType == EnumEqmPropertyReqType.FLEXIBLE_RULE)
        {
            translator = new ExpressionToPnutsTranslator(expressionContext);
        }
        else if (ruleType == EnumEqmPropertyReqType.CONDITIONAL_RULE)
        {
            translator = new ConditionalRuleToPnutsTranslator(expressionContext);
        }
        else
        {
            throw new MESRuntimeException("Unsupported rule type " + ruleType);
        }

        final ExpressionTranslationResult result = translator.translateExpression(expression);

        final boolean wasSuccessful = !result.hasErrors();

        // The translation and the outputs it uses are stored even when the result has errors; the
        // success flag is returned only afterwards.
        final InputExpressionContainer newValue = expressionContainer.setTranslation(
            result.getTranslatedExpression(), expressionContext.getUsedOutputsAsString());
        propertyReq.setEquipmentRuleExpression(newValue);

        return wasSuccessful;
    }

    @Override
    public String toString()
    {
        // Uses the equipment class rather than the identifier, which getDisplayName returns.
        return getClass().getSimpleName() + " " + getEquipmentClass();
    }

    @Override
    public String getBOEPosition()
    {
        return getInstance().getBOEPosition();
    }

    public void setBOEPosition(String position)
    {
        getInstance().setBOEPosition(position);
    }

    @Override
    public String getDisplayName()
    {
        return getInstance().getIdentifier();
    }

    /**
     * The length cap that UniqueNameProvider applies to generated requirement identifiers.
     */
    private static final int IDENTIFIER_MAX_LENGTH = 80;

    /** Holder for lazily initialized constants */
    private static final class FieldHolder
    {
        /** The prefix used as a default one when creating a new equipment requirement */
        static final String DEFAULT_EQUIPMENT_RULE_PREFIX = SingletonProviderRecipeDesigner.getI18nSupport()
            .getLocalizedMessage("ui_RecipeDesigner", "EquipmentRulePrefix_Label");
    }
}
