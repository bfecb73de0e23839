/*
 * Trigger event that pairs an operation runtime template with five start and finish timing
 * durations read from that template when the event is created. The getters return these captured
 * values and do not ask the template again, so the event keeps the timings as they were at
 * construction. Every field is final, so an event never changes after it is built.
 */
package com.talvaria.mes.services.eto.impl.server.controller;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.eto.ifc.server.IETOTriggerEvent;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

public class ETOTriggerEvent implements IETOTriggerEvent {

  /**
   * Kept so getOperationRtTemplate can return the source template; the durations are read from it
   * only once, in the constructor.
   */
  private final IMESOperationRtTemplate template;
  private final MESDuration             startWarningDuration;
  private final MESDuration             startOverdueDuration;
  private final MESDuration             startExpiryDuration;
  private final MESDuration             finishWarningDuration;
  private final MESDuration             finishOverdueDuration;

  /**
   * The template must not be null, because the constructor reads its durations straight away.
   */
  public ETOTriggerEvent(IMESOperationRtTemplate theTemplate) {
    template = theTemplate;

    // cache the values
    startWarningDuration = template.getStartWarningDuration();
    startOverdueDuration = template.getStartOverdueDuration();
    startExpiryDuration = template.getStartExpiryDuration();
    finishWarningDuration = template.getFinishWarningDuration();
    finishOverdueDuration = template.getFinishOverdueDuration();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.ifc.server.IETOTriggerEvent#getStartWarningDuration()
   */
  @Override
  public MESDuration getStartWarningDuration() {
    // This and the other duration getters may return null whenever the template returned null for
    // that duration, since no default is substituted.
    return startWarningDuration;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.ifc.server.IETOTriggerEvent#getStartOverdueDuration()
   */
  @Override
  public MESDuration getStartOverdueDuration() {
    return startOverdueDuration;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.ifc.server.IETOTriggerEvent#getStartExpiryDuration()
   */
  @Override
  public MESDuration getStartExpiryDuration() {
    return startExpiryDuration;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.ifc.server.IETOTriggerEvent#getFinishWarningDuration()
   */
  @Override
  public MESDuration getFinishWarningDuration() {
    return finishWarningDuration;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.talvaria.mes.services.eto.ifc.server.IETOTriggerEvent#getFinishOverdueDuration()
   */
  @Override
  public MESDuration getFinishOverdueDuration() {
    return finishOverdueDuration;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.talvaria.mes.services.eto.ifc.server.IETOTriggerEvent#getOperationRtTemplate()
   */
  @Override
  public IMESOperationRtTemplate getOperationRtTemplate() {
    return template;
  }

  @Override
  public String toString() {
    // Joins the template and the five durations in field order, separated by slashes, for logging;
    // a null duration prints as the text null.
    return "[TriggerEvent: " +
        template + " / " +
        startWarningDuration + " / " +
        startOverdueDuration + " /" +
        startExpiryDuration + " / " +
        finishWarningDuration + " / " +
        finishOverdueDuration +
        "]";
  }

}
