/*
 * Checks, in the mock database mode, that a condition method called on the runtime filter returns
 * that same filter instance, so conditions can be chained.
 */
package com.talvaria.mes.commons.parameter.exceptiondef;

import static org.junit.Assert.assertSame;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The runtime filter inherits the condition methods of the generated filter, and each returns the filter itself.
 */
public class MESRtParamExceptionDef0300FilterTest {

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
  public void aRuntimeFilterChainsItsConditions() throws Exception {
    MESRtParamExceptionDef0300Filter filter = new MESRtParamExceptionDef0300Filter();
    // assertSame needs the very instance, so a returned copy would fail even if it were equal.
    assertSame(filter, filter.forExceptionDescrEqualTo("x"));
  }
}
