/*
 * Moves a runtime unit procedure between the RUNNING and PAUSED states inside a transaction,
 * saving each change and then handing a broadcast message to an AfterCommitRunnable. pause only
 * accepts unit procedures whose definition has a pause capability, and it only acts when the
 * entity is currently RUNNING. continueAfterPause relies on isPaused, which refreshes the entity,
 * and only acts on a PAUSED entity. A failed broadcast is logged, not rethrown, so the saved state
 * change stands.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88RtUnitProcedurePauseService;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class S88RtUnitProcedurePauseService implements IS88RtUnitProcedurePauseService
{
   /**
    * Receives the warnings from failed pause and continue broadcasts.
    */
   private static final Log LOGGER = LogFactory.getLog(UnitProcedureMessage.class);


   @Override
   @Transactional
   public boolean pause(final IMESRtUnitProcedure rtUnitProcedure)
   {
      // This is a precondition, not a state check: a unit procedure without pause capability
      // throws instead of returning false, so callers should test isPauseEnabled first.
      if (!isPauseEnabled(rtUnitProcedure))
      {
         throw new IllegalArgumentException("Only allowed for pause-enabled unit procedure. " + rtUnitProcedure);
      }
      // The entity is re-read so that the RUNNING test sees the stored state rather than a stale
      // in-memory copy.
      rtUnitProcedure.refresh();
      if (S88RuntimeEntityState.RUNNING.equals(rtUnitProcedure.getRuntimeState()))
      {
         rtUnitProcedure.setState(S88RuntimeEntityState.PAUSED);
         try
         {
            // A save failure becomes an unchecked MESRuntimeException and leaves the method
            // through the transactional boundary.
            rtUnitProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
         }
         catch (DatasweepException e)
         {
            throw new MESRuntimeException("Error when saving runtime unit procedure", e);
         }
         // The broadcast is passed to AfterCommitRunnable instead of being sent inline, and a
         // JMSException is only logged, so a lost message never undoes the saved state.
         new AfterCommitRunnable()
         {
            @Override
            public void run()
            {
               try
               {
                  UnitProcedureMessageFactory.UNIT_PROCEDURE_PAUSED_BROADCAST.createMessage(rtUnitProcedure).send();
               }
               catch (JMSException e)
               {
                  LOGGER.warn("Could not inform about pause of rtUnitProcedure: " + rtUnitProcedure, e);
               }
            }
         }.execute();
         return true;
      }
      else
      {
         // Any state other than RUNNING, including an already PAUSED one, leaves the entity
         // untouched and is reported as false.
         return false;
      }
   }

   @Override
   @Transactional
   public boolean continueAfterPause(final IMESRtUnitProcedure rtUnitProcedure)
   {
      if (!isPaused(rtUnitProcedure))
      {
         return false;
      }

      // No refresh is needed here because isPaused has just re-read the entity.
      rtUnitProcedure.setState(S88RuntimeEntityState.RUNNING);
      try
      {
         rtUnitProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (DatasweepException e)
      {
         throw new MESRuntimeException("Error when saving runtime unit procedure", e);
      }
      new AfterCommitRunnable()
      {
         @Override
         public void run()
         {
            try
            {
               UnitProcedureMessageFactory.UNIT_PROCEDURE_CONTINUED_BROADCAST.createMessage(rtUnitProcedure).send();
            }
            catch (JMSException e)
            {
               LOGGER.warn("Could not inform about pause of rtUnitProcedure: " + rtUnitProcedure, e);
            }
         }
      }.execute();
      return true;
   }

   @Override
   public boolean isPauseEnabled(IMESRtUnitProcedure rtUnitProcedure)
   {
      // Pause support comes from the unit procedure definition: it is enabled exactly when a pause
      // capability is configured there.
      return rtUnitProcedure.getUnitProcedure().getPauseETOCapability() != null;
   }

   @Override
   public boolean isPaused(final IMESRtUnitProcedure rtUnitProcedure)
   {
      rtUnitProcedure.refresh();
      return S88RuntimeEntityState.PAUSED.equals(rtUnitProcedure.getRuntimeState());
   }

}
