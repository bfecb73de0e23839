/*
 * The constructor copies every remaining row of a JDBC result set into memory, so later reads need
 * no cursor. The cursor ends after the last row and is not closed here. Serializing the object
 * succeeds only if every column value is itself Serializable.
 */
package com.talvaria.mes.commons.livedata.ifc;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a JDBC result set, read completely so that they can be sent as a message. Each row
 * is an Object[] with one value per column.
 */
public class SerializableResultSet implements Serializable {
  private static final long serialVersionUID = 1L;

  private final int columnCount;
  private final List<Object> rows = new ArrayList<>();

  public SerializableResultSet(final ResultSet resultSet) throws SQLException {
    this.columnCount = resultSet.getMetaData().getColumnCount();
    while (resultSet.next()) {
      final Object[] row = new Object[this.columnCount];
      // JDBC columns start at 1, so array slot i takes column i + 1: with three columns, row[0..2]
      // holds columns 1 to 3.
      for (int i = 0; i < this.columnCount; i++) {
        row[i] = resultSet.getObject(i + 1);
      }
      this.rows.add(row);
    }
  }

  public int getColumnCount() {
    return this.columnCount;
  }

  public List<Object> getRows() {
    return this.rows;
  }
}
