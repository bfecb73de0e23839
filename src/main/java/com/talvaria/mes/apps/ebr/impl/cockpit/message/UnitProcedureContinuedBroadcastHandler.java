/*
 * Handles the continued broadcast that follows a pause. The procedure key from the message selects
 * the cockpit controller's navigator controllers for that procedure. Each one's active runtime
 * phases are handed to the continue-after-pause callback. Only after every navigator is processed
 * is the model told that the procedure continued.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.operation.OperationExecutor;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UnitProcedureContinuedBroadcastHandler extends PharmaSuiteUIMessageListener<UnitProcedureMessage>
{
  private static final Log LOGGER = LogFactory.getLog(UnitProcedureContinuedBroadcastHandler.class);

  private final CockpitController cockpitController;

  public UnitProcedureContinuedBroadcastHandler(CockpitController theCockpitController)
  {
    super(UnitProcedureMessageFactory.UNIT_PROCEDURE_CONTINUED_BROADCAST.createTemplateForListener());
    cockpitController = theCockpitController;
  }

  @Override
  public void onUIMessage(final UnitProcedureMessage unitProcedureContinuedMessage)
  {
    final long rtUnitProcedureKey = unitProcedureContinuedMessage.getRtUnitProcedureKey();
    LOGGER.debug("Continued runtime unit procedure. Key=" + rtUnitProcedureKey);

    // With no navigator open for this key, the loop does nothing and only the model is notified.
    // The procedure object for the model comes from the message, not from the key.
    for (INavigatorController navigatorController : cockpitController.getNavigatorControllers(rtUnitProcedureKey))
    {
      OperationExecutor.callContinueAfterPauseCallback(navigatorController.getAllActiveRtPhases());
    }
    cockpitController.getModel().onUnitProcedureContinued(unitProcedureContinuedMessage.getRtUnitProcedure());
  }
}
