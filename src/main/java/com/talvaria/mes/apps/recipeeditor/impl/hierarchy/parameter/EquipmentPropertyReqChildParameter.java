/*
 * Wraps one equipment property requirement as a child parameter of an equipment requirement
 * parameter and exposes its equipment rule expression for editing and reference tracking. Every
 * expression accessor reads or replaces the requirement's InputExpressionContainer, and each
 * setter builds a new container from the current one rather than changing it in place. The
 * reference helpers work through these accessors and apply only when the requirement is rule
 * related. resolveExternalReference strips the external-reference marker, checks the result with a
 * translator chosen by the rule type, and stores the expression only when the check reports no
 * errors.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.parameter;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IOutputReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForEquipmentRule;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ConditionalRuleToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.IRecipeStructureReferenceSourceWithExpression;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.OutputReferencesInExpressionHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;

import java.util.Collection;
import java.util.Collections;

/**
 * Implementation of IEquipmentPropertyReqChildParameter wrapping an IMESEquipmentPropertyReq.
 */
public class EquipmentPropertyReqChildParameter
    extends ParameterChildWrapper<IMESEquipmentPropertyReq<?>, IEquipmentRequirementParameter>
                               implements IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter,
                                          IRecipeStructureReferenceSourceWithExpression
{
    /**
     * The parent parameter is kept by the base wrapper, and the lock state is taken from it.
     */
    public EquipmentPropertyReqChildParameter(
        final IMESEquipmentPropertyReq parameterChild, final IEquipmentRequirementParameter parentParameter)
    {
        super(parameterChild, parentParameter);
    }

    @Override
    public String getIdentifier()
    {
        // The requirement's identifier also serves as the internal identifier and the display
        // name, so renaming the requirement changes all three.
        return getInstance().getIdentifier();
    }

    @Override
    public String getInternalIdentifier()
    {
        return getIdentifier();
    }

    @Override
    public String getDisplayName()
    {
        return getIdentifier();
    }

    @Override
    public IRecipeStructureReferenceSource.SourceKind getKind()
    {
        return IRecipeStructureReferenceSource.SourceKind.EQUIPMENT_RULE;
    }

    @Override
    public Collection<IOutputReference> extractReferences()
    {
        // A requirement that is not rule related returns an empty list without calling the helper,
        // because it has no expression to scan.
        if (!canHaveExpression())
        {
            return Collections.emptyList();
        }
        return OutputReferencesInExpressionHelper.extractReferences(this);
    }

    @Override
    public boolean canHaveExpression()
    {
        return getInstance().isRuleRelated();
    }

    @Override
    public void renameReferences(
        final PathToRecipeElement oldPathToRenamedElement, final String newElementName)
    {
        // The helper edits the expression through this wrapper's getters and setters, so a rename
        // ends in a replaced expression container.
        OutputReferencesInExpressionHelper.renameReferences(this, oldPathToRenamedElement, newElementName);
    }

    @Override
    public InputExpressionContainer getExpressionContainer()
    {
        // May be null; the read-only accessors below check for this and fall back to null or
        // false.
        return getInstance().getEquipmentRuleExpression();
    }

    @Override
    public void setExpressionContainer(final InputExpressionContainer expression)
    {
        getInstance().setEquipmentRuleExpression(expression);
    }

    @Override
    public String getExpression()
    {
        final InputExpressionContainer expressionContainer = getExpressionContainer();
        return (expressionContainer != null) ? expressionContainer.getUiExpression() : null;
    }

    @Override
    public void setExpression(final String expression)
    {
        // The current container and the new text go to the factory, and the container it returns
        // replaces the one on the requirement.
        setExpressionContainer(InputExpressionContainer.createFromInputExpressionContainerAndExpression(
            getExpressionContainer(), expression));
    }

    @Override
    public void setAutomaticallyResolvedExpression(final String expression)
    {
        // Works like setExpression, but through the factory for automatically resolved
        // expressions.
        setExpressionContainer(InputExpressionContainer
            .createFromInputExpressionContainerAndAutomaticallyResolvedExpression(getExpressionContainer(), expression));
    }

    @Override
    public void markAsHavingExternalReference()
    {
        // Expects a container to be present; the marked container returned by it is stored back on
        // the requirement.
        setExpressionContainer(getExpressionContainer().markAsHavingExternalReference());
    }

    @Override
    public boolean isMarkedAsHavingExternalReference()
    {
        final InputExpressionContainer expressionContainer = getExpressionContainer();
        return (expressionContainer != null) ? expressionContainer.hasExternalReference() : false;
    }

    @Override
    public boolean isExpressionMarkedAsHavingResolvedReference()
    {
        final InputExpressionContainer expressionContainer = getExpressionContainer();
        return (expressionContainer != null) ? expressionContainer.hasResolvedReference() : false;
    }

    @Override
    public boolean isLocked()
    {
        // The child has no lock state of its own and always reports its parent's.
        return getParentParameter().isLocked();
    }

    @Override
    public boolean resolveExternalReference(final boolean markAsResolved)
    {
        final InputExpressionContainer expressionContainer = getExpressionContainer();
        final String uiExpression = expressionContainer.getUiExpression();
        // The marker is removed only from the expression part of the UI expression paired with its
        // description.
        final String unmarkedExpression =
            InputExpressionUtility.unmarkExternalReference(new ExpressionWithDescription(uiExpression,
                expressionContainer.getDescription()).getExpression());

        // The context is built from this wrapper, and its rule type decides which translator
        // checks the expression.
        final RDExpressionContextForEquipmentRule expressionContext = new RDExpressionContextForEquipmentRule(this);
        final IMESChoiceElement ruleType = expressionContext.getRuleType();
        ExpressionToPnutsTranslator translator;
        // Flexible rules use the base translator and conditional rules use its conditional
        // subclass; any other type throws.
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

        // An empty result from the check means it found no errors; only then is the unmarked
        // expression stored.
        if (translator.checkExpression(unmarkedExpression).isEmpty())
        {
            if (markAsResolved)
            {
                // Marks the stored expression as automatically resolved instead of storing it as a
                // plain user expression.
                setAutomaticallyResolvedExpression(unmarkedExpression);
            }
            else
            {
                setExpression(unmarkedExpression);
            }
            return true;
        }
        // If the check finds errors, nothing is stored and the marked expression stays as it was.
        return false;
    }
}
