package com.talvaria.mes.commons.base.ifc.validation;

import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

/**
 * Validates a mandatory property to not be null.
 */
public class MandatoryPropertyValidator implements IPropertyValidator {
  /** Constant message id. */
  protected static final String MANDATORY_VALUE_MISSING_ERROR_MSG_ID = "MandatoryValueMissing_ErrorMsg";

  /** {@inheritDoc} */
  @Override
  public IValidationMessage validate(IValidatableBean theBean, ExtendedPropertyDescriptor propDesc) {

    // Checked before the value is read, so hidden, read-only or optional properties never produce
    // a message and their value is never read.
    if (!mustHaveValue(theBean, propDesc)) {
      return null;
    }

    // Only null counts as missing; an empty string or zero passes.
    if (getPropertyValue(theBean, propDesc) != null) {
      return null;
    }

    return createValidationMessage(propDesc);
  }

  /**
   * Returns property value.
   * 
   * @param theBean bean
   * @param propDesc property descriptor
   * @return property value
   */
  protected Object getPropertyValue(IValidatableBean theBean, ExtendedPropertyDescriptor propDesc) {
    return ExtendedBeanUtility.getPropertyValue(theBean, propDesc);
  }

  /**
   * Creates validation message.
   * @param propDesc property descriptor
   * @return validation message
   */
  protected IValidationMessage createValidationMessage(ExtendedPropertyDescriptor propDesc) {
    StandardValidationMessage rv = new StandardValidationMessage(IValidationMessage.ValidationLevel.ERROR, propDesc);
    // The display name is the single argument of the message.
    rv.setMessageID(MANDATORY_VALUE_MISSING_ERROR_MSG_ID, new String[] {
        propDesc.getDisplayName()
    });

    return rv;
  }

  /**
   * Returns true if the given property must have a value, i.e. it is visible, editable and mandatory.
   * 
   * @param theBean bean to check
   * @param propDesc property descriptor
   * @return true if the given property must have a value
   */
  protected boolean mustHaveValue(IValidatableBean theBean, ExtendedPropertyDescriptor propDesc) {
    // Subclasses can override isMandatory to make the requirement depend on the bean, while hidden
    // and editable still come from the descriptor.
    return !propDesc.isHidden() && propDesc.isEditable() && isMandatory(theBean, propDesc);
  }

  /**
   * Returns true if the value of the given property is mandatory.
   * 
   * @param theBean bean
   * @param propDesc property descriptor
   * @return true if the value of the given property is mandatory
   */
  protected boolean isMandatory(IValidatableBean theBean, ExtendedPropertyDescriptor propDesc) {
    return propDesc.isMandatory();
  }

}
