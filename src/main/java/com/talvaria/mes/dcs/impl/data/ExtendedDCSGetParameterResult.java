/*
 * Wraps a get-parameters result together with a map of extra information in the shared result
 * container.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSGetParametersResult;

import java.util.Map;

public class ExtendedDCSGetParameterResult extends ResultContainer<IDCSGetParametersResult> implements IExtendedDCSGetParametersResult {

  public ExtendedDCSGetParameterResult(IDCSGetParametersResult result, Map<String, Object> otherInformations) {
    super(result, otherInformations);
  }

  @Override
  public IDCSGetParametersResult getResult() {
    // The pair's left side holds the constructor's result argument.
    return result.getLeft();
  }

}
