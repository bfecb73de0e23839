/*
 * Checks that getObjectContent of the model with object selection returns, for row 0, each data
 * value under the identifier of the column at the same position. An anonymous configuration
 * supplies one data row of three string columns, with column 0 as the key, and the test reads the
 * row back through the identifiers key, a and b.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import static org.junit.Assert.assertEquals;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class UniverseObjectContentTest
{
  @BeforeClass
  public static void connectInMockDatabaseMode()
  {
    // The mock database mode is switched on before any model is built, and the class teardown
    // switches it off again.
    System.setProperty(PCContext.MOCK_DATABASE_MODE, "on");
    PCContext.setProgramArguments(new String[] { "localhost", "u:tester", "p:secret" });
  }

  @AfterClass
  public static void leaveMockDatabaseMode()
  {
    System.clearProperty(PCContext.MOCK_DATABASE_MODE);
  }

  @Test
  public void objectContentOfModelWithObjectSelectionSkipsCheckboxColumn()
  {
    final List<List<Object>> data = new ArrayList<>();
    // The row is an ArrayList copy rather than the fixed-size list from Arrays.asList, so whatever
    // receives it may change it without an UnsupportedOperationException.
    data.add(new ArrayList<Object>(Arrays.asList("11", "first", "second")));
    IUniverseConfigurationForObjectType config = new IUniverseConfigurationForObjectType()
    {
      public String getObjectName() { return "obj"; }
      public int getColumnCount() { return 3; }
      public Class<?> getColumnClass(int columnIndex) { return String.class; }
      public List<String> getColumnNames() { return Arrays.asList("Key", "A", "B"); }
      public List<String> getColumnIdentifiers() { return Arrays.asList("key", "a", "b"); }
      public List<Integer> getQuickFilterColumnIndices() { return new ArrayList<>(); }
      public List<Integer> getQuickSearchColumnIndices() { return new ArrayList<>(); }
      // All three columns are visible, again in a mutable list.
      public List<Integer> getVisibleGridColumnIndices() { return new ArrayList<>(Arrays.asList(0, 1, 2)); }
      public List<List<Object>> getData() { return data; }
      public List<List<Object>> getObjectData(long key) { return Collections.emptyList(); }
      public boolean existsObject(long intid) { return true; }
      // Column 0 holds "11", the key value of the only row.
      public int getKeyColumnIndex() { return 0; }
      public String getImplementationClassName() { return null; }
      public String getTableName() { return null; }
      public String getDisplayName() { return null; }
    };
    UniverseTableModelWithObjectSelection model = new UniverseTableModelWithObjectSelection(config);

    IUniverseObjectContent content = model.getObjectContent(0);

    // Key, a and b must give the values at positions 0, 1 and 2. A shift by one column would put
    // "11" under a and "first" under b.
    assertEquals("11", content.getPropertyValue("key"));
    assertEquals("first", content.getPropertyValue("a"));
    assertEquals("second", content.getPropertyValue("b"));
  }
}
