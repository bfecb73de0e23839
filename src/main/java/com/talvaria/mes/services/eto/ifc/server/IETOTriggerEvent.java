package com.talvaria.mes.services.eto.ifc.server;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

/**
 * An external trigger event to be given to the Event Triggered Operation TOM handling
 **/
public interface IETOTriggerEvent
{
   /**
    * The template this trigger applies to
    **/
   IMESOperationRtTemplate getOperationRtTemplate();

   /**
    * The maximum duration after we need to start the event triggered operation.
    *
    * @return The maximum duration after we need to start the event, before a warning is escalated, or null for unlimited
    */
   MESDuration getStartWarningDuration();

   /**
    * The maximum duration after we need to start the event triggered operation.
    *
    * @return The maximum duration after we need to start the event, before the automation task is escalated as overdue, or null for unlimited
    */
   MESDuration getStartOverdueDuration();

   /**
    * The maximum duration after we need to start the event triggered operation.
    *
    * @return The maximum duration after we need to start the event, before we give a warning for expiry, or null for unlimited
    */
   MESDuration getStartExpiryDuration();

   /**
    * The maximum duration after we need to complete the event triggered operation.
    *
    * @return The maximum duration after we need to complete the event, before a warning is escalated, or null for unlimited
    */
   MESDuration getFinishWarningDuration();

   /**
    * The maximum duration after we need to complete the event triggered operation.
    *
    * @return The maximum duration after we need to complete the event, before the automation task is escalated as overdue, or null for unlimited
    */
   MESDuration getFinishOverdueDuration();

}
