package com.talvaria.mes.phase.getvalues.helper;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.datatypes.MeasuredValueWrapper0210;
import com.talvaria.mes.phase.getvalues.validation.impl.RangeLimitTypeEnum0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class ProcessValueParameterHelper.
 */
public class ProcessValueParameterHelper0210 {

  
  /**
   * Instantiates a new process value parameter helper.
   */
  private ProcessValueParameterHelper0210() {
    // Throwing here blocks instantiation, even through reflection. The class is only used through
    // its static methods.
    throw new UnsupportedOperationException();
  }

  /** The Constant MAXSCALESUPPORTEDBYNUDA. */
  private static final Long MAXSCALESUPPORTEDBYNUDA = 9L;

  /** The logger. */
  protected static final Log LOGGER = LogFactory.getLog(ProcessValueParameterHelper0210.class);

  /**
   * Method returns configured unit of measure (UoM) for given process parameter for the error
   * handling case the return value can't be read from configuration it returns the empty string "".
   *
   * @param model - Phase model
   * @param parameterBundle a parameterbundle to get the unit of measure for
   * 
   * @return configured UoM returns "" is there's no UoM configured
   */
  public static String getUoM(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    String unitOfMeasure = null;
    if (model.getProcessParameterProcessValueBundleValueConfiguration(parameterBundle) != null) {
      unitOfMeasure =
          model.getProcessParameterProcessValueBundleValueConfiguration(parameterBundle).getUoM();
    }
    // Callers such as getLongestUoMValue call length() on this result, so it must never be null.
    // Both a missing value configuration and a missing UoM end up as "".
    if (unitOfMeasure == null) {
      unitOfMeasure = "";
    }
    return unitOfMeasure;
  }

