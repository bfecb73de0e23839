/*
 * Restricts the process order item query with a fixed SQL condition, built once at class load,
 * that drops orders in certain states and, if any are listed, certain processing types. On every
 * request for the complete condition it also appends a restriction by the current user's access
 * privileges for confidential objects. The static blocks run in textual order: the state list is
 * filled before the second block reads it to fill the placeholders of FALLBACK_WHERE_CONDITION.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.AbstractFilter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.FilterType;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilter;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter for physical "process order items" (production orders, transportation orders, ...)
 */
public class ProcessOrderItemFilter extends AbstractFilter {

  private static final long serialVersionUID = 1L;


  /**
   * List of the internal names of the order states that are excluded from the filter results.
   */
  public static final List<String> EXCLUDED_ORDER_STATES_INTERNAL_NAMES = new ArrayList<>();

  static {
    // These names are compared against state.state_name, so the query that uses the condition must
    // provide that alias.
    EXCLUDED_ORDER_STATES_INTERNAL_NAMES.add("Defined");
    EXCLUDED_ORDER_STATES_INTERNAL_NAMES.add("Exploded");
    EXCLUDED_ORDER_STATES_INTERNAL_NAMES.add("Annulled");
    EXCLUDED_ORDER_STATES_INTERNAL_NAMES.add("Reactivated");
  }

  /**
   * List of processing types for orders that are excluded from the filter results.
   * 
   * @see #getStandardWhereCondition()
   */
  public static final List<Long> EXCLUDED_PROCESSING_TYPES_INTERNAL_VALUES = new ArrayList<>();
  
  /** Placeholder for the content of the "NOT IN" excluded states list, as defined in {@link #FALLBACK_WHERE_CONDITION}. */
  private static final String VAR_NAME_FOR_EXCLUDED_STATES = "excludedStatesContent";
  
  /** Placeholder for additional statement where processing types are excluded as defined in {@link #FALLBACK_WHERE_CONDITION}. */
  private static final String VAR_NAME_FOR_EXCLUDED_PROCESSING_TYPES_STATEMENT = "excludedProcessingTypesStatement";

  /**
   * Where condition with placeholders, resolved into {@link #PREPROCESSED_STANDARD_WHERE_CONDITION}.
   */
  private static final String FALLBACK_WHERE_CONDITION = "state.state_name NOT IN ( {" + VAR_NAME_FOR_EXCLUDED_STATES
      + "} ) "
      + " {" + VAR_NAME_FOR_EXCLUDED_PROCESSING_TYPES_STATEMENT + "}";

  private static final String PREPROCESSED_STANDARD_WHERE_CONDITION;

  static {
    // Keyed by the placeholder names that appear in braces in FALLBACK_WHERE_CONDITION, and handed
    // to resolvePlaceHolders.
    Map<String, String> valuesForVariablesInStringCode = new HashMap<>();
    String preliminaryStatesCommaSeparatedString = DataBaseUtility.getElementListForInClause(
        ProcessOrderItemFilter.EXCLUDED_ORDER_STATES_INTERNAL_NAMES, false);
    valuesForVariablesInStringCode.put(VAR_NAME_FOR_EXCLUDED_STATES, preliminaryStatesCommaSeparatedString);

    // add search condition for processing types if applicable
    String statementForExcludedProcessingTypes = "";
    // The processing type list is read only here, at class initialization, so values added to it
    // later do not reach the condition; as declared it is empty, so this branch leaves the
    // placeholder value empty and the condition only excludes states.
    if (EXCLUDED_PROCESSING_TYPES_INTERNAL_VALUES.isEmpty()) {
      // ignored
    } else if (EXCLUDED_PROCESSING_TYPES_INTERNAL_VALUES.size() == 1) {
      // A single type becomes an inequality, e.g. type 3 gives " AND poiUDA.X_processingType_I <>
      // 3".
      statementForExcludedProcessingTypes =
          " AND poiUDA.X_processingType_I <> " + EXCLUDED_PROCESSING_TYPES_INTERNAL_VALUES.get(0) + "";
    } else {
      // Two or more types become a NOT IN list over the same column.
      String excludedTypes = DataBaseUtility.getElementListForInClause(EXCLUDED_PROCESSING_TYPES_INTERNAL_VALUES, false);
      statementForExcludedProcessingTypes =  " AND poiUDA.X_processingType_I NOT IN (" +  excludedTypes + ")";
    }
    valuesForVariablesInStringCode.put(VAR_NAME_FOR_EXCLUDED_PROCESSING_TYPES_STATEMENT,
        statementForExcludedProcessingTypes);

    // resolve place holders with values resolved above
    PREPROCESSED_STANDARD_WHERE_CONDITION =
        DataBaseUtility.resolvePlaceHolders(FALLBACK_WHERE_CONDITION, valuesForVariablesInStringCode);
  }

  /** A default constructor. */
  public ProcessOrderItemFilter() {
    super();
  }

  /** A constructor that takes a list of filter attributes. */
  public ProcessOrderItemFilter(List<IFilterAttribute> filterAttributes) {
    super(filterAttributes);
  }

  public FilterType getType() {
    return FilterType.PROCESS_ORDER_ITEM;
  }

  protected IFilter createFilter(List<IFilterAttribute> filterAttributes) {
    return new ProcessOrderItemFilter(filterAttributes);
  }

  protected String getStandardWhereCondition() {
    return PREPROCESSED_STANDARD_WHERE_CONDITION;
  }

  @Override
  public String getCompleteWhereCondition() {
    // The confidential object restriction depends on the current user, so it is added on each call
    // instead of being part of the cached standard condition.
    String completeWhereCondition = super.getCompleteWhereCondition();
    return addRestrictionForConfidentialObjects(completeWhereCondition);
  }
  
  private  String addRestrictionForConfidentialObjects(String completeWhereCondition) {
    IConfidentialObjectAccessPrivilegeService confidentialObjectAccessPrivilegeService = ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class);
    // If no privileges for confidential objects exist at all, the condition is returned unchanged.
    if (!confidentialObjectAccessPrivilegeService.existAccessPrivilegesForConfidentialObjects()) {
      return completeWhereCondition;
    }

    // restrict the process order items to the confidential object access privileges of the current user
    List<AccessPrivilege> currentUserAccessPrivileges = confidentialObjectAccessPrivilegeService.getAccessPrivilegesForConfidentialObjectsOfCurrentUser();
    
    // The clause is built for column X_accPrivConfidentialObject_98 of alias poiUDA from the
    // current user's privileges, so the query must provide that alias.
    String inClauseForProcessOrderItems = DataBaseUtility.constructInClauseForNullableColumn("poiUDA", "X_accPrivConfidentialObject_98", currentUserAccessPrivileges);
    // Joined with AND, so only rows that meet both the base condition and the privilege clause
    // remain.
    return completeWhereCondition + " AND " + inClauseForProcessOrderItems;
  }
}
