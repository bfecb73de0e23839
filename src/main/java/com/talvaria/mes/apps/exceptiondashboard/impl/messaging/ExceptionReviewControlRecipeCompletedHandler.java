package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.IExceptionReviewController;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the basis for the observation of control recipe broadcasts
 * of exception review-relevant status changes by control recipes to "completed".
 */
public class ExceptionReviewControlRecipeCompletedHandler
                         extends AbstractExceptionReviewMessageHandler<ControlRecipeMessage>
{

  /**
   * The handler's message-receiving and message-processing logger.
   */
  private static final Log LOGGER
                                = LogFactory.getLog(ExceptionReviewControlRecipeCompletedHandler.class);


  /**
    * Constructor.
    *
    * @param inController    the owning controller. Has to inform about relevant changes.
    */
  public ExceptionReviewControlRecipeCompletedHandler(final IExceptionReviewController inController)
  {
    // This handler receives completed broadcasts only. The template here and the controller method
    // called in onMessage must describe the same status change.
    super(inController, ControlRecipeMessage.createControlRecipeCompletedBroadcastTemplate());
  }


  @Override
  public void onMessage(final ControlRecipeMessage message)
  {
    // The guard skips building the trace string when tracing is off.
    if(LOGGER.isTraceEnabled())
    {
      LOGGER.trace("Control recipe completed message: " + message + " (cr=" + message.getControlRecipeKey()
                    + ", poi=" + message.getProcessOrderItemKey() + ", processing type=" + message.getProcessingType()
                    + ")...");
    }

    // The three message values are passed on unchanged. This handler applies no filtering of its
    // own beyond the template.
    getController().controlRecipeCompleted(message.getControlRecipeKey(), message.getProcessOrderItemKey(),
                                           message.getProcessingType());
  }

}
