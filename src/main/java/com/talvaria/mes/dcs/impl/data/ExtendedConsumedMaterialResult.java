package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IExtendedConsumedMaterialResult;

import java.util.Map;

/**
 * DCS Service bean for {@link IExtendedConsumedMaterialResult} .
 */
public class ExtendedConsumedMaterialResult extends ResultContainer<Void>
    implements IExtendedConsumedMaterialResult {

  /**
   * Create an instance with given additional informations.
   *
   * @param voidResult The empty result.
   * @param otherInformations Additional informations.
   */
  public ExtendedConsumedMaterialResult(final Void voidResult, final Map<String, Object> otherInformations) {
    // Void has no instances, so voidResult can only be null. Only the other informations carry
    // data.
    super(voidResult, otherInformations);
  }
}
