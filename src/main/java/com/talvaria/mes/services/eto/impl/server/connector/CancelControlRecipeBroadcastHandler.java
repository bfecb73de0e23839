/*
 * Listens for control-recipe-canceled broadcasts and passes the control recipe carried by each
 * message to the facade's cancelControlRecipe. The listener is registered against a
 * canceled-broadcast template and sends no reply.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.impl.server.connector.base.AbstractETOMessageNoReplyListener;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

public class CancelControlRecipeBroadcastHandler extends AbstractETOMessageNoReplyListener<ControlRecipeMessage> {

  public CancelControlRecipeBroadcastHandler(final ITOMFacade conn) {
    // The canceled-broadcast template decides which messages reach process.
    super(ControlRecipeMessage.createControlRecipeCanceledBroadcastTemplate(), conn);
  }

  @Override
  protected void process(ControlRecipeMessage message) throws MESException {
    IMESControlRecipe controlRecipe = message.getControlRecipe();
    connector.cancelControlRecipe(controlRecipe);
  }
}
