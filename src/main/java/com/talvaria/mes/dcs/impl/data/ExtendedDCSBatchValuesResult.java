package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchValue;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSBatchValuesResult;

import java.util.Map;

/**
 * DCS Service bean for {@link IExtendedDCSBatchValuesResult} .
 */
public class ExtendedDCSBatchValuesResult extends ResultContainer<Map<IDCSBatchParameter, IDCSBatchValue>>
    implements IExtendedDCSBatchValuesResult {

  /**
   * Create an instance with given batch values and additional informations.
   *
   * @param parameters The batch values of the requested batch.
   * @param otherInformations Additional informations, not contained in the batch result.
   */
  public ExtendedDCSBatchValuesResult(final Map<IDCSBatchParameter, IDCSBatchValue> parameters,
      final Map<String, Object> otherInformations) {
    // Stores the batch values map as the left part of result, next to the other informations.
    super(parameters, otherInformations);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Map<IDCSBatchParameter, IDCSBatchValue> getBatchValues() {
    // Returns the left part of the inherited result.
    return result.getLeft();
  }

}
