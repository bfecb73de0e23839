package com.talvaria.mes.phase.getvalues.validation.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the limits, display names and exception settings of one range order. The limits stay null
 * until set; validation treats a null limit as an open bound.
 */
public class Range0210<T> {

  /**
   * Defines the range orders and their names
   */
  public enum RangeOrder {

    /**
     * The getName text is the lookup key for getRangeByName, so changing it breaks matching
     * against configured names.
     */
    LLLHHH {
      @Override
      public String getName() {
        return "LLL-HHH configuration";
      }
    },

    LLHH {
      @Override
      public String getName() {
        return "LL-HH configuration";
      }
    },

    LH {
      @Override
      public String getName() {
        return "L-H configuration";
      }
    };

    /**
     * Provide Range name/description
     * 
     * @return Range name/description
     */
    public abstract String getName();
  }

  private static final Log LOGGER = LogFactory.getLog(Range0210.class);

  /** Lower limit of the RangeDefinition */
  private T lower;
  /** Upper limit of the RangeDefinition */
  private T upper;

  /** RangeDefinition order LLL-HHH, etc. */
  private RangeOrder order;

  /** Lower limit name - can be translated text or null */
  private String lName;
  /** Upper limit name- can be translated text or null */
  private String uName;

  /** Flag to show the lower and upper limits of a RangeDefinition in the UI */
  private Boolean showInExecution = false;

  /** CheckKey of a RangeDefinition */
  private String checkKey;

  /** RiskClass configured for the RangeDefinition exception */
  private Long riskClass;

  /** Exception message for deviation recording configured for the RangeDefinition exception */
  private String message;

  /** Flag to activate/deactivate the RangeDefinition exception (disabled range excluded from validation) */
  private Boolean enabled;

  /**
   * Returns the lower limit of the range.
   *
   * @return lower limit of the range
   */
  public T getLower() {
    return lower;
  }

  /**
   * Returns the upper limit of the range.
   *
   * @return upper limit of the range
   */
  public T getUpper() {
    return upper;
  }

  /**
   * Returns the order of the range.
   *
   * @return order of the range
   */
  public RangeOrder getOrder() {
    return order;
  }

  /**
   * Returns the name of the lower limit of the range.
   *
   * @return name of the lower limit of the range
   */
  public String getLowerLimitName() {
    // A null name is returned as empty, so getCheckKey and the messages never receive null.
    if (lName == null) {
      return "";
    }
    return lName;
  }

  /**
   * Returns the name of the upper limit of the range.
   *
   * @return name of the upper limit of the range
   */
  public String getUpperLimitName() {
    if (uName == null) {
      return "";
    }
    return uName;
  }

  /**
   * Returns wether the limits should be shown in the execution cockpit of the getValue component
   *
   * @return flag whether limits should be shown in the execution cockpit of the getValue component
   */
  public Boolean getShowInExecution() {
    return showInExecution;
  }

  /**
   * Returns the key of the check specified in the range
   *
   * @return key of the check specified in the range
   */
  public String getCheckKey() {
    // Example: key "K" with names "Low" and "High" gives "K.Low.High"; with both names unset it
    // gives "K..". The check key must be set first, or concat is called on null.
    return checkKey.concat(".").concat(getLowerLimitName()).concat(".").concat(getUpperLimitName());
  }

  /**
   * Returns the the risk class specified for the range check
   *
   * @return risk class specified for the range check
   */
  public Long getRiskClass() {
    return riskClass;
  }

  /**
   * Returns message that has be displayed in the case of an expected range drop deviation
   *
   * @return message that has be displayed in the case of an expected range drop deviation
   */
  public String getMessage() {
    return message;
  }

  /**
   * Returns the flag whether the specific range has to be validated or not
   *
   * @return the flag whether the specific range has to be validated or not
   */
  public Boolean getEnabled() {
    return enabled;
  }

  public void setLower(final T lower) {
    this.lower = lower;
  }

  public void setUpper(final T upper) {
    this.upper = upper;
  }

  public void setOrder(final RangeOrder order) {
    this.order = order;
  }

  public void setLowerLimitName(final String lowerName) {
    this.lName = lowerName;
  }

  public void setUpperLimitName(final String upperName) {
    this.uName = upperName;
  }

  public void setShowInExecution(final Boolean showInExecution) {
    this.showInExecution = showInExecution;
  }

  public void setCheckKey(final String checkKey) {
    this.checkKey = checkKey;
  }

  public void setRiskClass(final Long riskClass) {
    this.riskClass = riskClass;
  }

  public void setMessage(final String message) {
    this.message = message;
  }

  public void setEnabled(final Boolean enabled) {
    // The field starts as null; mapping null to false means a range that has gone through this
    // setter never reports null.
    if (enabled == null) {
      this.enabled = false;
    }
    else {
      this.enabled = enabled;
    }
  }

  /**
   * Sets the lower and upper limit of the range.
   *
   * @param lower lower limit of the range
   * @param upper upper limit of the range
   */
  public void setLimits(final T lower, final T upper) {
    this.lower = lower;
    this.upper = upper;
  }

  public Range0210(RangeOrder rangeOrder) {
    this.order = rangeOrder;
  }

  /**
   * Creates one range per order, in the order LLLHHH, LLHH, LH. Validation walks the list in order
   * and reports only the first violation, so this order decides which range wins.
   */
  public static <T> List<Range0210<T>> initRangeList() {
    List<Range0210<T>> list = new ArrayList<>();
    list.add(new Range0210<T>(RangeOrder.LLLHHH));
    list.add(new Range0210<T>(RangeOrder.LLHH));
    list.add(new Range0210<T>(RangeOrder.LH));
    return list;
  }

  /**
   * Matches on the getName text, such as "LL-HH configuration", not on the enum constant name, and
   * returns the first match. An unknown name is logged and raised as MESRuntimeException rather
   * than returning null.
   */
  public static <T> Range0210<T> getRangeByName(final List<Range0210<T>> ranges, final String name) {
    for (Range0210<T> range : ranges) {
      if (range.getOrder().getName().equals(name)) {
        return range;
      }
    }
    LOGGER.error("Failed assigning range definition to range. Please contact your system administrator.");
    throw new MESRuntimeException("Failed assigning range definition to range. Please contact your system administrator.");
  }

}
