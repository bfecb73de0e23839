package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.IExceptionReviewController;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the basis for the observation of control recipe broadcasts
 * of exception review-relevant status changes resulting from a control recipe being reviewed
 * (for production).
 */
public class ExceptionReviewControlRecipeProductionReviewedHandler
                         extends AbstractExceptionReviewMessageHandler<ControlRecipeMessage>
{

  /**
   * The handler's message-receiving and message-processing logger.
   */
  private static final Log LOGGER
                                = LogFactory.getLog(ExceptionReviewControlRecipeProductionReviewedHandler.class);


  /**
    * Constructor.
    *
    * @param inController    the owning controller. Has to inform about relevant changes.
    */
  public ExceptionReviewControlRecipeProductionReviewedHandler(final IExceptionReviewController inController)
  {
    // This handler receives production-reviewed broadcasts only. The template here and
    // controllerRecipeProductionReviewed must describe the same status change.
    super(inController, ControlRecipeMessage.createControlRecipeProductionReviewedBroadcastTemplate());
  }


  @Override
  public void onMessage(final ControlRecipeMessage message)
  {
    // The message is logged before the controller is called, so the trace shows it even if the
    // controller call fails.
    LOGGER.trace("Control recipe production-reviewed message: " + message + " (cr=" + message.getControlRecipeKey()
                  + ", poi=" + message.getProcessOrderItemKey() + ", processing type=" + message.getProcessingType()
                  + ")...");

    // The three message values are passed on unchanged. This handler applies no filtering of its
    // own beyond the template.
    getController().controlRecipeProductionReviewed(message.getControlRecipeKey(), message.getProcessOrderItemKey(),
                                                    message.getProcessingType());
  }

}
