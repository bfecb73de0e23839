/*
 * Adapts SFC force transition handling to the unit procedure level. It passes RT_UNIT_PROCEDURE to
 * the base handler and supplies the owning procedure and the active runtime activity set for an
 * entity. Both overrides cast the runtime entity to IMESRtUnitProcedure.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessage;

public class UnitProcedureForceTransitionRequestHandler extends SFCForceTransitionRequestHandler
{
   public UnitProcedureForceTransitionRequestHandler(final EBRDistributedExecutionActivity ebrServerActivity)
   {
      super(SFCForceTransitionMessage.RtHierarchyLevel.RT_UNIT_PROCEDURE,
            ebrServerActivity);
   }

   @Override
   protected IMESRtProcedure getRtProcedure(final IRuntimeEntity rtEntity)
   {
      // The owning procedure is the unit procedure's parent; the cast fails with
      // ClassCastException for any other entity type.
      return ((IMESRtUnitProcedure) rtEntity).getParent();
   }

   @Override
   protected RuntimeActivitySet getRuntimeActivitySet(DistributedASInfoForProcedure asInfoForProcedure,
      IRuntimeEntity rtEntity)
   {
      // Delegates to the procedure's distributed info, which the abort handlers treat as null when
      // the unit procedure is not active.
      return asInfoForProcedure.getRuntimeActivitySetForActiveRtUnitProcedure((IMESRtUnitProcedure) rtEntity);
   }
}
