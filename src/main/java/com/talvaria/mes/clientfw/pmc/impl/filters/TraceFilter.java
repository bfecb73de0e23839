/*
 * Writes a readable dump of an MES user filter or a PC Filter to the trace log. Each public entry
 * point frames the dump with a blank line and separator lines, then calls recursive private
 * printers. These print a header line, numbered search constraints and numbered sort constraints,
 * and each nested subfilter is indented two spaces further. Or-constraints of a PC search
 * constraint are reached by calling getInnerData through reflection, and their numbers continue
 * the parent's count. All output passes through trace, which writes only when trace logging is
 * enabled.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.plantops.common.dataobjects.DFilterSearchConstraint;
import com.datasweep.plantops.common.dataobjects.DSubFilter;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper service for tracing user-filter more readable.
 *
 */
public class TraceFilter {
  private static final Log LOGGER = LogFactory.getLog(TraceFilter.class);
  /**
   * Framing line printed before and after each top-level dump.
   */
  private static final String SEPARATOR = "======================================================================";

  private TraceFilter() {
  }

  /**
   * Only the logging call is guarded; callers have already built their strings by the time this
   * runs.
   */
  private static void trace(final String str) {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace(str);
    }
  }

  private static void trace(final StringBuilder str) {
    trace(str.toString());
  }

  /**
   * Builds one line. With indent "  ", count 2, column "name" (5), operator "=" (1), value "abc"
   * and fixed set, it prints "  2. search: name (5) = (1) 'abc' [FIXED]". Null and empty values
   * get markers so they cannot be confused with quoted text.
   */
  private static void printSearchConstraint(final int scCount, final String identSpace, final String colName,
      final short colID, final String operator, final short operatorID, final String searchValue,
      final boolean fixed) {
    StringBuilder sb = new StringBuilder();
    sb.append(identSpace).append(scCount).append(". search: ").append(colName);
    sb.append(" (").append(colID).append(") ").append(operator).append(" (");
    sb.append(operatorID).append(") ");
    String shownValue;
    if (searchValue == null) {
      shownValue = "<NULL>";
    } else if ("".equals(searchValue)) {
      shownValue = "<EMPTY_STRING>";
    } else {
      shownValue = "'" + searchValue + "'";
    }
    sb.append(shownValue).append(fixed ? " [FIXED]" : "");
    trace(sb);
  }

  /**
   * For example, "1. sort: name (5) " followed by the orderBy text as given.
   */
  private static void printSortConstraint(final int scCount, final String identSpace, final String colName, final short colID,
      final String orderBy) {
    StringBuilder sb = new StringBuilder();
    sb.append(identSpace).append(scCount).append(". sort: ").append(colName).append(" (").append(colID).append(") ")
        .append(orderBy);
    trace(sb);
  }

  /**
   * Numbering starts at 1 on each level. A subfilter is printed by a recursive call with two more
   * spaces of indent, where numbering restarts at 1. Column names are resolved with the object
   * type of this filter.
   */
  private static void printMESSearchConstraints(final IMESUFUserFilter mesUF, final String identSpace) {
    int scCount = 0;
    String colName;
    String compareOperator;
    // The cast through raw List allows typed iteration over the untyped result.
    for (IMESUFSearchConstraints msc : (List<IMESUFSearchConstraints>) (List) mesUF.getSearchConstraints()) {
      scCount++;
      colName = msc.getColumnName(mesUF.getObjectType().shortValue());
      compareOperator = msc.getCompareOperator();
      printSearchConstraint(scCount, identSpace, colName, msc.getAttribute().shortValue(), compareOperator,
          msc.getComparisonOperator().shortValue(), msc.getValues(), msc.isFixed());
      if (msc.getSubFilter() != null) {
        printMESUserFilter(msc.getSubFilter(), identSpace + "  ");
      }
    }
  }

  /**
   * When getSearchBy returns null, nothing is printed here, though the caller still prints the
   * sort constraints.
   */
  private static void printPCSearchConstraints(final Filter pcFilter, final String identSpace) {
    int scCount = 0;
    short objType = pcFilter.getObjectType();
    List searchList = pcFilter.getSearchBy();
    if (searchList == null) {
      return;
    }
    String colName;
    String attributeIdent;
    short attribute;
    String compareOperator;
    Object valuesObj;
    short compareOperatorID;
    String values;
    for (FilterSearchConstraint pcSC : (List<FilterSearchConstraint>) searchList) {
      scCount++;
      attributeIdent = pcSC.getAttributeIdentifier();
      attribute = pcSC.getAttribute();
      colName = FilterConstraintUtility.getColumnName(objType, attributeIdent, attribute);
      compareOperatorID = pcSC.getRelation();
      compareOperator = FilterConstraintUtility.getCompareOperator(compareOperatorID);
      valuesObj = pcSC.getValue();
      // Arrays are rendered by ArrayUtils.toString, for example {a,b}. A null value becomes the
      // text "null" through Objects.toString and prints as 'null', not as <NULL>.
      if (valuesObj instanceof Object[]) {
        values = ArrayUtils.toString(valuesObj);
      } else {
        values = Objects.toString(valuesObj);
      }
      printSearchConstraint(scCount, identSpace, colName, attribute, compareOperator, compareOperatorID, values, false);
      if (pcSC.getSubFilter() != null) {
        printPCFilter(pcSC.getSubFilter().getFilter(), identSpace + "  ");
      }
      // Or-constraints carry on the count. If this is constraint 1 and it has two or-constraints,
      // they print as 2 and 3, and the next top-level constraint prints as 4.
      scCount = printPCOrSearchConstraints(pcSC, objType, identSpace, scCount);
    }
  }

  private static int printPCOrSearchConstraints(final FilterSearchConstraint pcSC, final short objType, final String identSpace,
      final int scCount) {
    // getInnerData is invoked reflectively to reach the data object that holds the or-constraints.
    DFilterSearchConstraint inner = (DFilterSearchConstraint) ReflectionUtility.callMethod(pcSC, "getInnerData");
    DFilterSearchConstraint[] dPCSC = inner.getOrSearchConstraints();
    if (ArrayUtils.isEmpty(dPCSC)) {
      return scCount;
    }
    trace(identSpace + "or");
    return printDPCSearchConstraints(dPCSC, objType, identSpace, scCount);
  }

  /**
   * Numbers start at startCount + 1, and the method returns the last number it used, so callers
   * can continue the count.
   */
  private static int printDPCSearchConstraints(final DFilterSearchConstraint[] dPCSCs, final short objType,
      final String identSpace, final int startCount) {
    if (dPCSCs == null) {
      return startCount;
    }
    int scCount = startCount;
    String colName;
    String attributeIdent;
    short attribute;
    String compareOperator;
    String value;
    short compareOperatorID;
    String[] values;
    for (DFilterSearchConstraint pcSC : dPCSCs) {
      scCount++;
      attributeIdent = pcSC.getAttributeIdentifier();
      attribute = pcSC.getAttribute();
      colName = FilterConstraintUtility.getColumnName(objType, attributeIdent, attribute);
      compareOperatorID = pcSC.getComparisonOperator();
      compareOperator = FilterConstraintUtility.getCompareOperator(compareOperatorID);
      values = pcSC.getValues();
      // Only the first value is shown. An empty or null array gives null, which prints as <NULL>.
      value = ArrayUtils.isEmpty(values) ? null : values[0];
      printSearchConstraint(scCount, identSpace, colName, attribute, compareOperator, compareOperatorID, value, false);
      DSubFilter subFilter = pcSC.getSubFilter();
      if (subFilter != null) {
        printDPCSubFilter(subFilter, identSpace + "  ");
      }
    }
    return scCount;
  }

  /**
   * Sort constraints have their own numbering starting at 1, separate from the search count.
   */
  private static void printMESSortConstraints(final IMESUFUserFilter mesUF, final String identSpace) {
    int scCount = 0;
    String colName;
    short colID;
    for (IMESUFSortConstraints scs : (List<IMESUFSortConstraints>) (List) mesUF.getSortConstraints()) {
      scCount++;
      colID = scs.getAttribute().shortValue();
      colName = scs.getColumnName(mesUF.getObjectType().shortValue());
      printSortConstraint(scCount, identSpace, colName, colID, scs.getOrderBy());
    }
  }

  private static void printPCSortConstraints(final Filter pcFilter, final String identSpace) {
    int scCount = 0;
    String colName;
    short colID;
    String attributeIdent;
    // The sort order code is turned into text by FilterConstraintUtility.getOrderBy.
    for (FilterSortConstraint fsc : (List<FilterSortConstraint>) (List) pcFilter.getOrderBy()) {
      scCount++;
      colID = fsc.getAttribute();
      attributeIdent = fsc.getAttributeIdentifier();
      colName = FilterConstraintUtility.getColumnName(pcFilter.getObjectType(), attributeIdent, colID);
      printSortConstraint(scCount, identSpace, colName, colID, FilterConstraintUtility.getOrderBy(fsc.getSortOrder()));
    }
  }

  private static void printMESUserFilter(final IMESUFUserFilter userFilter, final String identSpace) {
    StringBuilder sb = new StringBuilder();
    sb.append(identSpace).append("UserFilter: ").append(userFilter.getUserFilterName());
    trace(sb);
    printMESSearchConstraints(userFilter, identSpace);
    printMESSortConstraints(userFilter, identSpace);
  }

  /**
   * If the object type maps to no class, nothing is printed for this filter at all, not even its
   * constraints.
   */
  private static void printPCFilter(final Filter pcFilter, final String identSpace) {
    Class clazz = ClassUtility.toClass(pcFilter.getObjectType());
    if (clazz != null) {
      StringBuilder sb = new StringBuilder();
      sb.append(identSpace).append("PCFilter: ");
      sb.append(ClassUtility.getDisplayName(clazz));
      if (pcFilter.getObjectIdentifier() != null) {
        sb.append(" ").append(pcFilter.getObjectIdentifier());
      }
      trace(sb);
      printPCSearchConstraints(pcFilter, identSpace);
      printPCSortConstraints(pcFilter, identSpace);
    }
  }

  /**
   * Only the header and the search constraints are printed for a subfilter, with numbering
   * starting at 1; sort constraints are not printed here.
   */
  private static void printDPCSubFilter(final DSubFilter pcSubFilter, final String identSpace) {
    short objType = pcSubFilter.getObjectType();
    Class clazz = ClassUtility.toClass(objType);
    if (clazz != null) {
      StringBuilder sb = new StringBuilder();
      sb.append(identSpace).append("PCFilter: ");
      sb.append(ClassUtility.getDisplayName(clazz));
      if (pcSubFilter.getObjectIdentifier() != null) {
        sb.append(" ").append(pcSubFilter.getObjectIdentifier());
      }
      trace(sb);
      DFilterSearchConstraint[] dPCSCs = pcSubFilter.getSearchConstraints();
      printDPCSearchConstraints(dPCSCs, objType, identSpace, 0);
    }
  }

  /**
   * Uses Apache logger, LEVEL=TRACE.
   */
  public static void printMESUserFilter(final IMESUFUserFilter userFilter) {
    // Blank line first, so each dump starts apart from earlier log output.
    trace("");
    trace(SEPARATOR);
    printMESUserFilter(userFilter, "");
    trace(SEPARATOR);
  }

  /**
   * Uses Apache logger, LEVEL=TRACE.
   */
  public static void printPCFilter(final Filter pcFilter) {
    trace("");
    trace(SEPARATOR);
    printPCFilter(pcFilter, "");
    trace(SEPARATOR);
  }

}
