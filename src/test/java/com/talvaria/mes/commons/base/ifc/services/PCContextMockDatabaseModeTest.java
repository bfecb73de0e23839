/*
 * Switches PCContext into mock database mode through a system property, supplies program arguments
 * naming host, user and password, and checks what the connected context then reports. The property
 * is set before any test runs and cleared after all of them, so it does not stay set for later
 * test classes in the same JVM.
 */
package com.talvaria.mes.commons.base.ifc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.talvaria.mes.clientfw.commons.impl.view.MsgBrokerPingRequestor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;

/**
 * The connection the self-connecting tools (about dialogs, ...) make in mock database mode: the program arguments'
 * user logs in to the fake server, the startup checks pass, and the services configuration joins object ids to their
 * implementations.
 */
public class PCContextMockDatabaseModeTest {

  @BeforeClass
  public static void connectInMockDatabaseMode() {
    System.setProperty(PCContext.MOCK_DATABASE_MODE, "on");
    // The u: and p: prefixed arguments carry the user and the password, and the user tester is the
    // one the first test expects as current user.
    PCContext.setProgramArguments(new String[] { "localhost", "u:tester", "p:secret" });
  }

  @AfterClass
  public static void leaveMockDatabaseMode() {
    System.clearProperty(PCContext.MOCK_DATABASE_MODE);
  }

  @Test
  public void theArgumentsUserIsLoggedInAfterTheStartupChecks() {
    assertEquals("tester", PCContext.getFunctions().getCurrentUser().getName());
    assertTrue(DataBaseUtility.isOracleDatabase());
  }

  @Test
  public void anObjectIdIsJoinedToItsImplementationByTheServicesConfiguration() {
    Object requestor = ObjectFactory.getInstance().createObject(IServerPingRequestor.class, "amqPingRequestor");
    assertTrue(requestor instanceof MsgBrokerPingRequestor);
  }
}
