package com.talvaria.mes.services.s88.ifc.recipe.equipment;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.generated.IMESGeneratedEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.technical.IEquipmentPropertyRequirement;

/**
 * EquipmentPropertyRequirement business interface
 */
public interface IMESEquipmentPropertyReq<T> extends IEquipmentPropertyRequirement, IMESGeneratedEquipmentPropertyReq, IValueMinMaxBean<T>, IMESObject,
      ICopyable<IMESEquipmentPropertyReq<T>>, IS88ParameterChild
{

   /**
    * Name of the property decimalValue
    */
   public static final String PROP_NAME_DECIMALVALUE = "decimalValue";

   /**
    * Name of the property decimalValueMax
    */
   public static final String PROP_NAME_DECIMALVALUEMAX = "decimalValueMax";

   /**
    * Name of the property decimalValueMin
    */
   public static final String PROP_NAME_DECIMALVALUEMIN = "decimalValueMin";

   /**
    * Name of the property propertyReqTypeAsValue
    */
   public static final String PROPERTY_NAME_EQUIPMENT_PROPERTY_REQUIREMENT_TYPE_AS_VALUE = "propertyReqTypeAsValue";

   /**
    * Name of the property content
    */
   public static final String PROPERTY_NAME_CONTENT = "content";

   /**
    * Name of the property equipmentRuleExpression
    */
   public static final String PROPERTY_NAME_EQUIPMENT_RULE_EXPRESSION = "equipmentRuleExpression";

   /**
    * Name of the property displayString
    */
   public static final String PROPERTY_NAME_DISPLAY_STRING = "displayString";

   /**
    * @see com.talvaria.mes.services.s88equipment.ifc.technical.IEquipmentPropertyRequirement#getIdentifier()
    */
   public abstract String getIdentifier();

   /**
    * MES specific convenience method as part of IEquipmentPropertyRequirement
    * 
    * @return short description String
    */
   public abstract String getShortDescription();

   /**
    * @see com.talvaria.mes.services.s88equipment.ifc.technical.IEquipmentPropertyRequirement#getDescription()
    */
   public abstract String getDescription();

   /**
    * 
    * Returns the uiRepresentation description of this property requirement
    * 
    * @return the uiRepresentation
    */
   public abstract String getUIRepresentation();

   /**
    * Returns the value of the propertyReqType or null if not set.
    * 
    * @return the propertyReqType
    */
   public abstract Long getTechnicalTypeAsValue();

   /**
    * Returns the value of the propertyReqType or null if not set.
    * 
    * @return the property Req Type
    */
   public abstract Long getPropertyReqTypeAsValue();

   /**
    * Returns if this propertyReq is a member of a parentPropertyType
    * 
    * @return if this propertyReq is a member of a parentPropertyType
    */
   public abstract boolean isMemberOfParentPropertyTypes();

   /**
    * All purpose cleanup method for the raw value data on the Parameter.
    */
   public abstract void cleanup();

   /**
    * Checks whether this equipmentPropertyRequirement equipmentRuleExpression is set or not
    * 
    * @return if this equipmentRuleExpression is set or not
    */
   public abstract boolean hasEquipmentRuleExpression();

   /**
    * Returns the equipmentRuleExpression if available or null otherwise.
    * 
    * @return equipmentRuleExpression
    */
   public abstract InputExpressionContainer getEquipmentRuleExpression();

   /**
    * Sets the equipmentRuleExpression for this equipmentPropertyRequirement in the business object's change set.
    * 
    * @param equipmentRuleExpression
    */
   public abstract void setEquipmentRuleExpression(InputExpressionContainer equipmentRuleExpression);

   /**
    * @return true if this requirement is rule related
    */
   public boolean isRuleRelated();

   /**
    * @return true if this requirement is property related
    */
   public boolean isPropertyRelated();

   /**
    * 
    * @return true if flexible rule false if conditional rule
    */
   public boolean isFlexibleRule();

   /**
    * 
    * @return true if conditional rule false if flexible rule
    */
   public boolean isConditionalRule();

   /**
    * Redeclared from IMESGeneratedEquipmentPropertyReq so this interface states the
    * IMESChoiceElement return type itself. It gives the stored type property, which is null if not
    * set. getActualType below is a separate accessor for the AT-mapped element type used by
    * generic operations, so one cannot stand in for the other.
    */
   @Override
   public abstract IMESChoiceElement getType();

   /**
    * Returns the AT mapped Element-Type for accessing generic operations
    * 
    * @return Element-Type
    */
   public IMESChoiceElement getActualType();

}
