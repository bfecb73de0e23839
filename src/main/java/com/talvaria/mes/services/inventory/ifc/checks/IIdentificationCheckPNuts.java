package com.talvaria.mes.services.inventory.ifc.checks;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

import java.util.Collection;

/**
 *
 * Base type for all checks.</p>
 *
 * <p>
 * A check is an object that contains data and methods to verify a property of an other object. The execution of the check changes
 * the internal state of the check object since it added information to check result object.</p>
 *
 * <p>
 * A check must be thread safe.</p>
 *
 */

public interface IIdentificationCheckPNuts extends IMESObjectPNuts {

  /**
   * Same contract as IIdentificationCheck.executeCheck, but the outcome comes back wrapped in a
   * Response rather than as a boolean.
   */
  public Response executeCheck(IExecuteCheckParameter aParameter);

  public Response hasErrors(); 

  public Response hasExceptionsButNoErrors(); 

  public Response hasFindings(); 

  public Response isOk(); 

  /**
   * @return the real internal implementation object instance
   */
  public Response getImplementationInstance();

  public Response formatMessages();

  /**
   * The lists here are raw Collections, unlike the typed String collections in
   * IIdentificationCheck, so element types are not checked at compile time.
   */
  public Response formatMessages(String aName, java.util.Collection aErrorList, java.util.Collection aExceptionList, Collection aWarningList);

  public Response getName();

  public Response getErrorList();

  public Response getExceptionList();

  public Response getWarningList();

  public Response mergeErrorList(Collection aErrorList);

  public Response mergeExceptionList(Collection aExceptionList);

  public Response mergeWarningList(Collection aWarningList);
}
