package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

/**
 * This interface has to be implemented by MES objects who want to be notified
 * from state model changes. For executing the notification, a corresponding
 * callback config entry have to be created via component PMC65 Callback
 * Configuration.
 * <p>
 * In this case the onPreTransitionEvent(), implemented by that MES object
 * is called. If the logic for the notification returns with a response
 * object with an error object set, the transition will vetoed. For this
 * the error registry have to be configured with an existing error. Use
 * {@link com.datasweep.compatibility.client.ErrorManager} for this.
 * <p>
 * That method is invoked always on the
 * {@link #onPreTransitionEvent(IFSMContext)} event. If the return value of that
 * method is an instance of {@link TransitionVetoErrorResponse} the
 * {@link #onPostTransitionEvent(IFSMContext)} will not be triggered while
 * after the change the attached callback will be called.
 **/
public interface IFSMCallback extends IMESObject {

  /**
   * called just before state changes by system.
   *
   * @param context
   *          pre transition context
   * @return response or null.
   *
   * @see {@link TransitionVetoErrorResponse}
   */
  public Response onPreTransitionEvent(IFSMContext context);

  /**
   * called just after state changes by system.
   *
   * @param context
   *          pre transition context to execute post transition event
   */
  public void onPostTransitionEvent(IFSMContext context);

}
