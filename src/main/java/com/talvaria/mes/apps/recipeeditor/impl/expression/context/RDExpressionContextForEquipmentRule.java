package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;

/**
 * The class {@link RDExpressionContextForEquipmentRule} represents a {@link IRDExpressionContextForTranslation} to be used for manipulating arithmetic
 * expressions of equipment condition properties. The available functions are restricted to the ones applicable on equipment
 * rule expression usage types.
 */
public class RDExpressionContextForEquipmentRule extends RDExpressionContextForParameter {

    /** the expected result type (boolean) */
    private static final IExpressionTypeDescriptor RESULT_TYPE = new ExpressionTypeDescriptor(Boolean.class, true);

    /** the type of this rule */
    private final IMESChoiceElement ruleType;

    public RDExpressionContextForEquipmentRule(IRecipeElement parentElement, IMESChoiceElement flexibleRuleType) {
        super(parentElement);
        this.ruleType = flexibleRuleType;
    }

    public RDExpressionContextForEquipmentRule(IRecipeElement parentElement, IMESEquipmentPropertyReq<?> propertyReq) {
        // Uses the requirement's actual type as the rule type.
        this(parentElement, propertyReq.getActualType());
    }

    public RDExpressionContextForEquipmentRule(IEquipmentRequirementParameter.IEquipmentPropertyReqChildParameter parameterChild) {
        // The rule type comes from the child parameter's instance, and the parent element from the
        // parameter itself.
        this(parameterChild.getParentElement(), parameterChild.getInstance());
    }

    @Override
    public IExpressionTypeDescriptor getExpectedResultType() {
        // Equipment rules must evaluate to a boolean. The descriptor is shared by all instances.
        return RESULT_TYPE;
    }

    @Override
    public ExpressionUsageType getExpressionUsageType() {
        // getAvailableFunctions uses this type to restrict the offered functions to those allowed
        // in equipment rules.
        return ExpressionUsageType.EQUIPMENT_RULE_EXPRESSION;
    }
    
    public IMESChoiceElement getRuleType() {
        return ruleType;
    }

}
