package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

/**
 * This interface has to be implemented by MES objects who want to be notified
 * from state model changes.
 * For executing the notification, a corresponding callback config entry have to
 * be created via component PMC65 Callback Configuration.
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
public interface IFSMCallbackPNuts extends IMESObjectPNuts {

  /**
   * Called just before state changes by system.
   *
   * @param context
   *          pre transition context
   * @return Error a Response that contains an Error or null.
   * @see {@link SilentTransitionVetoError, 
   * SilentTransitionVetoWarning, SilentTransitionVetoInformation}
   */
  public Response onPreTransitionEvent(IFSMContext context);


  /**
   * Called just after state changes by system.
   *
   * @param context
   *          pre transition context to execute post transition event
   * @return Error a Response that contains an Error or null.
   */
  public Response onPostTransitionEvent(IFSMContext context);

}
