/*
 * Renders the SELECT keyword and the column list for one set of column descriptors, one column per
 * line. The select type controls aliasing. In the inner query of a row-number window, each
 * unaliased column gets a positional alias. The outer query selects only those aliases, so the two
 * lists line up when both are built from the same descriptor array.
 */
package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IDBColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import org.apache.commons.lang3.StringUtils;

class SQLStatementBuilderSelectClause {
  private final DBSpec spec;

  @SuppressWarnings("hiding")
  private final IDBColumnDescriptor[] columnDescriptors;

  private boolean useDistinct;

  private SelectType selectType;

  private boolean usePattern;

  public SQLStatementBuilderSelectClause(DBSpec theSpec) {
    this(theSpec, theSpec.getColumnDescriptors());
  }

  public SQLStatementBuilderSelectClause(DBSpec theSpec, IDBColumnDescriptor[] descriptors) {
    this.spec = theSpec;
    this.columnDescriptors = descriptors;
  }

  public DBSpec getDBSpecification() {
    return spec;
  }

  public IDBColumnDescriptor[] getColumnDescriptors() {
    return columnDescriptors;
  }

  public boolean isUseDistinct() {
    return useDistinct;
  }

  public SQLStatementBuilderSelectClause setUseDistinct(boolean value) {
    useDistinct = value;
    return this;
  }

  public boolean isUsePattern() {
    return usePattern;
  }

  public SQLStatementBuilderSelectClause setUsePattern(boolean enablePattern) {
    this.usePattern = enablePattern;
    return this;
  }

  public SelectType getSelectType() {
    return selectType;
  }

  @SuppressWarnings("hiding")
  public void setSelectType(SelectType selectType) {
    this.selectType = selectType;
  }

  /**
   * Throws when there are no descriptors, since an empty select list cannot form a statement.
   */
  public String buildSQL() {
    if (columnDescriptors == null || columnDescriptors.length == 0) {
      throw new MESRuntimeException("no column descriptors");
    }
    StringBuilder builder = new StringBuilder("SELECT ");
    if (useDistinct) {
      builder.append("DISTINCT ");
    }

    int i = 0;
    for (IDBColumnDescriptor columnDescriptor : columnDescriptors) {
      // Every column after the first is preceded by a line break and a comma.
      if (i > 0) {
        builder.append(StringConstants.LINE_BREAK).append(", ");
      }
      builder.append(getColumnNameForStatement(columnDescriptor, i));
      i++;
    }

    return builder.toString();
  }

  private String getColumnNameForStatement(IDBColumnDescriptor columnDescriptor, int columnIndex) {
    // A null select type, as before setSelectType is called, takes the default path.
    if (selectType == SelectType.ROW_NUMBER_OUTER) {
      return getRowNumberAlias(columnDescriptor, columnIndex);
    } else {
      String nameForSelect = columnDescriptor.getNameForSelect(usePattern);
      // Example: for the second column, index 1, with no alias, the inner form is its select name
      // followed by AS RowNumberColumn_1, and the outer form is just RowNumberColumn_1.
      if (selectType == SelectType.ROW_NUMBER_INNER && StringUtils.isBlank(columnDescriptor.getAlias())) {
        nameForSelect += " AS " + getRowNumberAlias(columnDescriptor, columnIndex);
      }
      return nameForSelect;
    }
  }

  /**
   * The index counts all columns, aliased or not, so the generated name depends on the column's
   * position in the array.
   */
  private static String getRowNumberAlias(IDBColumnDescriptor columnDescriptor, int columnIndex) {
    if (StringUtils.isNotBlank(columnDescriptor.getAlias())) {
      return columnDescriptor.getAlias();
    } else {
      return "RowNumberColumn_" + columnIndex;
    }
  }

  public enum SelectType {
    DEFAULT, ROW_NUMBER_OUTER, ROW_NUMBER_INNER
  }
}
