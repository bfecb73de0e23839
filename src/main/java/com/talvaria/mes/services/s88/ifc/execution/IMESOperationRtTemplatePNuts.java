package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOperationRtTemplatePNuts;

/**
 * Interface of entity 'OperationRtTemplate'.<br>
 * <br>
 * Short description:<br>
 * An OperationRtTemplate is the abstract representation of a real operation based on the recipe
 * item operation.<br>
 * It contains all information that is constant for the real operations, like for instance planned
 * durations or operation phase sequence.<br>
 * <br>
 */
public interface IMESOperationRtTemplatePNuts
    extends IMESGeneratedOperationRtTemplatePNuts
{

  /**
   * @return the getAllRtOperations reply
   */
  Response getAllRtOperations();

  /**
   * Calculates and returns the duration between the warning time and the overdue time.
   * @return the getFinishOverdueDuration reply
   */
  Response getFinishOverdueDuration();

  /**
   * Calculates and returns the duration between the warning time and the expiry time.
   * @return the getFinishWarningDuration reply
   */
  Response getFinishWarningDuration();

  /**
   * Calculates and returns the duration between the expiry time and the overdue time.
   * @return the getStartExpiryDuration reply
   */
  Response getStartExpiryDuration();

  /**
   * Calculates and returns the duration between the warning time and the overdue time.
   * @return the getStartOverdueDuration reply
   */
  Response getStartOverdueDuration();

  /**
   * Calculates and returns the duration between the warning time and the expiry time.
   * @return the getStartWarningDuration reply
   */
  Response getStartWarningDuration();

  /**
   * Gets back the parent's operation name
   * @return the parent's operation name
   */
  Response getOperationName();

  /**
   * @return the procedure runtime template of the given operation runtime template.
   */
  Response getRtProcedure();

  /**
   * @return the work center or null if no work center is set
   */
  Response getWorkCenter();
  
  /**
   * Checks if the operation is complete or not. Notice that the operation gets com.datasweep.compatibility.client.RuntimeEntityState#COMPLETED
   * if at least one operation runtime instanace is completed. 
   * @return true if the operation is com.datasweep.compatibility.client.RuntimeEntityState#COMPLETED, false other wise.
   */
  public Response isCompleted();
  
  /**
   * @return for the top level operation template (parent == null) the station is returned
   *         (may be null if no station is set) For the phase runtime templates the parent
   *         operation's (or phase's parent operation's) station is returned.
   */
  Response getStation();
  

}
