/*
 * Checks, with the mock database mode on, that every index in the grid's comma-separated
 * multi-line cell list names an existing column, and that the list ends at the last one.
 */
package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import static org.junit.Assert.assertTrue;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The multi-line cell indices of the workflow order grid follow its column list.
 */
public class StartableWorkflowOrdersGridTest {

  @BeforeClass
  public static void connectInMockDatabaseMode() {
    // The property is set before any grid is built, and the class teardown clears it so that later
    // test classes run without it.
    System.setProperty(PCContext.MOCK_DATABASE_MODE, "on");
    PCContext.setProgramArguments(new String[] { "localhost", "u:tester", "p:secret" });
  }

  @AfterClass
  public static void leaveMockDatabaseMode() {
    System.clearProperty(PCContext.MOCK_DATABASE_MODE);
  }

  @Test
  public void theMultiLineCellsEndAtTheLastColumn() {
    StartableWorkflowOrdersGrid grid = new StartableWorkflowOrdersGrid();
    int columnCount = grid.getColumnDescriptors().size();
    String[] indices = grid.getMultiLineCells().split(",");
    for (String index : indices) {
      assertTrue(index + " of " + columnCount + " columns", Integer.parseInt(index) < columnCount);
    }
    // With 5 columns the last index must be 4; the loop above alone would still pass a list that
    // stops before the last column.
    assertTrue(grid.getMultiLineCells(), Integer.parseInt(indices[indices.length - 1]) == columnCount - 1);
  }
}
