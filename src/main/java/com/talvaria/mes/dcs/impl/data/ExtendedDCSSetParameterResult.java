/*
 * Carries only a map of extra information for a set-parameters call; the result slot is typed
 * Void, so it always holds null.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IExtendedDCSSetParametersResult;

import java.util.Map;

public class ExtendedDCSSetParameterResult extends ResultContainer<Void> implements IExtendedDCSSetParametersResult {

  public ExtendedDCSSetParameterResult(Void result, Map<String, Object> otherInformations) {
    super(result, otherInformations);
  }

}
