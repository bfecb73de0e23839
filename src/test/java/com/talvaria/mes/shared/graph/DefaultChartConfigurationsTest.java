/*
 * Reads the default plot renderer and query template configurations in mock database mode. There
 * the stored configuration holds no lists, so the built-in defaults are used after passing through
 * their XML form. The renderer test checks the count and the colour and stroke of two named
 * entries. The query template test checks that the default is empty and that a lookup by name
 * gives null.
 */
package com.talvaria.mes.shared.graph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.BasicStroke;
import java.awt.Color;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The configurations the chart-plot editors and the historical-data chart read: in mock database mode the
 * configuration holds no lists, so the built-in ones are written as XML and read back through the schema types.
 */
public class DefaultChartConfigurationsTest {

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
  public void theDefaultRenderersComeBackFromTheirXml() {
    assertEquals(18, DefaultPlotRendererConfigurations.getPlotRendererConfigurations().size());
    PlotRendererConfiguration black = DefaultPlotRendererConfigurations
        .getConfigurationByName(DefaultPlotRendererConfigurations.BLACK_SOLID);
    assertEquals(Color.BLACK, black.getColor());
    // BasicStroke equality compares width, join, cap, miter limit and dashes, so this also fixes
    // the other attributes of the solid stroke.
    assertEquals(new BasicStroke(1.5f), black.getStroke());
    BasicStroke dashDot = DefaultPlotRendererConfigurations
        .getConfigurationByName(DefaultPlotRendererConfigurations.TAN_DASH_DOT).getStroke();
    // The dash lengths must match exactly, with zero tolerance; this entry also uses a round line
    // join.
    assertArrayEquals(new float[] { 6, 3, 1, 3 }, dashDot.getDashArray(), 0f);
    assertEquals(BasicStroke.JOIN_ROUND, dashDot.getLineJoin());
  }

  @Test
  public void theQueryTemplatesLoadFromTheEmptyDefault() {
    assertTrue(DefaultQueryTemplateConfigurations.getQueryTemplateConfigurations().isEmpty());
    // An empty list gives null for any name rather than an exception.
    assertNull(DefaultQueryTemplateConfigurations.getConfigurationByName("Any"));
  }
}
