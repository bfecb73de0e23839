/*
 * Builds a complete SELECT statement around a caller-supplied FROM/WHERE text, optionally limited
 * to a window of rows. buildSQL chooses between two forms. One is a plain query with an optional
 * ORDER BY. The other is a nested query: the inner select numbers rows with ROW_NUMBER() OVER, and
 * the outer select keeps only the requested row numbers. Both paths change the select type of the
 * select builder passed to the constructor, so that shared builder's state after a call depends on
 * which path ran.
 */
package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.Collections;
import java.util.List;

class SQLStatementBuilderRowNumConstraint {
  private List<FastBeanReaderOrderConstraint> orderingConstraints;

  /**
   * One-based index of the first row to return; values below 1 are treated as 1 when the window is
   * built.
   */
  private long idxFirstRow;

  /**
   * Zero or negative means no row window at all, and then the first row index is ignored.
   */
  private long maxRowCount;

  private final SQLStatementBuilderSelectClause actualSelectBuilder;

  private final String fromAndWhereClause;

  /**
   * The FROM/WHERE text is appended straight after the select list in both forms, so it must carry
   * the FROM keyword itself.
   */
  public SQLStatementBuilderRowNumConstraint(SQLStatementBuilderSelectClause selectBuilder, String theFromAndWhereClause) {
    this.actualSelectBuilder = selectBuilder;
    this.fromAndWhereClause = theFromAndWhereClause;
  }

  private DBSpec getDBSpecification() {
    return actualSelectBuilder.getDBSpecification();
  }

  public List<FastBeanReaderOrderConstraint> getOrderingConstraints() {
    return orderingConstraints;
  }

  public SQLStatementBuilderRowNumConstraint setOrderingConstraints(List<FastBeanReaderOrderConstraint> constraints) {
    this.orderingConstraints = constraints;
    return this;
  }

  public long getFirstRow() {
    return idxFirstRow;
  }

  public SQLStatementBuilderRowNumConstraint setFirstRow(long firstRow) {
    this.idxFirstRow = firstRow;
    return this;
  }

  public long getMaxRowCount() {
    return maxRowCount;
  }

  public SQLStatementBuilderRowNumConstraint setMaxRowCount(long maximumRowCount) {
    this.maxRowCount = maximumRowCount;
    return this;
  }

  public String buildSQL() {
    if (maxRowCount <= 0) {
      return buildSQLWithoutRowNumberConstraint();
    } else {
      return buildSQLWithRowNumberConstraint();
    }
  }

  private String buildSQLWithoutRowNumberConstraint() {
    StringBuilder builder = new StringBuilder();

    actualSelectBuilder.setSelectType(SQLStatementBuilderSelectClause.SelectType.DEFAULT);
    builder.append(actualSelectBuilder.buildSQL()).append(' ');

    builder.append(fromAndWhereClause);

    if (orderingConstraints != null && !orderingConstraints.isEmpty()) {
      // ORDER BY is emitted only when constraints exist; otherwise row order is left to the
      // database.
      builder.append(StringConstants.LINE_BREAK).append("   ").append(getOrderByClause());
    }

    return builder.toString();
  }

  private String getOrderByClause() {
    return getOrderByClause(orderingConstraints);
  }

  private String getOrderByClause(List<FastBeanReaderOrderConstraint> constraints) {
    return new SQLStatementBuilderOrderByClause(getDBSpecification(), constraints).buildSQL();
  }

  private String buildSQLWithRowNumberConstraint() {
    StringBuilder builder = new StringBuilder();

    // A separate builder over the same spec and descriptors produces the outer select list, so it
    // refers to the same positional aliases as the inner select; as a fresh builder its distinct
    // and pattern flags are off.
    SQLStatementBuilderSelectClause clause =
        new SQLStatementBuilderSelectClause(actualSelectBuilder.getDBSpecification(),
            actualSelectBuilder.getColumnDescriptors());
    clause.setSelectType(SQLStatementBuilderSelectClause.SelectType.ROW_NUMBER_OUTER);

    builder.append(clause.buildSQL()).append(StringConstants.LINE_BREAK);

    builder.append(" FROM (");

    appendInnerSQLStatementWithRowNumberOverClause(builder);

    builder.append(") RowConstrainedResult").append(StringConstants.LINE_BREAK);

    // Example: first row 11 and max count 10 give BETWEEN 11 AND 20; first row 0 and max count 5
    // give BETWEEN 1 AND 5.
    long max = Math.max(idxFirstRow, 1);
    long lastRow = (max + maxRowCount) - 1;
    builder.append("WHERE RowConstrainedResult.RowNumber BETWEEN ").append(max).append(" AND ").append(lastRow);

    builder.append(StringConstants.LINE_BREAK);

    return builder.toString();
  }

  private void appendInnerSQLStatementWithRowNumberOverClause(StringBuilder sql) {
    List<FastBeanReaderOrderConstraint> orderingConstraintsForRowNumberOver = getOrderingConstraintsForRowNumberOver();
    actualSelectBuilder.setSelectType(SQLStatementBuilderSelectClause.SelectType.ROW_NUMBER_INNER);
    sql.append(actualSelectBuilder.buildSQL()).append(StringConstants.LINE_BREAK);

    // ROW_NUMBER needs an ordering, so the key column is used when the caller gave none.
    sql.append(", ROW_NUMBER() OVER (").append(getOrderByClause(orderingConstraintsForRowNumberOver))
       .append(") RowNumber ");

    sql.append(fromAndWhereClause).append(StringConstants.LINE_BREAK);
  }

  /**
   * Returns the caller's constraints when present, otherwise a one-element list that orders by the
   * spec's key column property.
   */
  private List<FastBeanReaderOrderConstraint> getOrderingConstraintsForRowNumberOver() {
    if (orderingConstraints != null && !orderingConstraints.isEmpty()) {
      return orderingConstraints;
    }

    String propertyNameOfKeyColumn = getDBSpecification().getPropertyNameOfKeyColumn();
    return Collections.singletonList(new FastBeanReaderOrderConstraint(propertyNameOfKeyColumn));
  }
}
