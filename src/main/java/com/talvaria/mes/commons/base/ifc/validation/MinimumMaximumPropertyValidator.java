package com.talvaria.mes.commons.base.ifc.validation;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Validates a property value that it is set between the allowed minimum and maximum, which are configured in the data
 * dictionary.
 */
public class MinimumMaximumPropertyValidator implements IPropertyValidator {
  /** {@code Logger} for this class. */
  private static final Log LOGGER = LogFactory.getLog(MinimumMaximumPropertyValidator.class);

  /** Constant: -2 means the limit is not set; negative limits are not checked. */
  private static final long DEFAULT_VALUE_LIMIT = -2;

  /** Constant message id. */
  private static final String PROPERTY_VALUE_OUT_OF_RANGE_ERROR_MSG_ID = "PropertyValueOutOfRange_ErrorMsg";

  /** Allowed minimum. */
  private Long allowedMinimum = null;

  /** Allowed maximum. */
  private Long allowedMaximum = null;

  /** {@inheritDoc} */
  @Override
  public IValidationMessage validate(IValidatableBean theBean, ExtendedPropertyDescriptor propDesc) {

    // must be Long or Integer
    Object propertyValue = getPropertyValue(theBean, propDesc);
    // An unset value passes; this validator does not enforce presence.
    if (propertyValue == null) {
      return null;
    } else if (!propertyValue.getClass().isAssignableFrom(Long.class)
        && !propertyValue.getClass().isAssignableFrom(Integer.class)) {
      // Values of other types, such as Short or Double, are logged and pass without a message.
      LOGGER.warn("property value is no Long and no Integer object (" + propertyValue + ")");
      return null;
    }

    // The range is read from the data dictionary on the first checked value and kept for the life
    // of this instance, so one instance must serve a single property.
    if (this.allowedMinimum == null) {
      Long[] minMaxFromDD = getMinMaxFromDD(theBean, propDesc.getName());
      this.allowedMinimum = minMaxFromDD[0];
      this.allowedMaximum = minMaxFromDD[1];
    }

    // Bounds are inclusive: with minimum 1 and maximum 10, the values 1 and 10 pass, while 0 and
    // 11 fail.
    if (!MinimumMaximumPropertyValidator.validateLimits(((Number) propertyValue).longValue(), this.allowedMinimum,
        this.allowedMaximum)) {
      return createValidationMessage(propDesc);
    }

    return null;
  }

  /**
   * Returns property value.
   * 
   * @param theBean bean
   * @param propDesc property descriptor
   * @return property value
   */
  private Object getPropertyValue(IValidatableBean theBean, ExtendedPropertyDescriptor propDesc) {
    return ExtendedBeanUtility.getPropertyValue(theBean, propDesc);
  }

  /**
   * Creates validation message.
   * @param propDesc property descriptor
   * @return validation message
   */
  private IValidationMessage createValidationMessage(ExtendedPropertyDescriptor propDesc) {
    StandardValidationMessage rv = new StandardValidationMessage(IValidationMessage.ValidationLevel.ERROR, propDesc);
    // An unset limit appears as -2 in the message arguments.
    rv.setMessageID(PROPERTY_VALUE_OUT_OF_RANGE_ERROR_MSG_ID,
        new String[] {
            propDesc.getDisplayName(), this.allowedMinimum.toString(), this.allowedMaximum.toString()
        });

    return rv;
  }

  /**
   * Returns range minimum and maximum from the data dictionary value. Is -2 if no value is set.
   * 
   * @param bean bean
   * @param propertyName property name
   * @return Long[2] with the minimum and the maximum value
   */
  public static Long[] getMinMaxFromDD(Object bean, String propertyName) {

    // Stays -2 when the data dictionary has no value, which validateLimits reads as no limit.
    long range_min = DEFAULT_VALUE_LIMIT;
    long range_max = DEFAULT_VALUE_LIMIT;

    ExtendedPropertyDescriptor propDesc =
        ExtendedBeanUtility.getExtendedBeanInfo(bean).getExtendedPropertyDescriptor(propertyName);
    DataDictionaryElement ddElement = propDesc.getDataDictionaryElement();

    // get minimum/maximum allowed for this value
    Long ddRangeMin = MESNamedUDADataDictionaryElement.getRangeMinimum(ddElement);
    if (ddRangeMin != null) {
      range_min = ddRangeMin;
    }
    Long ddRangeMax = MESNamedUDADataDictionaryElement.getRangeMaximum(ddElement);
    if (ddRangeMax != null) {
      range_max = ddRangeMax;
    }

    return new Long[] {
        range_min, range_max
    };
  }

  /**
   * Validates limits.
   * 
   * @see #DEFAULT_VALUE_LIMIT
   * 
   * @param cmpVal to compare value
   * @param minimumValue min value
   * @param maximumValue max value
   * @return true if matching
   */
  public static boolean validateLimits(long cmpVal, long minimumValue, long maximumValue) {
    // Any negative limit switches that side off, so a configured minimum of -5 is not checked and
    // a value of -100 passes.
    if (minimumValue >= 0L && cmpVal < minimumValue) {
      return false;
    } else if (maximumValue >= 0L && cmpVal > maximumValue) {
      return false;
    }
    return true;
  }

}
