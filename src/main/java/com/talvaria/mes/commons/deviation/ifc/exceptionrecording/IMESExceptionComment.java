package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionComment;

/**
 * A comment on an exception record. It is also an exception record item, so descriptors and
 * comparators handle it like a record.
 */
public interface IMESExceptionComment extends IMESGeneratedExceptionComment, IMESExceptionRecordItem {

  /**
   * Get the related signature of this comment
   * @return The related signature of this comment
   */
  public IMESSignature getESignature();

  /**
   * Set initially the status when the comment is created.
   *
   * @param aNewStatus
   */
  @Override
  void setStatus(IMESExceptionRecord.Status aNewStatus);
}
