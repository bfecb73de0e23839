package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * A usage of an equipment parameter within an S88 structure. The usage type tells where the usage
 * occurs.
 */
public interface IEquipmentUsage extends IUsageInS88Structure {

  /**
   * This usage type indicates a usage by an equipment parameter requirement.
   */
  public static final long USAGE_TYPE_EQUIPMENT_PARAMETER_REQUIREMENT = 0;

  /**
   * This usage type indicates a usage by an equipment requirement parameter rule.
   */
  public static final long USAGE_TYPE_EQUIPMENT_REQUIREMENT_PARAMETER_RULE = 1;

  /**
   * This usage type indicates a usage within a process parameter expression.
   */
  public static final long USAGE_TYPE_PROCESS_PARAMETER_EXPRESSION = 2;

  /**
   * This usage type indicates a usage within a transition expression.
   */
  public static final long USAGE_TYPE_TRANSITION_EXPRESSION = 3;

  /**
   * The equipment type is returned as a boxed Long, so comparing with this int needs unboxing and
   * a null check.
   */
  public static final int EQUIPMENT_TYPE_CLASS = 0;

  /**
   * EQMUsageSearchRequest's identifier is matched against this name.
   */
  String getEquipmentName();

  /**
   * @return the type of the used equipment, e.g. {@link #EQUIPMENT_TYPE_CLASS}
   */
  Long getEquipmentType();

  /**
   * @return The name of the property as defined in the equipment (class)
   */
  String getParameterName();

  /**
   * For usages of a parameter that is part of an array/linked list, this method allows to determine the precise child
   * property the usage relates to.
   *
   */
  String getParameterChildName();

  /**
   * The path to the usage within the using structure.
   */
  String getPathToUsage();

  /**
   * The transition name, if the usage is within a transition expression.
   */
  String getTransitionName();

  /**
   * The class that declares the used parameter.
   */
  String getParameterClassName();

  /**
   * This is meaningful with the transition name for usages of type
   * USAGE_TYPE_TRANSITION_EXPRESSION.
   */
  HierarchyLevel getTransitionHierarchyLevel();

  /**
   * @return one of
   *         {@link #USAGE_TYPE_EQUIPMENT_PARAMETER_REQUIREMENT},
   *         {@link #USAGE_TYPE_EQUIPMENT_REQUIREMENT_PARAMETER_RULE},
   *         {@link #USAGE_TYPE_PROCESS_PARAMETER_EXPRESSION},
   *         {@link #USAGE_TYPE_TRANSITION_EXPRESSION}
   */
  long getUsageType();

}
