/*
 * Unit procedure and order step behind any operation-related or unit procedure cockpit item.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Model wrapper for a running/scheduled operation/unit procedure
 */
public interface IRtUnitProcedureRelatedCockpitItem
{

  IMESRtUnitProcedure getRtUnitProcedure();

  OrderStep getOrderStep();

  String getOrderStepName();
}
