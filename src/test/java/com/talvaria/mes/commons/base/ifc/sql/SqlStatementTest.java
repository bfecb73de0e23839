/*
 * Checks, in the mock database mode, that a row limit on a grouped statement wraps the grouped
 * query in an outer select that is filtered by rownum.
 */
package com.talvaria.mes.commons.base.ifc.sql;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * The SQL text built for the Oracle database of the mock database mode.
 */
public class SqlStatementTest {

  @BeforeClass
  public static void connectInMockDatabaseMode() {
    System.setProperty(PCContext.MOCK_DATABASE_MODE, "on");
    PCContext.setProgramArguments(new String[] { "localhost", "u:tester", "p:secret" });
  }

  @AfterClass
  public static void leaveMockDatabaseMode() {
    System.clearProperty(PCContext.MOCK_DATABASE_MODE);
  }

  @Test
  public void aRowLimitWithGroupingLimitsTheGroupsNotTheRowsBeforeGrouping() {
    SqlStatement statement = new SqlStatement("T");
    statement.addColumn("status");
    statement.addGroupByColumn("status");
    statement.setMaxRowNumbers(5);

    // A rownum inside the grouped query would cut rows before grouping. The wrapper limits the
    // result to 5 groups instead.
    assertEquals("SQL: 'select * from (select status from T group by status) where rownum <= 5'", statement.toString());
  }
}
