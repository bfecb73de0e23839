package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IExtendedDCSCreateBatchResult;

import java.util.Map;

/**
 * DCS Service bean for {@link IExtendedDCSCreateBatchResult} .
 */
public class ExtendedDCSCreateBatchResult extends ResultContainer<String> implements IExtendedDCSCreateBatchResult {

  /**
   * Create an instance with internal batch ID and additional informations.
   *
   * @param internalBatchID The internal batch ID.
   * @param otherInformations Additional informations, not contained in the internal batch ID.
   */
  public ExtendedDCSCreateBatchResult(final String internalBatchID, final Map<String, Object> otherInformations) {
    // The internal batch ID becomes the left part of the inherited result.
    super(internalBatchID, otherInformations);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getInternalBatchID() {
    // Reads the left part of the inherited result.
    return result.getLeft();
  }

}
