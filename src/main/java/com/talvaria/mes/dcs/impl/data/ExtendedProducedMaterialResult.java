/*
 * Carries only extra information for a produced-material call, since its Void result slot can hold
 * nothing but null.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IExtendedProducedMaterialResult;

import java.util.Map;

public class ExtendedProducedMaterialResult extends ResultContainer<Void> implements IExtendedProducedMaterialResult {

  public ExtendedProducedMaterialResult(Void result, Map<String, Object> otherInformations) {
    super(result, otherInformations);
  }

}
