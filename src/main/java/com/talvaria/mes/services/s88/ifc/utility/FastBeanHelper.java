package com.talvaria.mes.services.s88.ifc.utility;

import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.util.Date;

/**
 * Fast beans helper class
 */
public class FastBeanHelper {

  /**
   * sql query additional condition template for creation of datetime from (creation_time)
   * and/or to (creation_time)
   * additional condition template:
   * and <table_name>.creation_time_u >= <from UTC>
   * and/or <table_name>.creation_time_u <= <to UTC>
   *
   * @param from      a given DateTime
   * @param to        a given DateTime
   * @param tableName tableName for which the select query has to be extended
   * @return sql query additional condition, <code>null</code> if neither date is given
   */
  public static String getDateAdditionalCondition(final Date from, final Date to,
      final String tableName) {

    // With neither date given, the result is null rather than an empty string, so callers must
    // check for null before appending.
    if ((null == from) && (null == to)) {
      return null;
    }

    // creates sql query additional condition template for creation of datetime from (creation_time)
    // and/or to (creation_time)
    // additional condition template:
    // and <table_name>.creation_time_u >= <from UTC>
    // and/or <table_name>.creation_time_u <= <to UTC>
    String dateFromUtcString = null;
    String dateToUtcString = null;
    // Every part starts with " and ", so the result is meant to be appended to an existing WHERE
    // clause.
    String additionalCondition = "";
    // Both bounds are inclusive. Dates are converted to universal time because they are compared
    // with the creation_time_u column.
    if (from != null) {
      dateFromUtcString = MESDateUtility.getDbDateTimeValue(
          MESDateUtility.dateToTime(from).toUniversalTime());
      additionalCondition +=
          " and " + tableName + "." + "creation_time_u" + " >= %s ";
    }
    if (to != null) {
      dateToUtcString = MESDateUtility.getDbDateTimeValue(
          MESDateUtility.dateToTime(to).toUniversalTime());
      additionalCondition +=
          " and " + tableName + "." + "creation_time_u" + " <= %s ";
    }

    // returns sql query additional condition filled with value
    String sqlAdditionalCondition = null;
    // The placeholders are filled in the order they were appended, "from" before "to". With only
    // "to" set, the result is " and T.creation_time_u <= <to UTC> ".
    if ((from != null) && (to != null)) {
      sqlAdditionalCondition = String.format(additionalCondition, dateFromUtcString, dateToUtcString);
    } else if (from != null) {
      sqlAdditionalCondition = String.format(additionalCondition, dateFromUtcString);
    } else if (to != null) {
      sqlAdditionalCondition = String.format(additionalCondition, dateToUtcString);
    }
    return sqlAdditionalCondition;
  }

}
