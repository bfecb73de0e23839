package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Common interface of exception records and exception comments.
 */
public interface IMESExceptionRecordItem extends IMESATObject {

  /**
   * Get the identifier of this {@link IMESExceptionRecordItem}.
   * If this is an {@link IMESExceptionComment} return the id of the related exception record and the identifier of the comment itself.
   *
   * @return ExceptionIdentifier of the exception record OR "ExceptionIdentifier-Identifier" when this is an exception comment.
   */
  public String getIdentifier();

  /**
   * Returns the raw choice element, not a Status. Status.valueOf converts it when the enum is
   * needed.
   */
  public IMESChoiceElement getStatus();

  /**
   * Initially set the status of an exception record item.
   * @param pNewStatus the {@link IMESExceptionRecord.Status} to be set.
   */
  void setStatus(IMESExceptionRecord.Status pNewStatus);

  public IMESExceptionRecordItem getParentItem();
}
