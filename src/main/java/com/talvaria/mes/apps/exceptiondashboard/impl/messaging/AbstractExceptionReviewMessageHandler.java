package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.IExceptionReviewController;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;

/**
 * This is the abstract basis for all event handlers for observing broadcast events
 * which are relevant for the exception dashboard.
 *
 * @param <MT> the message type this event handler is for
 */
public abstract class AbstractExceptionReviewMessageHandler<MT extends IPharmaSuiteMessage>
                      extends PharmaSuiteMessageListener<MT>
{

  /**
    * The owning controller. Has to inform about relevant changes.
    */
  private final IExceptionReviewController controller;

  /**
    * Constructor.
    *
    * @param inController    the owning controller. Has to inform about relevant changes.
    * @param messageTemplate the basic template representing the event handler's relevance. It is expected to carry
    *                        message type and any further constraints and filter criteria to select those messages which
    *                        are relevant for the event handler's purposes
    */
  public AbstractExceptionReviewMessageHandler(final IExceptionReviewController inController,
                                               final MT messageTemplate)
  {
    // According to the constructor's own contract, the template handed to the listener base
    // decides which broadcasts reach onMessage.
    super(messageTemplate);
    // The controller is stored as given. Subclasses dereference it in onMessage, so it must be
    // non-null by the time the first message arrives.
    controller = inController;
  }

  /**
    * Retrieves the owning controller.
    *
    * @return the owning controller
    */
  public IExceptionReviewController getController()
  {
    return controller;
  }

}
