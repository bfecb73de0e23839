/*
 * Identifies an exception record or comment by class and key through the inherited descriptor,
 * answers whether that class is a record or a comment, and caches the loaded item after the first
 * successful load.
 */
package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.base.ifc.objects.MESATObjectDescriptor;

/**
 * Descriptor (class and key) of an {@link IMESExceptionRecord} or an {@link IMESExceptionComment}.
 * The refreshed instance is cached after it was loaded once.
 */
public class ExceptionRecordItemDescriptor extends MESATObjectDescriptor<IMESExceptionRecordItem> {

  /**
   * Stays null until getRefreshedInstance first returns an object and is never cleared, so later
   * loads reuse that first instance.
   */
  private IMESExceptionRecordItem refreshedInstance = null;

  public ExceptionRecordItemDescriptor(Class<? extends IMESExceptionRecordItem> exceptionRecordItemClass, Long exceptionRecordItemKey) {
    super(exceptionRecordItemClass, exceptionRecordItemKey);
  }

  public Class<? extends IMESExceptionRecordItem> getExceptionRecordItemClass() {
    return getMESATObjectClass();
  }

  public Long getExceptionRecordItemKey() {
    return getMESATObjectKey();
  }

  public boolean isExceptionRecord() {
    return isInstanceOf(IMESExceptionRecord.class);
  }

  public boolean isExceptionComment() {
    return isInstanceOf(IMESExceptionComment.class);
  }

  @Override
  public IMESExceptionRecordItem getRefreshedInstance() {
    // A null result from the superclass is not cached, so the next call tries the load again.
    if (refreshedInstance == null) {
      refreshedInstance = super.getRefreshedInstance();
    }
    return refreshedInstance;
  }
}
