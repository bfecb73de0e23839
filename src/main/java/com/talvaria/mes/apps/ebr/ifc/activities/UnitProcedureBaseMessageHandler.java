/*
 * Shared base for unit procedure message listeners. It stores the EBR server activity that
 * subclasses use for broadcasts. Its static helpers check whether the order step's current
 * "orderStepStatus" state has a given semantic property and read the current state name.
 * Subclasses use them to gate requests and to word rejections.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;

abstract class UnitProcedureBaseMessageHandler<MT extends UnitProcedureMessage> extends PharmaSuiteMessageListener<MT>
{
   /**
    * Looked up once when the class loads and shared by all subclasses.
    */
   private static final IMESOrderStepService ORDER_STEP_SERVICE =
         ServiceFactory.getService(IMESOrderStepService.class);
   protected final EBRDistributedExecutionActivity ebrServerActivity;

   UnitProcedureBaseMessageHandler(MT messageTemplate, EBRDistributedExecutionActivity theEBRServerActivity)
   {
      super(messageTemplate);
      ebrServerActivity = theEBRServerActivity;
   }

   /**
    * Delegates to the key-based overload using the order step's key.
    */
   @Deprecated
   static boolean hasCurrentStateSemanticPropertyAssigned(final OrderStep orderStep, final String semanticPropertyName)
   {
      return hasCurrentStateSemanticPropertyAssigned(orderStep.getKey(), semanticPropertyName);
   }

   /**
    * Queries the "orderStepStatus" state machine of the order step identified by key.
    */
   static boolean hasCurrentStateSemanticPropertyAssigned(final long orderStepKey, final String semanticPropertyName)
   {
      // 114 is the entity type of order steps
      return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned((short) 114, orderStepKey,
                                                                               "orderStepStatus", semanticPropertyName);
   }

   /**
    * The result is used only to word rejection messages in the subclasses.
    */
   static String getCurrentState(final OrderStep orderStep)
   {
      return ORDER_STEP_SERVICE.getCurrentState(orderStep);
   }
}
