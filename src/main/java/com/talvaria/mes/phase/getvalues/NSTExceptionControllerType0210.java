package com.talvaria.mes.phase.getvalues;

import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

/**
 * Handles changes of a value by the operator and by the NST.
 *
 * @param <T> the type of the changed value
 */
public abstract class NSTExceptionControllerType0210<T> {

  /** handle operator change */
  public abstract void processUserOverrideChange(RtPhaseExecutorGetValues0210 executor, final String fieldName, final T oldValue, final T newValue,
      final IS88ProcessParameterBundle processParameterBundle);

  /** handle correction change */
  public abstract void processCorrectionChange(RtPhaseExecutorGetValues0210 executor, final String fieldName, final T oldValue, final T newValue,
      final IS88ProcessParameterBundle processParameterBundle);
}
