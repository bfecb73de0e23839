/*
 * Represents a save that needs an electronic signature: results can be merged, and then one result
 * is saved through a signature executor.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.ISaveWithSignatureResult;

public interface IS88EqmSaveWithSignatureResult extends ISaveWithSignatureResult {

  void mergeWith(IS88EqmSaveWithSignatureResult saveResult);

  IMESSignature save(IESignatureExecutor eSignatureExecutor);

  /**
   * Folds result into intoResult and returns intoResult. If either one is null, the other is
   * returned unchanged, and if both are null the result is null.
   */
  static IS88EqmSaveWithSignatureResult mergeResult(IS88EqmSaveWithSignatureResult result,
      IS88EqmSaveWithSignatureResult intoResult) {
    if (result == null) {
      return intoResult;
    }

    if (intoResult == null) {
      return result;
    }

    intoResult.mergeWith(result);
    return intoResult;
  }
}
