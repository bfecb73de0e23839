package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IBatchInformationResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedBatchInformationResult;

import java.util.Map;

/**
 * DCS Service bean for {@link IExtendedBatchInformationResult} .
 */
public class ExtendedBatchInformationResult extends ResultContainer<IBatchInformationResult>
    implements IExtendedBatchInformationResult {

  /**
   * Create an instance with batch status result and additional informations.
   *
   * @param batchInformationResult The batch information result of the batch.
   * @param otherInformations Additional informations, not contained in the batch information result.
   */
  public ExtendedBatchInformationResult(final IBatchInformationResult batchInformationResult,
      final Map<String, Object> otherInformations) {
    // Both arguments go to ResultContainer. The batch information is read back from the left part
    // of result.
    super(batchInformationResult, otherInformations);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IBatchInformationResult getBatchStatusResult() {
    // Reads the left part of the inherited result.
    return result.getLeft();
  }

}
