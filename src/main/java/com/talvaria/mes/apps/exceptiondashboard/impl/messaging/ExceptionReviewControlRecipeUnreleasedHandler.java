package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.IExceptionReviewController;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the basis for the observation of control recipe broadcasts
 * of exception review-relevant status changes by control recipes which lead to an unreleasing of
 * the recipe.
 */
public class ExceptionReviewControlRecipeUnreleasedHandler
                         extends AbstractExceptionReviewMessageHandler<ControlRecipeMessage>
{

  /**
   * The handler's message-receiving and message-processing logger.
   */
  private static final Log LOGGER
                                = LogFactory.getLog(ExceptionReviewControlRecipeUnreleasedHandler.class);


  /**
    * Constructor.
    *
    * @param inController    the owning controller. Has to inform about relevant changes.
    */
  public ExceptionReviewControlRecipeUnreleasedHandler(final IExceptionReviewController inController)
  {
    // Unlike the other handlers, this template comes from the broadcast factory called with null.
    // The message it returns serves as the template for which broadcasts are received.
    super(inController, ControlRecipeMessage.createControlRecipeUnreleasedBroadcast(null));
  }


  @Override
  public void onMessage(final ControlRecipeMessage message)
  {
    // The message is logged before the controller is called, so the trace shows it even if the
    // controller call fails.
    LOGGER.trace("Control recipe unreleased message: " + message + " (cr=" + message.getControlRecipeKey()
                  + ", poi=" + message.getProcessOrderItemKey() + ", processing type=" + message.getProcessingType()
                  + ")...");

    // The three message values are passed on unchanged. This handler applies no filtering of its
    // own beyond the template.
    getController().controlRecipeUnreleased(message.getControlRecipeKey(), message.getProcessOrderItemKey(),
                                          message.getProcessingType());
  }

}
