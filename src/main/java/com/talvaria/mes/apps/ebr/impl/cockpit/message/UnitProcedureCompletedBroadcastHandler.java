/*
 * Handles the completed broadcast for a runtime unit procedure. It force-closes any view showing
 * the procedure, notifies the cockpit model of completion, then passes a COMPLETE event to the
 * singleton event distributor. It extends the plain UI message listener directly and applies no
 * work-center or item check of its own, so each message handed to onUIMessage takes this whole
 * path.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureEventDistributor;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

public class UnitProcedureCompletedBroadcastHandler extends PharmaSuiteUIMessageListener<UnitProcedureMessage>
{

  /**
   * Given at construction and used on every message, both to close views and to reach the model.
   */
  private final CockpitController cockpitController;


  public UnitProcedureCompletedBroadcastHandler(final CockpitController cockpitController)
  {
    super(UnitProcedureMessageFactory.UNIT_PROCEDURE_COMPLETED_BROADCAST.createTemplateForListener());
    this.cockpitController = cockpitController;
  }


  @Override
  public void onUIMessage(UnitProcedureMessage receivedMessage)
  {
    IMESRtUnitProcedure rtUnitProcedure = receivedMessage.getRtUnitProcedure();
    cockpitController.forceCloseAnyViewOf(rtUnitProcedure);
    ICockpitModel cockpitModel = cockpitController.getModel();
    cockpitModel.onUnitProcedureCompleted(rtUnitProcedure);
    IRtUnitProcedureEventDistributor rtUnitProcedureEventDispatcher = ObjectFactory.getInstance().getSingletonInstance(IRtUnitProcedureEventDistributor.class);
    rtUnitProcedureEventDispatcher.onEvent(rtUnitProcedure, IRtUnitProcedureEventDistributor.RtUnitProcedureEvent.COMPLETE);
  }
}
