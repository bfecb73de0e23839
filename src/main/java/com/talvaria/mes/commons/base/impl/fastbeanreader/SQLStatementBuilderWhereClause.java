/*
 * Turns a list of filter conditions into a SQL WHERE clause, followed by an optional extra text.
 * Top-level conditions are joined with and, while condition collections recurse with their own
 * operator, each level wrapped in parentheses. Each single condition is mapped by its numeric
 * operator code to a SQL comparison. Null values switch to IS forms, LIKE patterns are built from
 * the value, and subqueries are rendered inline. IN or NOT IN lists longer than 999 values are
 * split into several smaller lists. In case-insensitive mode, columns with pcType 4 are wrapped in
 * UPPER.
 */
package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IDBColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderBasicCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderConditionCollection;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderSubQuery;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class SQLStatementBuilderWhereClause {
  /**
   * Largest number of values kept in one IN or NOT IN list before it is split.
   */
  private static final int ORACLE_IN_LIMIT = 999;
  private final DBSpec dbSpec;
  private final List<? extends IFastBeanReaderBasicCondition> whereConditions;
  private final String additionalAndCondition;
  /**
   * Defaults to case-sensitive; the flag is also passed to value rendering in
   * DBColumnDescriptor.getDbValue.
   */
  private boolean caseSensitive = true;

  public SQLStatementBuilderWhereClause(DBSpec theDBSpec) {
    this(theDBSpec, null, null);
  }

  public SQLStatementBuilderWhereClause(DBSpec theDBSpec, List<? extends IFastBeanReaderBasicCondition> theWhereConditions) {
    this(theDBSpec, theWhereConditions, null);
  }

  public SQLStatementBuilderWhereClause(DBSpec theDBSpec,
      List<? extends IFastBeanReaderBasicCondition> theWhereConditions, String theAdditionalAndCondition) {
    this.dbSpec = theDBSpec;
    this.whereConditions = theWhereConditions;
    this.additionalAndCondition = theAdditionalAndCondition;
  }

  public SQLStatementBuilderWhereClause setCaseSensitive(boolean isCaseSensitive) {
    caseSensitive = isCaseSensitive;
    return this;
  }

  public boolean isCaseSensitive() {
    return caseSensitive;
  }

  /**
   * Returns an empty string when there are no conditions and no extra text.
   */
  public String buildSQL() {
    StringBuilder builder = new StringBuilder();
    if (whereConditions == null || whereConditions.isEmpty()) {
      // The extra text is appended verbatim, so it must begin with its own connective; 1=1 gives
      // it a predicate to attach to.
      if (!StringUtils.isBlank(additionalAndCondition)) {
        builder.append(StringConstants.LINE_BREAK);
        builder.append("   where 1=1");
        builder.append(StringConstants.LINE_BREAK);
        builder.append(additionalAndCondition);
      }
    } else {
      builder.append(StringConstants.LINE_BREAK);
      builder.append("   where (");

      appendConditions(builder, whereConditions, "and");

      builder.append(")");
      if (!StringUtils.isBlank(additionalAndCondition)) {
        builder.append(StringConstants.LINE_BREAK).append(additionalAndCondition);
      }
    }

    return builder.toString();
  }

  /**
   * Writes the conditions inside parentheses, separated by the operator on new lines; any element
   * that is neither a collection nor a single condition throws.
   */
  private void appendConditions(StringBuilder builder,
      Collection<? extends IFastBeanReaderBasicCondition> conditions, String operator) {
    builder.append(" (");

    boolean isFirst = true;
    for (IFastBeanReaderBasicCondition condition : conditions) {
      if (isFirst) {
        isFirst = false;
      } else {
        builder.append(StringConstants.LINE_BREAK);
        builder.append("   ");
        builder.append(operator);
        builder.append(" ");
      }

      // Nested collections recurse, so groups at any depth keep their own operator.
      if (condition instanceof IFastBeanReaderConditionCollection) {
        IFastBeanReaderConditionCollection collection = (IFastBeanReaderConditionCollection) condition;
        appendConditions(builder, collection.getConditions(), collection.getOperator());
      } else if (condition instanceof IFastBeanReaderCondition) {
        appendCondition(builder, (IFastBeanReaderCondition) condition);
      } else {
        throw new MESRuntimeException("Unsupported condition type " + condition.getClass());
      }
    }
    builder.append(") ");
  }

  private void appendCondition(StringBuilder builder, IFastBeanReaderCondition condition) {
    IDBColumnDescriptor columnDescriptor = condition.getColumnDescriptor(dbSpec);
    short operator = condition.getOperator();

    // IN (2) / NOT IN (120) lists above the Oracle limit are split into chunks
    boolean containsMoreThanOracleCanHandle = (operator == 2
        || operator == 120)
        && condition.getValue() instanceof Collection
        && ((Collection<?>) condition.getValue()).size() > ORACLE_IN_LIMIT;
    // Example: 2500 values with operator 2 become chunks of 999, 999 and 502, each its own IN
    // condition on the same column, joined by OR; for 120 the NOT IN chunks are joined by AND so
    // the meaning is kept. A list of exactly 999 values is not split.
    if (containsMoreThanOracleCanHandle) {
      Collection<?> value = (Collection<?>) condition.getValue();
      int i = 0;
      Collection<Object> collection = null;

      List<FastBeanReaderConditionForExternalColumn> list = new ArrayList<>();
      for (Object o : value) {
        // A new chunk starts at indices 0, 999, 1998 and so on; each chunk is added to the list
        // before it is filled.
        if (i % ORACLE_IN_LIMIT == 0) {
          collection = new ArrayList<>(ORACLE_IN_LIMIT);
          list.add(
              new FastBeanReaderConditionForExternalColumn(columnDescriptor.getPcType(),
                  columnDescriptor.getNameForWhere(),
                  operator, collection));
        }
        i++;
        collection.add(o);
      }

      String op = operator == 2 ? "OR" : "AND";

      appendConditions(builder, list, op);
    } else {

      appendComparison(builder, columnDescriptor, operator, condition.getValue());
    }
  }

  private void appendComparison(StringBuilder builder, IDBColumnDescriptor desc, short compareOperator, Object value) {
    // Runs before the switch, so every operator has a column name, including the null-or forms
    // that write the name themselves.
    checkNameForWhere(desc);

    switch (compareOperator) {
    // Codes 1 and 3 carry an IS form that is used when the value is null; the other plain
    // comparisons keep their operator even for a null value.
    case 1:
      appendComparison(builder, desc, "=", "IS", value);
      break;
    case 3:
      appendComparison(builder, desc, "<>", "IS NOT", value);
      break;
    case 4:
      appendComparison(builder, desc, ">", null, value);
      break;
    case 6:
      appendComparison(builder, desc, ">=", null, value);
      break;
    case 5:
      appendComparison(builder, desc, "<", null, value);
      break;
    case 7:
      appendComparison(builder, desc, "<=", null, value);
      break;
    case 2:
      appendComparison(builder, desc, "IN", null, value);
      break;
    case 120:
      appendComparison(builder, desc, "NOT IN", null, value);
      break;
    case 8:
    case 9:
    case 10:
    case 17:
      appendLikeComparison(builder, desc, compareOperator, value);
      break;
    case 219:
      appendIsNullOrComparison(builder, desc, "IN", "IS", value);
      break;
    case 119:
      appendIsNullOrComparison(builder, desc, "=", "IS", value);
      break;
    default:
      throw new MESRuntimeException("Unknown comparison operator " + compareOperator);
    }
  }

  /**
   * Codes 8, 9 and 10/17 build prefix, suffix and contains patterns: value ab gives ab%, %ab and
   * %ab%; a null value becomes a lone %.
   */
  private void appendLikeComparison(StringBuilder builder, IDBColumnDescriptor desc, short compareOperator,
      Object value) {
    String s;
    if (value == null) {
      s = "%";
    } else if (compareOperator == 8) {
      s = value.toString() + '%';
    } else if (compareOperator == 9) {
      s = '%' + value.toString();
    } else {
      s = '%' + value.toString() + '%';
    }

    appendComparison(builder, desc, "LIKE", null, s);
  }

  private void checkNameForWhere(IDBColumnDescriptor desc) {
    if (desc.getNameForWhere() == null) {
      throw new RuntimeException("No column name in " + desc);
    }
  }

  private void appendComparison(StringBuilder builder, IDBColumnDescriptor desc, String notNullOp, String nullOp,
      Object value) {
    String s = notNullOp;
    // The null operator replaces the normal one only when the value is null and an IS form was
    // given.
    if (value == null && nullOp != null) {
      s = nullOp;
    }

    // In case-insensitive mode only columns whose pcType is 4 are wrapped in UPPER.
    if (!caseSensitive && desc.getPcType() == 4) {
      builder.append("UPPER(");
    }
    builder.append(desc.getNameForWhere());
    if (!caseSensitive && desc.getPcType() == 4) {
      builder.append(")");
    }
    builder.append(" ");
    builder.append(s);
    builder.append(" ");

    // A subquery value is rendered by the shared fast bean reader and placed in parentheses on its
    // own lines.
    if (value instanceof IFastBeanReaderSubQuery) {
      IFastBeanReaderSubQuery query = (IFastBeanReaderSubQuery) value;
      builder.append("(").append(StringConstants.LINE_BREAK);
      builder.append(FastBeanReaderSingletonProvider.getFastBeanReader().getQueryStatement(query));
      builder.append(")").append(StringConstants.LINE_BREAK);
    } else {
      builder.append(DBColumnDescriptor.getDbValue(value, desc.getPcType(), caseSensitive));
    }
  }

  private void appendIsNullOrComparison(StringBuilder builder, IDBColumnDescriptor desc, String notNullOp,
      String nullOp, Object value) {
    // A null value falls back to the plain IS form, with no OR branch.
    if (value == null) {
      appendComparison(builder, desc, notNullOp, nullOp, null);
      return;
    }
    // Example: code 119 with value 5 gives (column IS <null value> OR column = <rendered 5>), so
    // rows where the column is null match as well.
    builder.append("(");
    builder.append(desc.getNameForWhere()).append(" IS ").append(DBColumnDescriptor.getNullValue());
    builder.append(" OR ");
    appendComparison(builder, desc, notNullOp, nullOp, value);
    builder.append(")");
  }
}
