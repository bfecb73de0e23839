package com.talvaria.mes.apps.commons.ifc.messaging;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListenerForReuse;
import com.talvaria.mes.services.s88.ifc.messaging.ExceptionRecordMessage;

/**
 * Concrete message handler for Exception Record Item saved message.
 * @see ExceptionRecordItemSavedHandler
 */
public abstract class AbstractExceptionRecordSavedHandler extends PharmaSuiteMessageListenerForReuse {
  /**
   * Creates a new, prepared message listener.
   *
   * @param recordItemClass   only messages that carry an exception record item as an object or super type of this class will be received.
   * @param receiveAddedRecords if {@code true}, the listener will receive messages about added records, no message about modified records.
   *                            If parameter is {@code false}, you will receive messages about changed records only.
   */
  public AbstractExceptionRecordSavedHandler(final Class<? extends IMESExceptionRecordItem> recordItemClass, final boolean receiveAddedRecords) {
    // The template message sets the filter for this listener. Each listener receives either added
    // or modified records, never both.
    super(ExceptionRecordMessage.createExceptionRecordTemplateMessage(recordItemClass, receiveAddedRecords));
  }
}
