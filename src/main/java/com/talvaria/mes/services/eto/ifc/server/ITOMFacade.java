package com.talvaria.mes.services.eto.ifc.server;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Collection;

import javax.jms.JMSException;

/**
 * Facade to communicate with TOM from a local environment, e.g. from a Station
 *
 **/
public interface ITOMFacade
{
   /**
    * Informs TOM that a template is available for use
    *
    * @param theOperationRtTemplate the originating template, for which associated instances are now able to be executed.
    */
   void eventTriggeredOperationTemplateAvailable(IMESOperationRtTemplate theOperationRtTemplate);

   /**
    * Informs TOM that a template is ending, so none of its instances are allowed to start or complete anymore.
    *
    * @param theOperationRtTemplate
    * @throws MESException
    */
   void endEventTriggeredOperationTemplate(IMESOperationRtTemplate theOperationRtTemplate) throws MESException;

   /**
    * Informs TOM of an external trigger event
    *
    * @param theTriggerEvent
    * @throws MESException
    */
   void externalTriggerEvent(IETOTriggerEvent theTriggerEvent) throws MESException;

   /**
    * Requests the available templates for the work center of the given name
    *
    * @param workCenterName
    * @return the available templates
    */
   Collection<IMESOperationRtTemplate> getAvailableEventTriggeredOperationTemplates(String workCenterName);

   /**
    * Requests all remaining trigger events for the given work center
    *
    * @param workCenterName
    */
   void resendNotificationEventsFor(String workCenterName);

   /**
    * Requests to attach an instance to a specific enabled device
    * @param operation
    * @param workCenter
    * @param station
    * @param deviceResourceId
    * @throws MESException
    */
   void requestAttachInstanceToDevice(IMESRtOperation operation, WorkCenter workCenter, Station station, String deviceResourceId) throws MESException;

   /**
    * Requests to unattach an instance from a specific enabled device
    * @param operation
    * @param station
    * @param deviceResourceId
    * @throws MESException
    */
   void requestUnattachInstanceFromDevice(IMESRtOperation operation, Station station, String deviceResourceId) throws MESException;

   /**
    * Requests the given triggered instance to be set to complete.
    * @param operation
    * @throws MESException
    */
   void requestInstanceComplete(IMESRtOperation operation) throws MESException;

   /**
    * Requests the given triggered instance to be cancelled
    * @param operation
    * @throws MESException
    */
   void requestCancelInstance(IMESRtOperation operation) throws MESException;

   /**
    * Sends the given message to the Jms bus
    *
    * @param theMessage
    * @throws JMSException
    */
   <MT extends IPharmaSuiteMessage> void sendMessage(MT theMessage) throws JMSException;

   /**
    * Cancels the given control recipe. Unlike most requests here, it declares no checked
    * exception, so callers get no MESException or JMSException from it.
    */
   void cancelControlRecipe( IMESControlRecipe theRecipe );

   /**
    * Aborts the runtime unit procedure identified by the given key. It takes the key rather than
    * the object and, like cancelControlRecipe, declares no checked exception.
    */
   void abortRtUnitProcedure(long keyToUse);
}
