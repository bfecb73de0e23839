package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a constraint that specifies by which column (and direction) the result records shall
 * be ordered.
 */
public class FastBeanReaderOrderConstraint {

  // ==== Fields ==========================================================================
  private String propertyName;
  private boolean ascending;

  // Construction
  // ==================================================================================
  /**
   * Explicit constructor.
   *
   * @param propName
   *          name of the property used for ordering
   * @param asc
   *          whether to sort ascending, or descending
   */
  public FastBeanReaderOrderConstraint(String propName, boolean asc) {
    propertyName = propName;
    ascending = asc;
  }

  /**
   * Constructor for ascending sorting.
   *
   * @param propName
   *          name of the property used for ordering
   */
  public FastBeanReaderOrderConstraint(String propName) {
    // Ascending is the default direction.
    this(propName, true);
  }


  // Getters & Setters
  // ==================================================================================
  /**
   * Returns the propertyName
   *
   * @return the propertyName
   */
  public String getPropertyName() {
    return propertyName;
  }

  /**
   * Returns the ascending
   *
   * @return the ascending
   */
  public boolean isAscending() {
    return ascending;
  }

  // own Methods
  // ==================================================================================

  /**
   * Creates a list of {@link FastBeanReaderOrderConstraint}s out of varargs. The variable
   * arguments are grouped in two values forming a single FastBeanReaderOrderConstraint:<br>
   * 1. the propertyName (type String) <br>
   * 2. sort ascending? (type Boolean) <br>
   *
   * @param variableArguments
   *          a variable list of objects, grouped in pairs
   * @return a List of FastBeanReaderOrderConstraint
   */
  public static List<FastBeanReaderOrderConstraint> fromObjects(Object... variableArguments) {
    List<FastBeanReaderOrderConstraint> result = new ArrayList<FastBeanReaderOrderConstraint>();
    // Rejected before any element is read. For example, ("name", true, "key", false) gives two
    // constraints: name ascending, then key descending.
    if (variableArguments.length % 2 != 0) {
      throw new IllegalArgumentException(
          "Variable arguments must be always grouped in two values");
    }
    for (int i = 0; i < variableArguments.length; i += 2) {
      String propName = (String) variableArguments[i];
      // The flag must be a Boolean. Another type throws ClassCastException, and null throws
      // NullPointerException at booleanValue().
      Boolean asc = (Boolean) variableArguments[i + 1];
      result.add(new FastBeanReaderOrderConstraint(propName, asc.booleanValue()));
    }
    return result;
  }

}
