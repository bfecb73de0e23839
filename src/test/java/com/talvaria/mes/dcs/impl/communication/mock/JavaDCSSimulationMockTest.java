/*
 * Runs the DCS service against the Java DCS mock over a broker held inside the JVM. One mock is
 * started before all tests and shut down after them, and every request names the same receiver the
 * mock was created with. The tests cover a successful batch creation, a creation whose messages
 * have a time to live of 0, and an error text that keeps a percent sign. They also cover the two
 * failure paths: a request the mock rejects, and an empty batch ID refused before anything is
 * sent.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.data.DCSBatchCreationParameter;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSAdapterConfiguration;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DCS test window's route: requests built by the DCS service go as XML messages through a broker (here one
 * embedded in the JVM) to the Java DCS mock, whose answers come back the same way.
 */
public class JavaDCSSimulationMockTest {

  private static final IDCSAdapterConfiguration CONFIGURATION = new ExtendedDCSAdapterConfiguration(
      "vm://dcs-test?broker.persistent=false&broker.useJmx=false", 5, 300000L, true);

  private static JavaDCSSimulationMock mock;

  @BeforeClass
  public static void startMock() {
    // Built with the same configuration and receiver the tests send to; startMock must run before
    // any request is sent, or no answer can come back.
    mock = new JavaDCSSimulationMock(CONFIGURATION, JavaDCSSimulationMock.RECEIVER_DEFAULT, null);
    mock.startMock();
  }

  @AfterClass
  public static void stopMock() {
    // Runs once after all tests, because one mock serves the whole class.
    mock.shutdown();
  }

  @Test
  public void theMockCreatesTheBatchAndAnswersWithItsInternalId() throws DCSException {
    IDCSService service = DCSServiceFactory.getService(IDCSService.class);
    // The mock answers with its own internal ID, so the test recognises success by the batchID_
    // prefix, not by the requested B-0001.
    String id = service.createDCSBatch(CONFIGURATION, JavaDCSSimulationMock.RECEIVER_DEFAULT, "B-0001",
        new DCSBatchCreationParameter("UP_BUFFER_MAKEUP"));
    // The returned ID doubles as the assertion message, so a failure shows what actually came
    // back.
    assertTrue(id, id.startsWith("batchID_"));
  }

  @Test
  public void aRequestWhoseMessagesNeverExpireWaitsTheTimeoutForItsReply() throws DCSException {
    // a time to live of 0 means the message never expires; the reply is still awaited for the 5 s timeout
    IDCSAdapterConfiguration neverExpiring = new ExtendedDCSAdapterConfiguration(
        "vm://dcs-test?broker.persistent=false&broker.useJmx=false", 5, 0L, true);
    String id = DCSServiceFactory.getService(IDCSService.class).createDCSBatch(neverExpiring,
        JavaDCSSimulationMock.RECEIVER_DEFAULT, "B-0002", new DCSBatchCreationParameter("UP_BUFFER_MAKEUP"));
    assertTrue(id, id.startsWith("batchID_"));
  }

  @Test
  public void anErrorTextKeepsAPercentSignOfItsArgument() {
    // The argument is inserted as plain text: the %20 must appear unchanged in the message and not
    // be read as a format directive.
    assertEquals("Establishing connection to URL failed: 'tcp://mes%20host:61646'",
        new DCSErrorText("EstablishingConnectionToURLFailed").getText("tcp://mes%20host:61646"));
  }

  @Test
  public void aRejectedRequestAndAMissingBatchIdFailWithTheirTexts() {
    IDCSService service = DCSServiceFactory.getService(IDCSService.class);
    try {
      // The mock answers batch IDs starting with Bad with a rejection, and the service reports it
      // with the generic creation-failed text.
      service.createDCSBatch(CONFIGURATION, JavaDCSSimulationMock.RECEIVER_DEFAULT, "BadBatch",
          new DCSBatchCreationParameter("UP_BUFFER_MAKEUP"));
      fail("the mock rejects batch IDs starting with Bad");
    } catch (DCSException e) {
      assertEquals("Creating DCS batch failed.", e.getMessage());
    }
    try {
      service.createDCSBatch(CONFIGURATION, JavaDCSSimulationMock.RECEIVER_DEFAULT, "",
          new DCSBatchCreationParameter("UP_BUFFER_MAKEUP"));
      fail("an empty batch ID is refused before sending");
    } catch (DCSIllegalArgumentException e) {
      assertEquals("Invalid batch ID.", e.getMessage());
    } catch (DCSException e) {
      fail(e.toString());
    }
  }
}
