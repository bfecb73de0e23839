package com.talvaria.mes.commons.base.ifc.validation;

import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Validates all values of a bean and returns a list of validation messages.
 */
public class AbstractBeanValidator implements IBeanValidator {
  /**
   * The logger of this class.
   */
  private static final Log LOGGER = LogFactory.getLog(AbstractBeanValidator.class);

  /**
   * The extended beanInfo of the checked bean.
   */
  private final ExtendedBeanInfo ebi;

  /**
   * Map of the property validator used for each property descriptor. Is lazily filled.
   */
  private final Map<ExtendedPropertyDescriptor, IPropertyValidator> configuredValidatorMap =
      new HashMap<ExtendedPropertyDescriptor, IPropertyValidator>();

  /**
   * The standard default property validator.
   */
  private final IPropertyValidator standardPropertyValidator;

  /**
   * Create bean validator for given bean class. Uses the configuration of the extended properties to validate the
   * bean.
   * 
   * @param theBeanClass bean class to validate
   */
  public AbstractBeanValidator(Class theBeanClass) {
    this.standardPropertyValidator = new MandatoryPropertyValidator();

    this.ebi = ExtendedBeanUtility.getExtendedBeanInfo(theBeanClass);

    // Fails here rather than on the first validate call, because every validation walks the
    // descriptors of this bean info.
    if (this.ebi == null) {
      throw new MESRuntimeException("Bean class '" + theBeanClass + "' has no bean descriptor!");
    }
  }

  /** {@inheritDoc} */
  @Override
  public List<IValidationMessage> validate(IValidatableBean theBean) {
    // Never null; an empty list means no property reported a problem.
    List<IValidationMessage> rv = new ArrayList<IValidationMessage>();

    for (ExtendedPropertyDescriptor propDesc : this.ebi.getExtendedPropertyDescriptors()) {
      // Each property yields at most one message, and messages are added in descriptor order.
      IValidationMessage valMsg = getConfiguredPropertyValidator(propDesc).validate(theBean, propDesc);
      if (valMsg != null) {
        rv.add(valMsg);
      }
    }

    return rv;
  }

  /**
   * Returns configured property validator, or the standard validator if none is configured.
   * 
   * @param propDesc property descriptor to get property validator for
   * @return property validator
   */
  private IPropertyValidator getConfiguredPropertyValidator(ExtendedPropertyDescriptor propDesc) {
    IPropertyValidator rv;

    // The fallback validator is cached too, so the lookup and its log line run once per descriptor
    // rather than on every validate call.
    if (this.configuredValidatorMap.containsKey(propDesc)) {
      rv = this.configuredValidatorMap.get(propDesc);
    } else {
      rv = createCustomPropertyValidator(propDesc);
      if (rv == null) {
        // This one instance is shared by every property that has no validator of its own, so it
        // must keep no per-property state.
        rv = getStandardPropertyValidator();
      }
      this.configuredValidatorMap.put(propDesc, rv);
    }

    return rv;
  }

  /**
   * Returns standard property validator.
   * 
   * @return property validator
   */
  private IPropertyValidator getStandardPropertyValidator() {
    return this.standardPropertyValidator;
  }

  /**
   * Creates custom property validator as configured. Might return null if no (valid) validator is configured.
   * 
   * @param propDesc property descriptor
   * @return property validator or null
   */
  @SuppressWarnings("unchecked")
  private IPropertyValidator createCustomPropertyValidator(ExtendedPropertyDescriptor propDesc) {
    Class propertyValidatorClass = propDesc.getValidatorClass();

    if (null == propertyValidatorClass) {
      LOGGER.info("Property descriptor '" + propDesc.getName() + "' has no validator configured.");
      return null;
    }
    // A configured class of the wrong type is treated like no configuration, and the mandatory
    // check applies instead.
    if (!IPropertyValidator.class.isAssignableFrom(propertyValidatorClass)) {
      LOGGER.warn("Configured validator class '" + propertyValidatorClass
          + "' has not the interface 'IPropertyValidator'.");
      return null;
    }

    return (IPropertyValidator) ReflectionUtility.createObject(propertyValidatorClass);
  }
}
