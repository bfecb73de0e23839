/*
 * Checks the identifier prefix value of a template entity, where a null result means the value is
 * accepted. A null, non-string or empty value passes. A value that fails the general identifier
 * check gets an error that names the prefix. A value rejected by the equipment entity identifier
 * check gets an error carrying that check's message id. The cell editor validate overload returns
 * null for every edit, so checking rests on the bean validate method.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorUtility;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.ICellEditorValidator;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditValidationResult;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.validation.IPropertyValidator;
import com.talvaria.mes.commons.base.ifc.validation.IValidatableBean;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Validating the Prefix attribute of the {@code IS88TemplateEntity}.
 *
 */
public class GeneratedIdentifierPrefixPropertyValidator implements IPropertyValidator, ICellEditorValidator {

  private static final Log LOGGER = LogFactory.getLog(GeneratedIdentifierPrefixPropertyValidator.class);

  private static final String INVALID_PREFIX_ERROR_MSG_ID = "InvalidGeneratedIdentifierPrefix_ErrorMsg";

  @Override
  public IValidationMessage validate(IValidatableBean theBean, ExtendedPropertyDescriptor propDesc) {
    Object propertyValue = getPropertyValue(theBean, propDesc);
    if (propertyValue == null) {
      return null;
    }

    // A value that is not a string is logged and accepted rather than reported as an error.
    if (!(propertyValue instanceof String)) {
      // should not happen, prefix is declared as String
      LOGGER.warn("property value is not a String (" + propertyValue + ")");
      return null;
    }

    String prefixValue = (String) propertyValue;
    // An empty prefix is allowed. A prefix made only of spaces is not empty, so it goes on to the
    // checks below.
    if (StringUtils.isEmpty(prefixValue)) {
      return null;
    }

    // The prefix must pass the general identifier check.
    if (!MDTEditorUtility.checkIdentifierGenerally(prefixValue)) {
      return createValidationMessage(prefixValue);
    }

    String errorMessageId;

    // Check preset prefixes if available.
    errorMessageId = EquipmentObjectType.EQM_ENTITY.validateIdentifier(prefixValue);
    // A non-empty message id from the equipment check means the prefix is rejected; an empty or
    // null id means it passes.
    if (StringUtils.isNotEmpty(errorMessageId)) {
      // The message is first built with the standard error id and the prefix as parameter, then
      // given the equipment check's message id with null parameters.
      StandardValidationMessage message = createValidationMessage(prefixValue);
      message.setMessageID(errorMessageId, null);
      return message;
    }

    return null;
  }

  private Object getPropertyValue(IValidatableBean theBean, ExtendedPropertyDescriptor propDesc) {
    return ExtendedBeanUtility.getPropertyValue(theBean, propDesc);
  }

  /**
   * Creates an error message for the given {@code prefix}.
   *
   * @param prefix
   *          The prefix to add at the error message.
   * @return The validation message.
   */
  private StandardValidationMessage createValidationMessage(String prefix) {
    // Every message created here has ERROR level, so a failed prefix is always reported as an
    // error and never as a warning.
    StandardValidationMessage message = new StandardValidationMessage(IValidationMessage.ValidationLevel.ERROR);
    message.setMessageID(INVALID_PREFIX_ERROR_MSG_ID, new String[] { prefix });
    return message;
  }

  @Override
  public MESEditValidationResult validate(Object oldValue, Object newValue, IMESExtendedPropertyDescriptor propertyDescriptor, Object beanObject) {
    return null;
  }
}
