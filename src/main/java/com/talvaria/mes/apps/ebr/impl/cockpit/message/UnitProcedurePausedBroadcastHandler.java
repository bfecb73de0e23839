/*
 * Handles the paused broadcast. The procedure key from the message selects the navigator
 * controllers for that procedure. Each navigator's active runtime phases are passed to the pause
 * callback. After all callbacks have run, the cockpit model is told the procedure paused.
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

public class UnitProcedurePausedBroadcastHandler extends PharmaSuiteUIMessageListener<UnitProcedureMessage>
{
  private static final Log LOGGER = LogFactory.getLog(UnitProcedurePausedBroadcastHandler.class);

  private final CockpitController cockpitController;

  public UnitProcedurePausedBroadcastHandler(CockpitController theCockpitController)
  {
    super(UnitProcedureMessageFactory.UNIT_PROCEDURE_PAUSED_BROADCAST.createTemplateForListener());
    cockpitController = theCockpitController;
  }

  @Override
  public void onUIMessage(final UnitProcedureMessage unitProcedurePausedMessage)
  {
    final long rtUnitProcedureKey = unitProcedurePausedMessage.getRtUnitProcedureKey();
    LOGGER.debug("Paused runtime unit procedure. Key=" + rtUnitProcedureKey);
    // A procedure with no open navigator skips the callbacks; the model is still notified with the
    // procedure taken from the message.
    for (INavigatorController navigatorController : cockpitController.getNavigatorControllers(rtUnitProcedureKey))
    {
      OperationExecutor.callPauseCallback(navigatorController.getAllActiveRtPhases());
    }
    cockpitController.getModel().onUnitProcedurePaused(unitProcedurePausedMessage.getRtUnitProcedure());
  }

}
