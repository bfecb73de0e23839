package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.List;

/**
 * The Interface IEquipmentRequirementParameter.
 */
public interface IEquipmentRequirementParameter extends IHierarchicalParameter {

    /** The PROPERT y_ boe position. */
    String PROPERTY_BOE_POSITION = "BOEPosition";

    /* (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter#getInstance()
     */
    @Override
    IMESEquipmentReqParameter getInstance();

    /**
     * Gets the equipment.
     *
     * @return the equipment
     */
    IMESS88Equipment getEquipment();

    /**
     * Gets the equipment class.
     *
     * @return the equipment class
     */
    IMESS88EquipmentClass getEquipmentClass();

    /* (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter#getParameterChildren()
     */
    @Override
    List<IEquipmentPropertyReqChildParameter> getParameterChildren();

    /**
     * Gets the property requirements.
     *
     * @return the property requirements
     */
    List<IMESEquipmentPropertyReq<?>> getPropertyRequirements();

    /**
     * Checks for property requirement of type.
     *
     * @param propertyType
     *            the property type
     * @return true, if successful
     */
    boolean hasPropertyRequirementOfType(IMESEquipmentPropertyType<?> propertyType);

    /**
     * Checks for property of type in parent hierarchical container.
     *
     * @param propertyType
     *            the property type
     * @return true, if successful
     */
    boolean hasPropertyOfTypeInParent(IMESEquipmentPropertyType<?> propertyType);

    /**
     * Adds the property requirement.
     *
     * @param propertyType
     *            the property type
     */
    void addPropertyRequirement(IMESEquipmentPropertyType<?> propertyType);

    /**
     * Adds the flexible property requirement.
     */
    void addFlexiblePropertyRequirement();

    /**
     * Adds the conditional rule property requirement.
     */
    void addConditionalRulePropertyRequirement();

    /**
     * Removes the property requirement.
     *
     * @param index
     *            the index
     */
    void removePropertyRequirement(int index);

    /**
     * Translate all property requirement expressions.
     *
     * @return true, if all expressions have been translated without error.
     */
    boolean translateExpressions();

    /**
     * Gets the boe position.
     *
     * @return the boe position
     */
    String getBOEPosition();

    /**
     * Sets the boe position.
     *
     * @param newBOEPosition
     *            the new boe position
     */
    void setBOEPosition(String newBOEPosition);

    /**
     * The Interface IEquipmentPropertyReqChildParameter.
     */
    interface IEquipmentPropertyReqChildParameter extends IParameterChild {

        /** The PROPERT y_ name_ identifier. */
        String PROPERTY_NAME_IDENTIFIER = "identifier";
        
        /** The PROPERT y_ name_ description. */
        String PROPERTY_NAME_DESCRIPTION = "description";
        
        /** The PROPERT y_ name_ expression. */
        String PROPERTY_NAME_EXPRESSION  = "uiExpression";
        
        /* (non-Javadoc)
         * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild#getParentParameter()
         */
        @Override
        IEquipmentRequirementParameter getParentParameter();

        /* (non-Javadoc)
         * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild#getInstance()
         */
        @Override
        IMESEquipmentPropertyReq<?> getInstance();

        /**
         * Gets the identifier.
         *
         * @return the identifier
         */
        String getIdentifier();

        /**
         * Checks if child can have an expression.
         *
         * @return true, if the child can have an expression
         */
        boolean canHaveExpression();

        /**
         * Gets the expression container.
         *
         * @return the expression container
         */
        InputExpressionContainer getExpressionContainer();

        /**
         * Sets the expression container.
         *
         * @param container
         *            the new expression container
         */
        void setExpressionContainer(InputExpressionContainer container);
        
        /**
         * Checks if parameter expression is marked as having resolved reference.
         *
         * @return true, if is expression marked as having resolved reference
         */
        boolean isExpressionMarkedAsHavingResolvedReference();
    }
}
