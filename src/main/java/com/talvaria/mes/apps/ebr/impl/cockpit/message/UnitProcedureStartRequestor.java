/*
 * Prepares a start request for a runtime unit procedure and handles a failed reply to it. A static
 * factory collects the current work center and station from PCContext and the device identifier
 * from the device identification service. It passes these, with the procedure and the attachment
 * mode, to the start-request message factory, and the resulting message goes to the base requestor
 * constructor. On an unsuccessful reply, the base handling runs first, then the cockpit listeners
 * are told that the procedure could not be started.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageStartRequest;

public class UnitProcedureStartRequestor extends CommonCockpitRequestor<UnitProcedureMessageStartRequest>
{
  /**
   * Used only on the failure path, to reach the listener informer.
   */
  private final CockpitController cockpitController;

  public UnitProcedureStartRequestor(final IMESRtUnitProcedure rtUnitProcedure,
                                     final RtOperationAttachmentMode andStartFirstOperationMode,
                                     final CockpitController cockpitController)
  {

    super(createRtUnitProcedureStartRequest(rtUnitProcedure, andStartFirstOperationMode));
    this.cockpitController = cockpitController;
  }

  /**
   * Must be static because it runs inside the super(...) call, before instance fields are set. It
   * reads the client context at construction time, so the request carries the work center, station
   * and device identifier current when the requestor is created.
   */
  private static UnitProcedureMessageStartRequest createRtUnitProcedureStartRequest(final IMESRtUnitProcedure rtUnitProcedure,
                                                                                    final RtOperationAttachmentMode andStartFirstOperationUnitProcedure)
  {
    WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
    Station station = PCContext.getFunctions().getStation();
    IDeviceIdentificationService deviceIdentificationService = ServiceFactory.getService(
            IDeviceIdentificationService.class);
    String deviceIdentifier = deviceIdentificationService.getDeviceIdentifier();

    return UnitProcedureMessageFactory.UNIT_PROCEDURE_START_REQUEST.createMessage(rtUnitProcedure, currentWorkCenter,
                                                                                  station, deviceIdentifier,
                                                                                  andStartFirstOperationUnitProcedure);

  }

  @Override
  protected void unSuccessfulReplyHandling(final UnitProcedureMessageStartRequest receivedMessage)
  {
    // The procedure reported to listeners is taken from the reply message, since this requestor
    // does not store it.
    super.unSuccessfulReplyHandling(receivedMessage);
    cockpitController.getListenerInformer().couldNotStartUnitProcedure(receivedMessage.getRtUnitProcedure());
  }

}
