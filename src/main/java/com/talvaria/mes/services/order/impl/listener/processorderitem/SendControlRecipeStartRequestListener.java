/*
 * Builds the control recipe start request for the request-and-reply listener base class, from the
 * control recipe it is handed.
 */
package com.talvaria.mes.services.order.impl.listener.processorderitem;

import com.talvaria.mes.commons.base.ifc.fsm.ExecuteAfterCommit;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

/**
 * @TypeName SendControlRecipeStartRequestListener
 */
@ExecuteAfterCommit
public final class SendControlRecipeStartRequestListener extends AbstractSendRequestAndReplyMessageListener
{
   /**
    * The message depends only on the given control recipe; this listener keeps no fields or other
    * state.
    */
   @Override
   protected IPharmaSuiteMessage createPharmaSuiteMessage(IMESControlRecipe cr)
   {
      return ControlRecipeMessage.createControlRecipeStartRequest(cr);
   }
}
