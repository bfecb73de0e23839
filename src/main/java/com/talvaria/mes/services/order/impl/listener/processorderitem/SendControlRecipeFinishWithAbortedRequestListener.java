/*
 * Builds the control recipe finish-with-aborted request for the request-and-reply listener base
 * class, from the control recipe it is handed.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.talvaria.mes.commons.base.ifc.fsm.ExecuteAfterCommit;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

@ExecuteAfterCommit
public final class SendControlRecipeFinishWithAbortedRequestListener extends AbstractSendRequestAndReplyMessageListener
{
   /**
    * The message depends only on the given control recipe; this listener holds no state of its
    * own.
    */
   @Override
   protected IPharmaSuiteMessage createPharmaSuiteMessage(final IMESControlRecipe cr)
   {
      return ControlRecipeMessage.createControlRecipeFinishWithAbortedRequest(cr);
   }
}
