/*
 * Handles the started broadcast. For a message relevant to the current work center, it refreshes
 * the procedure's order step and then tells the cockpit model that the procedure started. Messages
 * not relevant to the current work center are ignored. The refresh always runs before the model
 * notification.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

public class UnitProcedureStartedBroadcastHandler extends PharmaSuiteUIMessageListener<UnitProcedureMessage>
{
  protected final CockpitController cockpitController;
  /**
   * Read once in the constructor and cached. If the controller later returned a different model,
   * this handler would keep using the first one.
   */
  private final ICockpitModel cockpitModel;

  public UnitProcedureStartedBroadcastHandler(final CockpitController cockpitController)
  {
    super(UnitProcedureMessageFactory.UNIT_PROCEDURE_STARTED_BROADCAST.createTemplateForListener());
    this.cockpitController = cockpitController;
    this.cockpitModel = cockpitController.getModel();
  }

  @Override
  public void onUIMessage(final UnitProcedureMessage receivedMessage)
  {

    if (receivedMessage.isRelevantForCurrentWorkCenter())
    {
      refreshOrderStepAfterStatusChange(receivedMessage);
      cockpitModel.onUnitProcedureStarted(receivedMessage.getRtUnitProcedure());
    }
  }

  private void refreshOrderStepAfterStatusChange(final UnitProcedureMessage receivedMessage)
  {
    OrderStep orderStep = receivedMessage.getRtUnitProcedure().getOrderStep();
    try
    {
      // A DatasweepException is wrapped in an unchecked MESRuntimeException. It propagates out of
      // onUIMessage before the model is notified of the start.
      orderStep.refresh();
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("exception at refresh of orderstep", e);
    }
  }

}