  /**
   * Gets the default MV Value.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the default value
   */
  public static MeasuredValue getDefaultValue(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue defaultValue = null;
    // Null when no limit configuration exists, so a caller must handle a missing default value.
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(
        parameterBundle) != null) {
      defaultValue = model.getProcessParameterProcessValueBundleLimitConfiguration(
          parameterBundle).getDefaultValue();
    }
    return defaultValue;
  }

  /**
   * Gets the LHTYPE.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the LHTYPE
   */
  public static Long getLHType(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    // Null when no limit configuration exists for the bundle. The limit getters only read this
    // type after they have found a configured limit.
    Long lHType = null;
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(
        parameterBundle) != null) {
      lHType =
          model.getProcessParameterProcessValueBundleLimitConfiguration(parameterBundle)
          .getLHType();
    }
    return lHType;
  }

  /**
   * Gets the LLHHTYPE.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the LLHHTYPE
   */
  public static Long getLLHHType(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Long lLHHType = null;
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(
        parameterBundle) != null) {
      lLHHType =
          model.getProcessParameterProcessValueBundleLimitConfiguration(parameterBundle)
          .getLLHHType();
    }
    return lLHHType;
  }

  /**
   * Gets the LLLHHHTYPE.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the LLLHHHTYPE
   */
  public static Long getLLLHHHType(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Long lLLHHHType = null;
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(
        parameterBundle) != null) {
      lLLHHHType =
          model.getProcessParameterProcessValueBundleLimitConfiguration(parameterBundle)
          .getLLLHHHType();
    }
    return lLLHHHType;
  }

  /**
   * Return an absolute lower limit, as configured in atomic limit parameter. In case the limit type
   * is relative, the returned value is interpreted as subtrahend calculated from the reference
   * value.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the lower limit as MeasuredValue
   */
  public static MeasuredValue getLowerLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    // Returning early here means that the unit and the limit type are only read when a limit is
    // actually configured.
    MeasuredValue configuredLowerLimit = getConfiguredLowerLimit(model, parameterBundle);
    if (configuredLowerLimit == null) {
      return null;
    }
    // If this yields null, convert hands the limit back in its configured unit instead of
    // converting it.
    UnitOfMeasure createUoM = MeasuredValueUtilities.createUoM(getUoM(model, parameterBundle));
    // The lower and upper limit share the LH type, so a single setting makes both of them relative
    // or both absolute. For a relative limit the configured value is taken away from the reference
    // value: a reference of 100 and a configured 5 give 95. If no reference value is configured,
    // getAbsoluteLower returns null, so the limit then acts as if it were unset.
    return (RangeLimitTypeEnum0210.valueOf(getLHType(model, parameterBundle)) ==
        RangeLimitTypeEnum0210.RELATIVE)
        ? getAbsoluteLower(configuredLowerLimit, getReferenceValue(model, parameterBundle), createUoM)
            : convert(configuredLowerLimit, createUoM);
  }

  /**
   * Returns the configured lower limit as MeasuredValue, if there's no limit configured it returns
   * null.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the configured lower limit as MeasuredValue or null
   */
  public static MeasuredValue getConfiguredLowerLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredLowerLimit = null;
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(parameterBundle) !=
        null) {
      configuredLowerLimit = model.getProcessParameterProcessValueBundleLimitConfiguration(
          parameterBundle).getLLimit();
    }
    return configuredLowerLimit;
  }

  /**
   * Return an absolute lower lower limit, as configured in atomic limit parameter. In case the
   * limit type is relative, the returned value is interpreted as subtrahend calculated from the
   * reference value.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the lower lower limit as MeasuredValue or null
   */
  public static MeasuredValue getLowerLowerLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredLowerLowerLimit = getConfiguredLowerLowerLimit(model, parameterBundle);
    if (configuredLowerLowerLimit == null) {
      return null;
    }
    UnitOfMeasure createUoM = MeasuredValueUtilities.createUoM(getUoM(model, parameterBundle));
    // The lower lower limit follows the LLHH type, which it shares with the upper upper limit. A
    // relative value is taken away from the same reference value that the LH limits use.
    return (RangeLimitTypeEnum0210.valueOf(getLLHHType(model, parameterBundle)) ==
        RangeLimitTypeEnum0210.RELATIVE)
        ? getAbsoluteLower(configuredLowerLowerLimit, getReferenceValue(model, parameterBundle),
            createUoM)
            : convert(configuredLowerLowerLimit, createUoM);
  }

  /**
   * Returns the configured lower lower limit as MeasuredValue, if there's no limit configured it
   * returns null.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return configured lower lower limit as measured value or null
   */
  public static MeasuredValue getConfiguredLowerLowerLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredLowerLowerLimit = null;
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(
        parameterBundle) != null) {
      configuredLowerLowerLimit = model.getProcessParameterProcessValueBundleLimitConfiguration(
          parameterBundle).getLLLimit();
    }
    return configuredLowerLowerLimit;
  }

  /**
   * Return an absolute lower lower lower limit, as configured in atomic limit parameter. In case
   * the limit type is relative, the returned value is interpreted as subtrahend calculated from the
   * reference value.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the lower lower lower limit as MeasuredValue or null
   */
  public static MeasuredValue getLowerLowerLowerLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredLowerLowerLowerLimit =
        getConfiguredLowerLowerLowerLimit(model, parameterBundle);
    if (configuredLowerLowerLowerLimit == null) {
      return null;
    }
    UnitOfMeasure createUoM = MeasuredValueUtilities.createUoM(getUoM(model, parameterBundle));
    // The lower lower lower limit follows the LLLHHH type, which it shares with the upper upper
    // upper limit. A relative value is taken away from the reference value.
    return (RangeLimitTypeEnum0210.valueOf(getLLLHHHType(model, parameterBundle)) ==
        RangeLimitTypeEnum0210.RELATIVE)
        ? getAbsoluteLower(configuredLowerLowerLowerLimit, getReferenceValue(model, parameterBundle),
            createUoM)
            : convert(configuredLowerLowerLowerLimit, createUoM);
  }

  /**
   * Returns the configured lower lower lower limit as MeasuredValue, if there's no limit configured
   * it returns null.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return configured lower lower lower limit as measured value or null
   */
  public static MeasuredValue getConfiguredLowerLowerLowerLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredLowerLowerLowerLimit = null;
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(
        parameterBundle) != null) {
      configuredLowerLowerLowerLimit = model
          .getProcessParameterProcessValueBundleLimitConfiguration(parameterBundle).
          getLLLLimit();
    }
    return configuredLowerLowerLowerLimit;
  }

  /**
   * Returns an absolute upper limit, as configured in atomic limit parameter. In case the limit
   * type is relative, the returned value is interpreted as addendum added to the reference value.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the upper limit as MeasuredValue or null
   */
  public static MeasuredValue getUpperLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredUpperLimit = getConfiguredUpperLimit(model, parameterBundle);
    if (configuredUpperLimit == null) {
      return null;
    }
    UnitOfMeasure createUoM = MeasuredValueUtilities.createUoM(getUoM(model, parameterBundle));
    // The upper limit follows the LH type it shares with the lower limit. For a relative limit the
    // configured value is added to the reference value: a reference of 100 and a configured 5 give
    // 105. If no reference value is configured, the result is null.
    return (RangeLimitTypeEnum0210.valueOf(getLHType(model, parameterBundle)) ==
        RangeLimitTypeEnum0210.RELATIVE)
        ? getAbsoluteUpper(configuredUpperLimit, getReferenceValue(model, parameterBundle), createUoM)
            : convert(configuredUpperLimit, createUoM);
  }

  /**
   * Returns the configured upper limit as MeasuredValue, if there's no limit configured it returns
   * null.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the configured upper limit as measured value or null
   */
  public static MeasuredValue getConfiguredUpperLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredUpperLimit = null;
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(parameterBundle) !=
        null) {
      configuredUpperLimit =
          model.getProcessParameterProcessValueBundleLimitConfiguration(parameterBundle)
          .getHLimit();
    }
    return configuredUpperLimit;
  }

  /**
   * Returns an absolute upper upper limit, as configured in atomic limit parameter. In case the
   * limit type is relative, the returned value is interpreted as addendum added to the reference
   * value.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the upper upper limit as MeasuredValue or null
   */
  public static MeasuredValue getUpperUpperLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredUpperUpperLimit = getConfiguredUpperUpperLimit(model, parameterBundle);
    if (configuredUpperUpperLimit == null) {
      return null;
    }
    UnitOfMeasure createUoM = MeasuredValueUtilities.createUoM(getUoM(model, parameterBundle));
    // The upper upper limit follows the LLHH type, which it shares with the lower lower limit. A
    // relative value is added to the reference value.
    return (RangeLimitTypeEnum0210.valueOf(getLLHHType(model, parameterBundle)) ==
        RangeLimitTypeEnum0210.RELATIVE)
        ? getAbsoluteUpper(configuredUpperUpperLimit, getReferenceValue(model, parameterBundle),
            createUoM)
            : convert(configuredUpperUpperLimit, createUoM);
  }

  /**
   * Returns the configured upper upper limit as MeasuredValue, if there's no limit configured it
   * returns null.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return configured upper upper limit as measured value or null
   */
  public static MeasuredValue getConfiguredUpperUpperLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredUpperUpperLimit = null;
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(
        parameterBundle) != null) {
      configuredUpperUpperLimit = model.getProcessParameterProcessValueBundleLimitConfiguration(
          parameterBundle).getHHLimit();
    }
    return configuredUpperUpperLimit;
  }

  /**
   * Returns an absolute upper upper upper limit, as configured in atomic limit parameter. In case
   * the limit type is relative, the returned value is interpreted as addendum added to the
   * reference value.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the upper upper upper limit as MeasuredValue or null
   */
  public static MeasuredValue getUpperUpperUpperLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredUpperUpperUpperLimit =
        getConfiguredUpperUpperUpperLimit(model, parameterBundle);
    if (configuredUpperUpperUpperLimit == null) {
      return null;
    }
    UnitOfMeasure createUoM = MeasuredValueUtilities.createUoM(getUoM(model, parameterBundle));
    // The upper upper upper limit follows the LLLHHH type, which it shares with the lower lower
    // lower limit. A relative value is added to the reference value.
    return (RangeLimitTypeEnum0210.valueOf(getLLLHHHType(model, parameterBundle)) ==
        RangeLimitTypeEnum0210.RELATIVE)
        ? getAbsoluteUpper(configuredUpperUpperUpperLimit, getReferenceValue(model, parameterBundle),
            createUoM)
            : convert(configuredUpperUpperUpperLimit, createUoM);
  }

  /**
   * Returns the configured upper upper upper limit as MeasuredValue, if there's no limit configured
   * it returns null.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return configured upper upper upper limit as measured value or null
   */
  public static MeasuredValue getConfiguredUpperUpperUpperLimit(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    MeasuredValue configuredUpperUpperUpperLimit = null;
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(
        parameterBundle) != null) {
      configuredUpperUpperUpperLimit = model
          .getProcessParameterProcessValueBundleLimitConfiguration(parameterBundle).
          getHHHLimit();
    }
    return configuredUpperUpperUpperLimit;
  }

  /**
   * Returns the reference value configured for the given parameter bundle.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle to get
   * @return the reference value as MeasuredValue or null
   */
  public static MeasuredValue getReferenceValue(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    // Null when no limit configuration exists. Every relative limit then resolves to null.
    MeasuredValue referenceValue = null;
    if (model.getProcessParameterProcessValueBundleLimitConfiguration(
        parameterBundle) != null) {
      referenceValue = model.getProcessParameterProcessValueBundleLimitConfiguration(
          parameterBundle).getReferenceValue();
    }
    return referenceValue;
  }

  /**
   * Returns if the value is configured editable.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the boolean
   */
  public static Boolean isValueConfiguredEditable(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    // When there is no value configuration, the value counts as editable by default.
    Boolean isValueEditable = true;
    if (model.getProcessParameterProcessValueBundleValueConfiguration(
        parameterBundle) != null) {
      isValueEditable = model
          .getProcessParameterProcessValueBundleValueConfiguration(parameterBundle).getValueEditable();
    }
    return isValueEditable;
  }

  /**
   * Returns the configured precision value.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the scale
   */
  public static Long getConfiguredPrecision(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Long precision = null;
    if (model.getProcessParameterProcessValueBundleValueConfiguration(
        parameterBundle) != null) {
      precision =
          model.getProcessParameterProcessValueBundleValueConfiguration(parameterBundle)
          .getPrecision();
    }
    // Null means no precision is configured and is passed through unchanged. Any other value is
    // clamped into the range 0 to 9. For example, 12 becomes 9 and -2 becomes 0.
    if (precision != null) {
      // Values above MAXSCALESUPPORTEDBYNUDA are cut down to that maximum scale.
      if (precision > MAXSCALESUPPORTEDBYNUDA) {
        precision = MAXSCALESUPPORTEDBYNUDA;
      } else if (precision < 0) {
        precision = 0l;
      }
    }
    return precision;
  }

  /**
   * Returns if the LHlimit has to be displayed.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the boolean
   */
  public static Boolean getLHLimitDisplayed(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Boolean isDisplayed = null;
    if (model.getProcessParameterProcessValueBundleLHLimitConfiguration(
        parameterBundle) != null) {
      isDisplayed = model.getProcessParameterProcessValueBundleLHLimitConfiguration(
          parameterBundle).getShowInExecution();
    } else {
      // Without an LH limit configuration, the LH limit is not shown.
      isDisplayed = Boolean.FALSE;
    }
    return isDisplayed;
  }

  /**
   * Returns if the LLHHlimit has to be displayed.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the boolean
   */
  public static Boolean getLLHHLimitDisplayed(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Boolean isDisplayed = null;
    if (model.getProcessParameterProcessValueBundleLLHHLimitConfiguration(
        parameterBundle) != null) {
      isDisplayed =
          model.getProcessParameterProcessValueBundleLLHHLimitConfiguration(parameterBundle)
          .getShowInExecution();
    } else {
      // Without an LLHH limit configuration, the LLHH limit is not shown.
      isDisplayed = Boolean.FALSE;
    }
    return isDisplayed;
  }

  /**
   * Returns if the LLLHHHlimit has to be displayed.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the boolean
   */
  public static Boolean getLLLHHHLimitDisplayed(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Boolean isDisplayed = null;
    if (model.getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(
        parameterBundle) != null) {
      isDisplayed =
          model.getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(parameterBundle)
          .getShowInExecution();
    } else {
      // Without an LLLHHH limit configuration, the LLLHHH limit is not shown.
      isDisplayed = Boolean.FALSE;
    }
    return isDisplayed;
  }

  /**
   * Returns if a LHlimit has to be checked.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the boolean
   */
  public static Boolean getLHLimitCheckEnabled(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Boolean isEnabled = null;
    if (model.getProcessParameterProcessValueBundleLHLimitConfiguration(
        parameterBundle) != null) {
      isEnabled = model
          .getProcessParameterProcessValueBundleLHLimitConfiguration(parameterBundle).getEnabled();
    } else {
      // Without an LH limit configuration, no LH limit check is made.
      isEnabled = Boolean.FALSE;
    }

    return isEnabled;
  }

  /**
   * Returns if a LLHHlimit has to be checked.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the boolean
   */
  public static Boolean getLLHHLimitCheckEnabled(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Boolean isEnabled = null;
    if (model.getProcessParameterProcessValueBundleLLHHLimitConfiguration(
        parameterBundle) != null) {
      isEnabled = model.getProcessParameterProcessValueBundleLLHHLimitConfiguration(
          parameterBundle).getEnabled();
    } else {
      // Without an LLHH limit configuration, no LLHH limit check is made.
      isEnabled = Boolean.FALSE;
    }

    return isEnabled;
  }

  /**
   * Returns if a LLLHHHlimit has to be checked.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the boolean
   */
  public static Boolean getLLLHHHLimitCheckEnabled(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Boolean isEnabled = null;
    if (model.getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(
        parameterBundle) != null) {
      isEnabled =
          model.getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(parameterBundle)
          .getEnabled();
    } else {
      // Without an LLLHHH limit configuration, no LLLHHH limit check is made.
      isEnabled = Boolean.FALSE;
    }

    return isEnabled;
  }

  /**
   * Returns the name for the lower limit in the message.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the name
   */
  public static String getLowerLimitName(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    // This defaults to "" when the LH limit configuration is missing. When the configuration is
    // present, its name is returned as it is.
    String name = "";
    if (model.getProcessParameterProcessValueBundleLHLimitConfiguration(
        parameterBundle) != null) {
      name = model
          .getProcessParameterProcessValueBundleLHLimitConfiguration(parameterBundle).getLowerLimitName();
    }
    return name;
  }

  /**
   * Returns the name for the lower lower limit in the message.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the name
   */
  public static String getLowerLowerLimitName(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    String name = "";
    if (model.getProcessParameterProcessValueBundleLLHHLimitConfiguration(
        parameterBundle) != null) {
      name =
          model.getProcessParameterProcessValueBundleLLHHLimitConfiguration(parameterBundle)
          .getLowerLimitName();
    }
    return name;
  }

  /**
   * Returns the name for the lower lower lower limit in the message.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the name
   */
  public static String getLowerLowerLowerLimitName(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    String name = "";
    if (model.getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(
        parameterBundle) != null) {
      name = model
          .getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(parameterBundle)
          .getLowerLimitName();
    }
    return name;
  }

  /**
   * Returns the name for the upper limit in the message.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the name
   */
  public static String getUpperLimitName(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    String name = "";
    if (model.getProcessParameterProcessValueBundleLHLimitConfiguration(
        parameterBundle) != null) {
      name = model.getProcessParameterProcessValueBundleLHLimitConfiguration(
          parameterBundle).getUpperLimitName();
    }
    return name;
  }

  /**
   * Returns the name for the upper upper limit in the message.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the name
   */
  public static String getUpperUpperLimitName(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    String name = "";
    if (model.getProcessParameterProcessValueBundleLLHHLimitConfiguration(
        parameterBundle) != null) {
      name = model
          .getProcessParameterProcessValueBundleLLHHLimitConfiguration(parameterBundle).getUpperLimitName();
    }
    return name;
  }

  /**
   * Returns the name for the upper upper upper limit in the message.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the name
   */
  public static String getUpperUpperUpperLimitName(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    String name = "";
    if (model.getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(
        parameterBundle) != null) {
      name =
          model.getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(parameterBundle)
          .getUpperLimitName();
    }
    return name;
  }

  /**
   * Returns the riskClass to be used when an exceptionrecord is saved in the lower upper area, when
   * no riskclass is defined it returns null.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the riskdclass
   */
  public static Long getLHRiskClass(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    // Null means either that there is no LH limit configuration or that no risk class is set. It
    // must be checked before it is passed to createRiskClass.
    Long riskClass = null;
    if (model.getProcessParameterProcessValueBundleLHLimitConfiguration(
        parameterBundle) != null) {
      riskClass = model
          .getProcessParameterProcessValueBundleLHLimitConfiguration(parameterBundle)
          .getRiskAssessment();
    }
    return riskClass;
  }

  /**
   * Returns the riskClass to be used when an exceptionrecord is saved in the lower lower upper
   * upper area, when no riskclass is defined it returns null.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the riskdclass
   */
  public static Long getLLHHRiskClass(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Long riskClass = null;
    if (model.getProcessParameterProcessValueBundleLLHHLimitConfiguration(
        parameterBundle) != null) {
      riskClass = model.getProcessParameterProcessValueBundleLLHHLimitConfiguration(parameterBundle)
          .getRiskAssessment();
    }
    return riskClass;
  }

  /**
   * Returns the riskClass to be used when an exceptionrecord is saved in the lower lower lower
   * upper upper upper area, when no riskclass is defined it returns null.
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the riskdclass
   */
  public static Long getLLLHHHRiskClass(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    Long riskClass = null;
    if (model.getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(
        parameterBundle) != null) {
      riskClass = model
          .getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(parameterBundle)
          .getRiskAssessment();
    }
    return riskClass;
  }

  /**
   * Returns the exception text to be used when an exceptionrecord is saved in the lower upper area,
   * when no exception text is defined it returns "".
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the exception text
   */
  public static String getLHExceptionText(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    // This defaults to "" when the LH limit configuration is missing.
    String message = "";
    if (model.getProcessParameterProcessValueBundleLHLimitConfiguration(
        parameterBundle) != null) {
      message = model
          .getProcessParameterProcessValueBundleLHLimitConfiguration(parameterBundle)
          .getMessage();
    }
    return message;
  }

  /**
   * Returns the exception text to be used when an exceptionrecord is savedin the lower lower upper
   * upper area, when no exception text is defined it returns "".
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the exception text
   */
  public static String getLLHHExceptionText(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    String message = "";
    if (model.getProcessParameterProcessValueBundleLLHHLimitConfiguration(
        parameterBundle) != null) {
      message = model
          .getProcessParameterProcessValueBundleLLHHLimitConfiguration(parameterBundle)
          .getMessage();
    }
    return message;
  }

  /**
   * Returns the exception text to be used when an exceptionrecord is saved in the lower lower lower
   * upper upper upper area, when no exception text is defined it returns "".
   *
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   *
   * @return the exception text
   */
  public static String getLLLHHHExceptionText(RtPhaseModelGetValues0210 model,
      IS88ProcessParameterBundle parameterBundle) {
    String message = "";
    if (model.getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(
        parameterBundle) != null) {
      message = model
          .getProcessParameterProcessValueBundleLLLHHHLimitConfiguration(parameterBundle)
          .getMessage();
    }
    return message;
  }

  /**
   * Helper function to return a string representation of MeasuredValue based on default UoM.
   *
   * @param value value
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   * @param onlyScalar the only scalar
   * @return the string
   */
  public static String convertMV2String(final MeasuredValue value, final RtPhaseModelGetValues0210 model,
      final IS88ProcessParameterBundle parameterBundle, final boolean onlyScalar) {
    // The result is "" both for a null value and for a failed conversion. The failure itself only
    // shows up in the log.
    String result = "";
    try {
      if (value != null) {
        MeasuredValue convertedValue = MeasuredValueUtilities
            .toMeasuredValue(value.convert(MeasuredValueUtilities.createUoM(getUoM(model,
                parameterBundle))));

        // The scalar form drops the unit and keeps only the number in the configured unit.
        if (onlyScalar) {
          result = MeasuredValueUtilities.createScalar(convertedValue).toString();
        } else {
          // NOSONAR Caution, method of superclass is hidden
          result = convertedValue.toString();
        }
      }
    } catch (Exception x) {
      LOGGER.error("Failed to convert MeasuredValue '" + value + " 'to the Default-UoM",
          x);
    }

    return result;
  }

  /**
   * Helper function to convert a MeasuredValue into the configured default UoM.
   *
   * @param value value
   * @param model - Recipe object
   * @param parameterBundle a parameterbundle
   * @return the converted value, or null if the value is null or the conversion failed
   */
  public static MeasuredValue convert4ConfiguredUoM(final MeasuredValue value, final RtPhaseModelGetValues0210 model,
      final IS88ProcessParameterBundle parameterBundle) {
    // Unlike convertMV2String, this returns null rather than "" when the value is null or the
    // conversion fails.
    MeasuredValue result = null;
    try {
      if (value != null) {
        result = MeasuredValueUtilities
            .toMeasuredValue(value.convert(MeasuredValueUtilities.createUoM(getUoM(model,
                parameterBundle))));
      }
    } catch (Exception x) {
      LOGGER.error("Failed to convert MeasuredValue '" + value + " 'to the Default-UoM",
          x);
    }

    return result;
  }

  /**
   * Get the length of the longest configured UoM of all process value ParameterBundles.
   * 
   * @param model
   *          - Recipe object
   * @return the length of the longest configured uom
   */
  public static int getLongestUoMLength(final RtPhaseModelGetValues0210 model) {

    // This never fails on a missing UoM, because getUoM returns "" in that case. The result is 0
    // when no process value bundle has a unit.
    return getLongestUoMValue(model).length();

  }

  /**
   * Get the longest configured UoM of all process value bundles.
   * 
   * @param model
   *          - Recipe object
   * @return the longest uo m value
   */
  public static String getLongestUoMValue(final RtPhaseModelGetValues0210 model) {
    String parameterNameLength = "";
    for (IS88ProcessParameterBundle bundle : model.getDynamicProcessParameterBundleList()){
      // Only process value bundles are taken into account. Bundles of any other type are skipped
      // even if they carry a unit.
      if (model.getDynamicProcessParameterBundleType(bundle).equals(RtPhaseModelGetValues0210.ParameterBundleType0210.PROCESS_VALUE_TYPE)){
        final String uoM = getUoM(model, bundle);
        // The comparison is strict, so when two units have the same length the one found first is
        // kept.
        if (uoM.length() > parameterNameLength.length()) {
          parameterNameLength = uoM;
        }
      }
    }

    return parameterNameLength;
  }

  /**
   * Helper to make use of subtract to get the absolute lower limit.
   *
   * @param relativeLower for relative lower limit upper and lower limit are measured value
   * @param referenceValue reference value
   * @param uom target unit
   * @return the absolute lower limit
   */
  public static MeasuredValue getAbsoluteLower(final MeasuredValue relativeLower, final MeasuredValue referenceValue,
      final IUnitOfMeasure uom) {
    // the absolute lower value is calculated first and converted afterwards
    if (referenceValue == null) {
      // A relative limit without a reference value cannot be made absolute, so null is returned.
      return null;
    }
    try {
      // Example: a reference of 100 g and a relative lower limit of 5 g give 95 g, which then
      // becomes 0.095 kg if the target unit is kg. If the subtraction or the conversion throws,
      // the error is logged and null is returned. A caller then cannot tell that case from a limit
      // that was never configured.
      return convert(MeasuredValueUtilities.toMeasuredValue(referenceValue
          .subtract(relativeLower)), uom);
    } catch (Exception x) {
      LOGGER.error("Failed constructing absolute lower limit, subtraction failed", x);
      return null;
    }
  }

  /**
   * Helper to make use of add to get the absolute upper limit.
   *
   * @param relativeUpper for relative lower limit upper and lower limit are measured value
   * @param referenceValue for the configured atomic limit
   * @param uom target unit
   * @return the absolute upper limit
   */
  public static MeasuredValue getAbsoluteUpper(final MeasuredValue relativeUpper, final MeasuredValue referenceValue,
      final IUnitOfMeasure uom) {
    // the absolute upper value is calculated first and converted afterwards
    if (referenceValue == null) {
      // A relative limit without a reference value cannot be made absolute, so null is returned.
      return null;
    }
    try {
      // Example: a reference of 100 g and a relative upper limit of 5 g give 105 g, which then
      // becomes 0.105 kg if the target unit is kg. If the addition or the conversion throws, the
      // error is logged and null is returned, just as for an unconfigured limit.
      return convert(MeasuredValueUtilities.toMeasuredValue(referenceValue.add(relativeUpper)), uom);
    } catch (Exception x) {
      LOGGER.error("Failed constructing absolute upper limit, addition failed", x);
      return null;
    }
  }

  /**
   * Helper to convert a limit into user has configured as default unit of measure.
   *
   * @param source the source
   * @param targetUoM the target uo m
   * @return the measured value
   */
  public static MeasuredValue convert(MeasuredValue source, IUnitOfMeasure targetUoM) {
    // This check comes before the null check on source. With no target unit the source is returned
    // as it is, unconverted, even when it is null.
    if (targetUoM == null) {
      LOGGER.info("no default unit of measure was defined");
      return source;
    }
    if (source == null) {
      LOGGER.info("some limit value was not defined");
      return null;
    }
    // A failed conversion is logged and yields null, the same result as an undefined limit.
    try {
      return MeasuredValueUtilities.toMeasuredValue(source.convert(targetUoM));
    } catch (Exception x) {
      LOGGER.error("Conversion of measured value failed", x);
    }
    return null;
  }

  /**
   * Wrap.
   *
   * @param val value
   * @return the measured value wrapper0210
   */
  public static MeasuredValueWrapper0210 wrap(MeasuredValue val) {
    // A null value stays null instead of being wrapped.
    return val == null ? null : new MeasuredValueWrapper0210(val);
  }
}
