package com.talvaria.mes.apps.masterdata.ifc.data.eqm.validation;

import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.validation.IValidatableBean;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.MandatoryPropertyValidator;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

/**
 * Makes a property mandatory only for equipment property types of specification usage whose
 * technical type is capability validation; every other usage keeps the inherited mandatory rule.
 */
public class CapabilityValidationPropertyValidator extends MandatoryPropertyValidator
{
   //*****************************************************************************************
   //** Method: isMandatory
   //*****************************************************************************************
   /**
    * {@inheritDoc}
    */
   @Override
   protected boolean isMandatory(IValidatableBean pBean, ExtendedPropertyDescriptor pProperty)
   {
      boolean vIsMandatory = false;
      // Unchecked cast: this validator only works on IMESEquipmentPropertyType beans, and any
      // other bean raises ClassCastException.
      IMESEquipmentPropertyType vPropType = (IMESEquipmentPropertyType)pBean;
      
      if (EnumEqmPropertyTypeUsage.SPECIFICATION.equals(vPropType.getUsage()))
         vIsMandatory = EnumEqmPropertyTechnicalType.CAPABILITY_VALIDATION.getChoiceElement().equals(vPropType.getTechnicalType());
      else
         vIsMandatory = super.isMandatory(pBean, pProperty);
         
      return vIsMandatory;
   }
   
   //*****************************************************************************************
   //** Method: createValidationMessage
   //*****************************************************************************************
   /**
    * Create an {@link IValidationMessage} for the specified pProperty if the value isn't validated. 
    * For the 'capabilityAsValue' property the message refers to the content label.
    * 
    * @param   pProperty
    *             The invalid property
    * @return  The created instance.
    */
   @Override
   protected IValidationMessage createValidationMessage(ExtendedPropertyDescriptor pProperty)
   {
      // The cast relies on the inherited method producing a StandardValidationMessage, since only
      // that type offers setMessageID here.
      StandardValidationMessage vMsg = (StandardValidationMessage)super.createValidationMessage(pProperty);
      if ("capabilityAsValue".equals(pProperty.getName()))  //$NON-NLS-1$
      {
         // The message of an existing message id is reused with the content label as argument.
         final String vPropertyValueLabel = MDTEditorMessages.getMessage("Content_Label"); //$NON-NLS-1$
         vMsg.setMessageID("MandatoryValueMissing_ErrorMsg", new String[] {vPropertyValueLabel}); //$NON-NLS-1$
      }
      return vMsg;
   }
}
