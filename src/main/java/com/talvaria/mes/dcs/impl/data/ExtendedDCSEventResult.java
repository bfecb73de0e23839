package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IExtendedDCSEventResult;

import java.util.Map;

/**
 * DCS Service bean for {@link IExtendedDCSEventResult} .
 */
public class ExtendedDCSEventResult extends ResultContainer<Void> implements IExtendedDCSEventResult {

  /**
   * Create an instance with given additional informations.
   *
   * @param voidResult The empty result.
   * @param otherInformations Additional informations.
   */
  public ExtendedDCSEventResult(final Void voidResult, final Map<String, Object> otherInformations) {
    // Void has no instances, so voidResult can only be null. Only the other informations carry
    // data.
    super(voidResult, otherInformations);
  }

}
