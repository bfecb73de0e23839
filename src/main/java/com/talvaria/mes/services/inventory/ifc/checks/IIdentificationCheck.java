package com.talvaria.mes.services.inventory.ifc.checks;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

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

public interface IIdentificationCheck extends IMESObject {

  /**
   * Running a check adds to its warning, exception and error lists, so the state queries below
   * reflect what earlier executions recorded.
   */
  public boolean executeCheck(IExecuteCheckParameter aParameter);

  public boolean isOk();

  public boolean hasFindings();

  public boolean hasExceptionsButNoErrors();

  public boolean hasErrors();

  public String getName();

  public Collection<String> getWarningList();

  public Collection<String> getExceptionList();

  public Collection<String> getErrorList();

  /**
   * The merge methods let results gathered elsewhere, such as from another check, be added to this
   * check's lists.
   */
  public void mergeErrorList(Collection<String> aErrorList);

  public void mergeExceptionList(Collection<String> aExceptionList);

  public void mergeWarningList(Collection<String> aWarningList);

  public String formatMessages(String aName, Collection<String> aErrorList, Collection<String> aExceptionList, Collection<String> aWarningList);

  public String formatMessages();

  /**
   * @return the real internal implementation object instance
   */
  public Object getImplementationInstance();
}
