package com.talvaria.mes.apps.commons.ifc.messaging;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

/**
 * A synchronizer that keeps a collection of the exception record items synchronized with the messages sent from server about
 * possibly saved exception record items.
 * @see ExceptionRecordItemSavedHandler
 */
public interface IExceptionRecordItemSynchronizer {
  /**
   * Invoked when message about an exception record item save arrives. The implementation of the synchronizer is responsible
   * for actually loading the given record.
   * @param exceptionRecordItemDescriptor the reference to the exception record
   * @param exceptionRecordContextDescriptor the reference to the exception record context in which the record has been saved
   * @param added if {@code true}, the message was sent for an added record, else for a changed one
   */
  void synchronizeExceptionRecordItem(ExceptionRecordItemDescriptor exceptionRecordItemDescriptor, S88ExceptionRecordContextDescriptor exceptionRecordContextDescriptor, boolean added);
}
