/*
 * Builds a stored representation with StringAssembler and fills a
 * ScaleTestAndCalibrationDisplayStringBuilder from it. Proxies record which sequence and position
 * values reach the created test weights. The property proxy answers only createTestWeight,
 * returning a weight proxy that logs setSequence and setPosition; every other call returns null.
 * Mock database mode is switched on for the class and cleared afterwards.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import static org.junit.Assert.assertEquals;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Test weights are read back from their stored representation field by field; a value that does not parse leaves
 * the weights after it in place.
 */
public class ScaleTestAndCalibrationDisplayStringBuilderTest {

  @BeforeClass
  public static void connectInMockDatabaseMode() {
    // Mock mode and program arguments are set once before any test; afterwards only the mode
    // property is removed.
    System.setProperty(PCContext.MOCK_DATABASE_MODE, "on");
    PCContext.setProgramArguments(new String[] { "localhost", "u:tester", "p:secret" });
  }

  @AfterClass
  public static void leaveMockDatabaseMode() {
    System.clearProperty(PCContext.MOCK_DATABASE_MODE);
  }

  @Test
  public void aBadExpectedValueKeepsTheNextWeight() {
    // Filled in call order, so the final check also shows that the weights were read in sequence.
    final List<String> read = new ArrayList<>();
    IMESScaleTestAndCalibrationProperty property = (IMESScaleTestAndCalibrationProperty) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] { IMESScaleTestAndCalibrationProperty.class }, (p, method, args) -> {
          if (!"createTestWeight".equals(method.getName())) {
            return null;
          }
          return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IMESScaleTestWeight.class },
              (weight, setter, values) -> {
                if ("setSequence".equals(setter.getName()) || "setPosition".equals(setter.getName())) {
                  read.add(String.valueOf(values[0]));
                }
                return null;
              });
        });
    AbstractDisplayStringBuilderForEquipmentProperty.StringAssembler rep = new AbstractDisplayStringBuilderForEquipmentProperty.StringAssembler();
    // Header fields come first, then the first weight with sequence 1 and position P1, followed by
    // its value fields.
    rep.append("test");
    rep.append("calibration");
    rep.append(Long.valueOf(1));
    rep.append("P1");
    // One of these first-weight fields does not parse as the value it should hold.
    for (String field : new String[] { "10", "not a scale", "kg", "2" }) {
      rep.append(field);
    }
    rep.append((BigDecimal) null);
    rep.append((BigDecimal) null);
    rep.append("kg");
    // The second weight, with sequence 2 and position P2, and its own fields.
    rep.append(Long.valueOf(2));
    rep.append("P2");
    rep.append((BigDecimal) null);
    rep.append((BigDecimal) null);
    rep.append((BigDecimal) null);
    rep.append("g");

    ScaleTestAndCalibrationDisplayStringBuilder builder = new ScaleTestAndCalibrationDisplayStringBuilder();
    builder.populateFrom(property);
    builder.fill(rep.toString());
    // Both weights were set, so the parse failure neither dropped nor shifted the entry after it.
    assertEquals("[1, P1, 2, P2]", read.toString());
  }
}
